/*
 * Binds a card's title view, subtitle view, tinted icon, clickable area and list to four values:
 * title, subtitle, color index and click listener. Each setter stores its value, raises one bit in
 * dirtyFlags under the object's lock, notifies observers and requests a rebind. executeBindings
 * later takes and clears the flags in one locked step and touches only the views whose bit, or the
 * rebind-all bit 0x10, is set. The constructor ends with invalidateAll, so the first pass writes
 * every bound view.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActionCardBinding extends ListFragmentBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // Only the list has an id-based slot (5); mapBindings is told to allocate 6 slots, and
        // slots 0 to 4 hold the tagged bound views.
        VIEW_IDS.put(R.id.list, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;

    public ActionCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }
    private ActionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 3, 2 and 5 become the title view, subtitle view, icon and list in the parent
        // binding; slots 0 and 1 are the root layout and the click target kept here.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (RecyclerView) bindings[5]
            );
        // The bound views' tags are cleared after mapping, so their tag is null from here on; the
        // list from slot 5 is not touched.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.icon.setTag(null);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 is enough to redraw everything, since each mask in
                // executeBindings includes 0x10; any pending single-field bits are replaced by it.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // dirty flag values
    // 0x1 colorIndex, 0x2 clickListener, 0x4 subtitle, 0x8 title, 0x10 rebind all
    private long dirtyFlags = 0xffffffffffffffffL;
    // setters
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The value is stored before the flag is raised under the lock, so a pass that sees bit
        // 0x2 also sees the new listener; requestRebind defers the view update to executeBindings.
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setColorIndex(int ColorIndex) {
        this.colorIndex = ColorIndex;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }
    // Methods

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags together means a setter that runs during this pass
            // raises a bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String subtitle = this.subtitle;
        int colorIndex = this.colorIndex;

        // Each mask pairs one field bit with 0x10. After construction the flags are 0x10, so all
        // four tests pass; a later setTitle alone gives 0x8, which passes only the 0x18 test.
        long dirtyFlagsAnd0x11L = dirtyFlags & 0x11L;
        long dirtyFlagsAnd0x12L = dirtyFlags & 0x12L;
        long dirtyFlagsAnd0x14L = dirtyFlags & 0x14L;
        long dirtyFlagsAnd0x18L = dirtyFlags & 0x18L;

        if ((dirtyFlagsAnd0x18L) != 0) {
            TextBinder.setText(titleView, title);
        }
        if ((dirtyFlagsAnd0x14L) != 0) {
            TextBinder.setText(subtitleView, subtitle);
        }
        if ((dirtyFlagsAnd0x11L) != 0) {
            // The color index is passed straight to setTextColor as a color int and to TintBinder
            // for the icon tint.
            subtitleView.setTextColor(colorIndex);
            // setBackgroundTintList exists on View only from API 21, so on older builds the icon
            // keeps its untinted background.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                icon.setBackgroundTintList(TintBinder.getColorStateList(colorIndex));
            }
        }
        if ((dirtyFlagsAnd0x12L) != 0) {
            this.mboundView1.setOnClickListener(clickListener);
        }
    }
}
