/*
 * Binds a layout with two buttons: a shared click listener, a label shown in the subtitle view,
 * and a color used as both buttons' background tint. Each setter records a dirty bit and requests
 * a rebind. executeBindings copies and clears the bits, then updates only the parts whose own bit
 * or the full-rebind bit is set. The view fields other than the coordinator root come from the
 * AccountActionsBinding superclass and are filled from the array mapBindings builds.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;

public class CheckoutFormBinding extends AccountActionsBinding {

    /**
     * Bits: 0x1 listener, 0x2 label, 0x4 color, 0x8 full rebind. Guarded by synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id take slots 4 to 6. Slots 0 to 3 hold the root and the tagged views, so
        // mapBindings is sized 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonsLayout, 4);
        sViewsWithIds.put(R.id.messageTxt, 5);
        sViewsWithIds.put(R.id.captionTxt, 6);
    }

    public CheckoutFormBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CheckoutFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 2 are the two buttons and slot 1 is the subtitle. Slots 6, 5 and 4 are the
        // id-mapped caption, message and buttons layout. The casts follow the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[3], (AppCompatButton) bindings[2], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[5], (LinearLayout) bindings[4]);
        this.mDirtyFlags = -1L;
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        // The root coordinator is not passed to the superclass constructor, so this class keeps
        // it.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
    public void setLabel(@Nullable final String label) {
        super.label = label;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public void setColor(final int color) {
        super.color = color;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(160);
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
        final int color = super.color;
        // Masks: label is 0x2|0x8, color is 0x4|0x8, listener is 0x1|0x8. Example: setColor alone
        // leaves 0x4, so only the tint branch runs.
        final long labelDirty = mDirtyFlags & 0xAL;
        final long colorDirty = mDirtyFlags & 0xCL;
        final long listenerDirty = mDirtyFlags & 0x9L;
        if (listenerDirty != 0L) {
            this.primaryButton.setOnClickListener(clickListener);
            this.secondaryButton.setOnClickListener(clickListener);
        }
        if (colorDirty != 0L) {
            // View.setBackgroundTintList needs API 21. Below that level the color is not applied
            // at all, even though its dirty bit is cleared.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // Each button gets its own call to TintBinder.getColorStateList with the same
                // color int.
                this.primaryButton.setBackgroundTintList(TintBinder.getColorStateList(color));
                this.secondaryButton.setBackgroundTintList(TintBinder.getColorStateList(color));
            }
        }
        if (labelDirty != 0L) {
            TextBinder.setText(this.subtitleView, label);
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
            // Sets 8, so every mask matches on the next executeBindings.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
}
