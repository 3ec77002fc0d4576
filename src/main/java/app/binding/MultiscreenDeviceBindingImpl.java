/*
 * Keeps a device item in step with three variables, using dirty bits 1 (listener), 2 (device), 4
 * (style) and 8 (full rebind). executeBindings tests each variable's bit together with 8, so a
 * single setter refreshes only its own view. The listener goes on the icon, the device name into
 * one text, and the style's toolbar color onto another. The two texts are private fields because
 * they are reached only from here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account.FragmentHost;
import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.MultiscreenDevice;
import app.view.contract.OptionsView;

public class MultiscreenDeviceBindingImpl extends MultiscreenDeviceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // container4 is the only id-only view, in slot 4. Slots 1 to 3 hold the two bound texts
        // and the icon.
        sViewsWithIds.put(R.id.container4, 4);
    }
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final AppCompatTextView themedText;
    private final AppCompatTextView nameText;

    public MultiscreenDeviceBindingImpl(DataBindingComponent bindingComponent, View root){
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener){
        this.clickListener = clickListener;
        synchronized(this){mDirtyFlags |= 1L;}

        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setDevice(@Nullable MultiscreenDevice device){
        this.device = device;
        synchronized(this){mDirtyFlags |= 2L;}

        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setStyle(@Nullable OptionsView style){
        this.style = style;
        synchronized(this){mDirtyFlags |= 4L;}

        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings(){
        long flags;
        synchronized(this){
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        View.OnClickListener clickListener = this.clickListener;
        MultiscreenDevice device = this.device;
        FragmentHost style = this.style;

        String nameValue = null;
        // Mask 10 is device (2) plus full (8). A null device leaves the name null, which clears
        // the text.
        if((flags & 10) != 0){
            if(device != null){
                nameValue = device.getName();
            }
        }

        int toolbarColorValue = 0;
        // Mask 12 is style (4) plus full (8). With no style the color stays 0, a fully transparent
        // color int. Example: setStyle alone gives flags 4, so only this color is recomputed and
        // applied.
        if((flags & 12) != 0){
            if(style != null){
                toolbarColorValue = style.getToolbarColor();
            }
        }

        // Mask 9 is listener (1) plus full (8). Passing a null listener removes the icon's click
        // handler.
        if((flags & 9) != 0){
            iconView.setOnClickListener(clickListener);
        }

        if((flags & 12) != 0){
            themedText.setTextColor(toolbarColorValue);
        }

        if((flags & (10)) != 0L){
            TextBinder.setText(nameText, nameValue);
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            if(mDirtyFlags != 0L){
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
            // Replacing the mask with 8 alone satisfies all three tests.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    private MultiscreenDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // Slot 3 is the icon and slot 4 the container. Slots 1 and 2 become themedText and
        // nameText below.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (LinearLayout) bindings[4]);
        this.iconView.setTag(null);

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        themedText = (AppCompatTextView) bindings[1];
        themedText.setTag(null);
        nameText = (AppCompatTextView) bindings[2];
        nameText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
