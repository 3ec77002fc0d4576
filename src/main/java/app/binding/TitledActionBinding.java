/*
 * Binds a click listener and a label string into a LinearLayout-rooted titled row. The setters
 * store their values in TitledItemBinding's fields, set bits under the lock (click listener 1,
 * label 2) and request a rebind; invalidateAll sets bit 4 to refresh both. executeBindings
 * snapshots and clears the flags and attaches the listener to the container and icon when bit 1 or
 * 4 is set. When bit 2 or 4 is set, it passes the label with the icon view to
 * ImageUrlLoader.loadImage, so the icon both shows the loaded image and receives clicks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;

public class TitledActionBinding extends TitledItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout root;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 3 to 6 of the seven-slot array requested from mapBindings are filled by id
        // lookup.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.extra, 5);
        sViewsWithIds.put(R.id.icon, 6);
    }

    public TitledActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TitledActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root kept here; bindings[1] becomes icon and bindings[2] container,
        // the two views this class binds.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[4], (AppCompatImageView) bindings[6],
                (LinearLayout) bindings[2], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[5]);
        this.dirtyFlags = -1L;
        this.container.setTag((Object) null);
        this.icon.setTag((Object) null);
        this.root = (LinearLayout)bindings[0];
        this.root.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        OnClickListener clickListener = this.clickListener;
        String label = this.label;
        // Mask 6 = label (2) | full refresh (4); mask 5 below = listener (1) | full refresh (4).
        // Example: setClickListener alone yields flags 1, so 1 & 5 = 1 rebinds the listeners and 1
        // & 6 = 0 skips the image load.
        long labelDirty = 6L & dirtyFlags;
        if ((dirtyFlags & 5L) != 0L) {
            this.container.setOnClickListener(clickListener);
            this.icon.setOnClickListener(clickListener);
        }

        if (labelDirty != 0L) {
            ImageUrlLoader.loadImage(this.icon, label);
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
