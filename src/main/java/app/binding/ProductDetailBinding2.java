/*
 * Shares one click listener between a left and a right icon, and passes a label string to
 * ImageUrlLoader together with the header image view. Fields other than that image view come from
 * ClickableDetailBinding. The setters set bit 0x1 for the listener or 0x2 for the label, notify
 * observers and request a rebind. executeBindings takes and clears the bits, then runs each update
 * whose own bit or the full-rebind bit 0x4 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import md.esempla.mtc.R;

public class ProductDetailBinding2 extends ClickableDetailBinding {

    private long mDirtyFlags;
    @NonNull
    private final AppCompatImageView imageView;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The id-mapped views take slots 4 to 7 of the 8-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerFrame, 4);
        sViewsWithIds.put(R.id.labelTxt, 5);
        sViewsWithIds.put(R.id.iconTxt, 6);
        sViewsWithIds.put(R.id.gridView, 7);
    }

    public ProductDetailBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ProductDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are the left and right icons, and slot 7 is the RecyclerView. Slot 0 is
        // the root coordinator. Slots 6, 5 and 4 are the id-mapped text views and header frame.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (RecyclerView) bindings[7], (CoordinatorLayout) bindings[0], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (FrameLayout) bindings[4]);
        this.mDirtyFlags = -1L;
        this.leftIcon.setTag((Object) null);
        this.rightIcon.setTag((Object) null);
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag((Object) null);
        this.coordinatorLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setLabel(@Nullable final String label) {
        super.label = label;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable final OnClickListener clickListener) {
        super.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final OnClickListener clickListener = super.clickListener;
        final String label = super.label;
        // Masks: label is 0x2|0x4, listener is 0x1|0x4. Example: setLabel alone gives 0x2. 0x2 &
        // 0x6 is nonzero, so the image is loaded again. 0x2 & 0x5 is zero, so the listeners stay
        // as they are.
        final long labelDirty = mDirtyFlags & 0x6;
        final long listenerDirty = mDirtyFlags & 0x5;
        if (listenerDirty != 0L) {
            this.leftIcon.setOnClickListener(clickListener);
            this.rightIcon.setOnClickListener(clickListener);
        }
        if (labelDirty != 0L) {
            // The label string, not a separate URL field, is what ImageUrlLoader receives.
            ImageUrlLoader.loadImage(this.imageView, label);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 matches both masks, so a full pass sets the listeners and loads the image.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
}
