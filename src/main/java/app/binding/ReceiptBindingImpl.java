/*
 * Writes the title, subtitle and amount strings to three text views. Each string has its own dirty
 * bit (0x1, 0x2, 0x4), and 0x8 is the full-rebind bit. A setter stores the value, marks its bit,
 * notifies observers and requests a rebind. executeBindings swaps the mask for zero under the lock
 * and writes only the texts whose masks match.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;

public class ReceiptBindingImpl extends ReceiptBinding {

    private long mDirtyFlags;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The details layout and the icon are found by id at slots 4 and 5. Slots 0 to 3 are the
        // root and the three text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.iconView, 5);
    }

    public ReceiptBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the title, slot 3 the subtitle and slot 2 the amount, so the amount view comes
        // before the subtitle in the array.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (ImageView) bindings[5], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (LinearLayout) bindings[4]);
        this.mDirtyFlags = -1L;
        this.titleView.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.amountView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setTitle(@Nullable final String title) {
        super.title = title;
        synchronized (this) {
            // Locked because executeBindings reads and zeroes this field in one step.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable final String subtitle) {
        super.subtitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    public void setAmount(@Nullable final String amount) {
        super.amount = amount;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String title = super.title;
        final String subtitle = super.subtitle;
        final String amount = super.amount;
        // Example: calling setTitle and then setAmount before the rebind runs gives 0x5. 0x5 & 0x9
        // and 0x5 & 0xC are nonzero, while 0x5 & 0xA is zero. So the title and amount update and
        // the subtitle keeps its text.
        final long subtitleDirty = mDirtyFlags & 0xAL;
        final long amountDirty = mDirtyFlags & 0xCL;
        final long titleDirty = mDirtyFlags & 0x9L;
        if (titleDirty != 0L) {
            TextBinder.setText(this.titleView, title);
        }
        if (amountDirty != 0L) {
            TextBinder.setText(this.amountView, amount);
        }
        if (subtitleDirty != 0L) {
            TextBinder.setText(this.subtitleView, subtitle);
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
            // 8 alone matches all three masks, so every text is rewritten.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
}
