/*
 * Wires one click listener onto the icon, title and subtitle of a frame that also holds a progress
 * bar. The views come from ProgressCardBinding; this class keeps only the root frame and a dirty
 * mask. setClickListener sets bit 0x1 and requests a rebind. executeBindings applies the listener
 * when that bit or the full-rebind bit 0x2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;

public class ProgressOverlayBinding extends ProgressCardBinding {

    private long mDirtyFlags;
    @NonNull
    private final FrameLayout frameLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the progress bar is found by id, at slot 4. Slots 1 to 3 are the icon, title and
        // subtitle, and slot 0 is the root frame.
        sViewsWithIds.put(R.id.progressBar, 4);
    }

    public ProgressOverlayBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProgressOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (ProgressBar) bindings[4]);
        this.mDirtyFlags = -1L;
        this.iconView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag((Object) null);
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
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final OnClickListener clickListener = super.clickListener;
        // Mask 0x3 matches either setClickListener or invalidateAll. The progress bar never
        // receives the listener.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            this.iconView.setOnClickListener(clickListener);
            this.titleView.setOnClickListener(clickListener);
            this.subtitleView.setOnClickListener(clickListener);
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
            // Assigns 2, so the next pass reapplies the current listener to all three views.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
