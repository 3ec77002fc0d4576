/*
 * Finds a progress bar by id beneath a coordinator root and binds no data, so its dirty bits serve
 * only to mark a pending pass. invalidateAll sets bit 1 and requests a rebind. executeBindings
 * only clears the bits, after which hasPendingBindings returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public class ProgressBinding extends ProgressBaseBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final CoordinatorLayout mRoot;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 1 is the progress bar, found by id, and slot 0 is the root.
        sparseIntArray.put(R.id.fragment_map_view1, 1);
    }

    public ProgressBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override  // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // No view depends on any variable, so the pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private ProgressBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, ((ProgressBar)bindings[1]));
        // invalidateAll replaces -1 with 1, which leaves one empty pass pending.
        mDirtyFlags = -1L;
        CoordinatorLayout root = (CoordinatorLayout)bindings[0];
        mRoot = root;
        root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
