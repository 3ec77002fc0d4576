/*
 * Binds one click listener onto the four option rows of a ConstraintLayout-rooted layout. The
 * public constructor lets mapBindings collect five views from the root; the private one hands four
 * rows to FourOptionBinding, keeps the root and calls invalidateAll to schedule a first pass.
 * setClickListener stores the listener, sets dirty bit 1 and requests a rebind. executeBindings
 * snapshots and clears the bits and, when bit 1 or the full-refresh bit 2 is set, assigns the same
 * listener to all four rows.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OptionActionBinding extends FourOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout root;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public OptionActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array has five slots: index 0 is the root and indices 1 to 4 are the rows;
        // with no id map, no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OptionActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Rows go to the superclass in reverse index order: bindings[4] becomes first, bindings[3]
        // second, bindings[2] third and bindings[1] fourth.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[3],
                (LinearLayout) bindings[2], (LinearLayout) bindings[1]);
        this.dirtyFlags = -1L;
        this.first.setTag((Object) null);
        this.root = (ConstraintLayout)bindings[0];
        this.root.setTag((Object) null);
        this.second.setTag((Object) null);
        this.third.setTag((Object) null);
        this.fourth.setTag((Object) null);
        setRootTag(root);
        // Overwrites the initial -1 with bit 2 alone, so the first pass runs the listener
        // assignment even if setClickListener is never called, in which case null is assigned.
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a setter that runs after this snapshot sets a fresh
            // bit and gets its own later pass instead of being lost.
            this.dirtyFlags = 0L;
        }

        OnClickListener clickListener = this.clickListener;
        // Mask 3 = listener changed (1) | full refresh (2); passing a null listener removes
        // whatever listener the rows had before.
        if ((dirtyFlags & 3L) != 0L) {
            this.first.setOnClickListener(clickListener);
            this.second.setOnClickListener(clickListener);
            this.third.setOnClickListener(clickListener);
            this.fourth.setOnClickListener(clickListener);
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
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

}
