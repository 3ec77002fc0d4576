/*
 * Binds a label string and a click listener into a coordinator-rooted item layout. setLabel and
 * setClickListener store their values in CoordinatorItemBinding's fields, set dirty bits 1 and 2
 * respectively under the lock and request a rebind; invalidateAll replaces the flags with bit 4.
 * executeBindings snapshots and clears the flags and attaches the listener to the icon and action
 * button when bit 2 or 4 is set. It hands the label to ImageUrlLoader.loadImage for a separately
 * kept image view when bit 1 or 4 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;

public class SwitchItemBinding extends CoordinatorItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    @NonNull
    private final AppCompatImageView labelImage;

    static {
        sIncludes = null;
        // Views with ids but no binding expression occupy indices 4 to 9 of the ten-slot array
        // filled by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner, 4);
        sViewsWithIds.put(R.id.submit_button, 5);
        sViewsWithIds.put(R.id.first_image, 6);
        sViewsWithIds.put(R.id.close_image, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.fl_container, 9);
    }

    public SwitchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the coordinator root and index 1 the label image kept in this class; the
        // remaining indices fill the superclass fields in its constructor's parameter order.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[7],
                (AppCompatButton) bindings[3], (AppCompatImageView) bindings[6], (CoordinatorLayout) bindings[0],
                (AppCompatSpinner) bindings[9], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[5],
                (FrameLayout) bindings[4]);
        this.dirtyFlags = -1L;
        this.icon.setTag((Object) null);
        this.actionButton.setTag((Object) null);
        this.labelImage = (AppCompatImageView)bindings[1];
        this.labelImage.setTag((Object) null);
        this.coordinatorRoot.setTag((Object) null);
        setRootTag(root);
        // Replaces the initial -1 with bit 4 alone, so the first pass applies both the listener
        // and the label even if neither setter is called, passing null for each.
        invalidateAll();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String label = this.label;
        OnClickListener clickListener = this.clickListener;
        // Mask 5 = label (1) | full refresh (4); mask 6 below = listener (2) | full refresh (4).
        // Example: setLabel alone leaves flags 1, so 1 & 5 = 1 loads the image while 1 & 6 = 0
        // leaves the listeners untouched.
        long labelDirty = 5L & dirtyFlags;
        if ((dirtyFlags & 6L) != 0L) {
            this.icon.setOnClickListener(clickListener);
            this.actionButton.setOnClickListener(clickListener);
        }

        if (labelDirty != 0L) {
            ImageUrlLoader.loadImage(this.labelImage, label);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

}
