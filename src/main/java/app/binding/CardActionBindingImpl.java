/*
 * Keeps a bit mask of which bindable values changed, so executeBindings updates only those views.
 * Each setter stores its value, sets its bit under the lock, notifies property observers and
 * requests a rebind. executeBindings takes a snapshot of the mask and clears it. It then updates
 * the title text, the title color, the click listener on the container and image, and the image
 * background. invalidateAll sets a separate bit that every check includes, which forces all four
 * updates.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class CardActionBindingImpl extends CardActionBinding {

    /**
     * Bits: 0x1 listener, 0x2 icon, 0x4 label, 0x8 text color, 0x10 full rebind. Always read or
     * written under synchronized(this).
     */
    private long mDirtyFlags;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public CardActionBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings fills a three-slot array. The private constructor casts slot 0 to the root
        // container, slot 1 to the title and slot 2 to the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CardActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (FrameLayout) bindings[0], (AppCompatImageView) bindings[2]);
        // The -1 is overwritten by invalidateAll at the end of the constructor, so the first pass
        // rebinds everything.
        this.mDirtyFlags = -1L;
        // Clears the tags mapBindings used to locate these views.
        this.titleView.setTag((Object) null);
        this.container.setTag((Object) null);
        this.imageView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable final OnClickListener clickListener) {
        super.clickListener = clickListener;
        synchronized (this) {
            // Set under the lock because executeBindings reads and zeroes this same field.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setTextColor(final int textColor) {
        super.textColor = textColor;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable final Drawable icon) {
        super.icon = icon;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable final String label) {
        super.label = label;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(96);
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
        final Drawable icon = super.icon;
        final String label = super.label;
        final int textColor = super.textColor;
        // Each mask pairs one property bit with the full-rebind bit 0x10. Example: after only
        // setLabel the flags are 0x4. 0x4 & 0x14 is nonzero, so the text updates. 0x4 & 0x11, 0x4
        // & 0x12 and 0x4 & 0x18 are all zero, so the other views are left alone.
        final long listenerDirty = mDirtyFlags & 0x11L;
        final long iconDirty = mDirtyFlags & 0x12L;
        final long labelDirty = mDirtyFlags & 0x14L;
        final long colorDirty = mDirtyFlags & 0x18L;
        if (labelDirty != 0L) {
            TextBinder.setText(this.titleView, label);
        }
        if (colorDirty != 0L) {
            // On a full rebind this writes the current textColor even if setTextColor was never
            // called, so the value is 0 in that case.
            this.titleView.setTextColor(textColor);
        }
        if (listenerDirty != 0L) {
            // The same listener instance goes to both the container and the image.
            this.container.setOnClickListener(clickListener);
            this.imageView.setOnClickListener(clickListener);
        }
        if (iconDirty != 0L) {
            DrawableBinder.setBackground(this.imageView, icon);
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
            // Assigns 0x10 instead of OR-ing it, which drops any single bits already set; the
            // full-rebind bit matches every mask anyway.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
}
