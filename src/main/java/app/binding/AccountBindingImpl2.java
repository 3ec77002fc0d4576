/*
 * Implements the account binding with a bitmask of dirty variables. Each setter stores its value,
 * sets its own bit, notifies property observers and requests a rebind. executeBindings later
 * consumes the mask and updates only the views tied to set bits. Bit 1024 stands for a full rebind
 * and is part of every mask tested, so invalidateAll refreshes everything. The included toolbar is
 * fed its variables first and executed at the end of each pass. Its pending state and invalidation
 * are folded into this binding's own.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.account.MtcAccount;

public class AccountBindingImpl2 extends AccountBinding2 {

    /**
     * Describes the toolbar layout included under the root (index 0). Its binding is stored in
     * slot 7 of 18.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[]{"toolbar_layout"}, new int[]{7}, new int[]{R.layout.toolbar_layout});
        // Views with ids but no bound expressions, mapped to slots 8 to 17. Slots 1 to 6 hold the
        // views that receive bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container2, 8);
        sViewsWithIds.put(R.id.detailText, 9);
        sViewsWithIds.put(R.id.infoText, 10);
        sViewsWithIds.put(R.id.unitText, 11);
        sViewsWithIds.put(R.id.footer, 12);
        sViewsWithIds.put(R.id.nameText, 13);
        sViewsWithIds.put(R.id.statusText, 14);
        sViewsWithIds.put(R.id.timeText, 15);
        sViewsWithIds.put(R.id.icon, 16);
        sViewsWithIds.put(R.id.recyclerView, 17);
    }

    public AccountBindingImpl2(DataBindingComponent bindingComponent, View root){
        // mapBindings walks the inflated tree once and returns the 18-slot array that the private
        // constructor casts into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    @Override
    public void setAccount(@Nullable MtcAccount account){
        this.account = account;
        // Bit 64 marks the account. The flag update is synchronized because executeBindings reads
        // and clears the mask under the same lock.
        synchronized(this){mDirtyFlags |= 64L;}

        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener){
        this.clickListener = clickListener;
        // Bit 256. The same listener goes to both the action text and the toolbar.
        synchronized(this){mDirtyFlags |= 256L;}

        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setTextColor(int textColor){
        this.textColor = textColor;
        // Bit 32 recolors the title, action and value texts together.
        synchronized(this){mDirtyFlags |= 32L;}

        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable Drawable icon){
        this.icon = icon;
        synchronized(this){mDirtyFlags |= 16L;}

        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label){
        this.label = label;
        synchronized(this){mDirtyFlags |= 512L;}

        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded){
        this.expanded = expanded;
        // Bit 128 drives only the action text's visibility.
        synchronized(this){mDirtyFlags |= 128L;}

        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public void setValue(@Nullable String value){
        this.value = value;
        synchronized(this){mDirtyFlags |= 4L;}

        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void setAmount(@Nullable String amount){
        this.amount = amount;
        synchronized(this){mDirtyFlags |= 8L;}

        notifyPropertyChanged(153);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title){
        this.title = title;
        synchronized(this){mDirtyFlags |= 2L;}

        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected void executeBindings(){
        long flags;
        synchronized(this){
            flags = mDirtyFlags;
            // The mask is read and cleared together under the lock. A setter called during this
            // pass therefore sets a fresh bit and schedules another rebind instead of being lost.
            mDirtyFlags = 0L;
        }

        // Variables are copied to locals once, so every view in this pass sees the same values.
        String titleValue = title;
        String valueValue = value;
        String amountValue = amount;
        Drawable iconValue = icon;
        int textValue = textColor;
        MtcAccount accountValue = account;
        boolean expandedValue = expanded;
        View.OnClickListener clickListenerValue = clickListener;
        String labelValue = label;
        int visible = 0;

        // Mask 1152 is expanded (128) plus full rebind (1024), the same mask that guards the use
        // of visible below. Example: setExpanded(false) alone leaves flags at 128, so visible
        // becomes GONE and only the visibility block runs.
        if((flags & 1152L) != 0){
            visible = expandedValue ? View.VISIBLE : View.GONE;
        }

        // Each mask is one variable bit plus 1024: 1026 title, 1056 color, 1040 icon, 1280
        // listener, 1028 value, 1536 label, 1032 amount, 1088 account. A lone setTitle call gives
        // flags 2, so only this block matches.
        if((flags & (1026L)) != 0L){
            TextBinder.setText(titleText, titleValue);
        }

        if((flags & (1056L)) != 0L){
            this.titleText.setTextColor(textValue);
            actionText.setTextColor(textValue);
            valueText.setTextColor(textValue);
        }

        if((flags & (1040L)) != 0L){
            DrawableBinder.setDrawable(iconView, iconValue);
        }

        if((flags & (1280L)) != 0L){
            actionText.setOnClickListener(clickListenerValue);
            // The toolbar's own setter only marks it dirty. Its views change when
            // executeBindingsOn runs at the end of this method.
            toolbar.setListener(clickListenerValue);
        }

        if((flags & (1152L)) != 0L){
            actionText.setVisibility(visible);
        }

        if((flags & (1028L)) != 0L){
            TextBinder.setText(valueText, valueValue);
        }

        if((flags & (1536L)) != 0L){
            TextBinder.setText(labelText, labelValue);
        }

        if((flags & (1032L)) != 0L){
            TextBinder.setText(extraText, amountValue);
        }

        // fixed toolbar settings, bound only on a full rebind
        if((flags & (1024L)) != 0L){
            toolbar.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_toolbar_icon));
            toolbar.setBadgeCount(getColorFromResource(getRoot(), R.color.toolbar_badge_color));
            toolbar.setExpanded(false);
            toolbar.setSelected(true);
        }

        if((flags & (1088L)) != 0L){
            // The account is pushed before executeBindingsOn so the toolbar shows it in this same
            // pass.
            toolbar.setAccount(accountValue);
        }

        // Runs the included binding's pending work after all its variables have been set above.
        // Moving this call earlier would leave those updates for a later pass.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            // Also reports pending work when only the toolbar has unapplied changes.
            if(mDirtyFlags != 0L){
                return true;
            }
        }
        if(toolbar.hasPendingBindings()){
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
            // Replaces rather than ORs the mask. 1024 alone already satisfies every test in
            // executeBindings, so no variable bits are needed.
            mDirtyFlags = 1L << 10;
        }
        // The toolbar is invalidated as well, so its own views are fully refreshed when it
        // executes.
        toolbar.invalidateAll();
        requestRebind();
    }

    private AccountBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // Slot 7 holds the toolbar binding created for the include. Slots 1 to 6 are the bound
        // views, and the rest come from the id map.
        super(bindingComponent, root, 1, (AppCompatTextView) bindings[13], (ImageView) bindings[16], (AppCompatTextView) bindings[10], (ConstraintLayout) bindings[8], (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[5], (RecyclerView) bindings[17], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[4], (LinearLayout) bindings[12], (AccountHeaderBinding) bindings[7]);
        // Clearing the tags of the bound views and the root marks them as taken over by this
        // binding.
        this.titleText.setTag(null);
        this.iconView.setTag(null);

        coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);

        this.actionText.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        this.extraText.setTag(null);

        // Registers the toolbar as a child binding, so its rebinds and lifecycle follow this
        // binding.
        setContainedBinding(toolbar);
        setRootTag(root);
        // Schedules the first full bind. Until it runs, no view shows the variable values.
        invalidateAll();
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1024 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout coordinatorLayout;
}
