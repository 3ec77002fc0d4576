/*
 * Binds a coordinator layout that holds a toolbar, a swipe refresh layout and a list view. It has
 * no bound variables, so its dirty flags only record whether the first pass requested by the
 * constructor has run. executeBindings just clears them, after which hasPendingBindings returns
 * false.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListFragmentBinding extends RefreshListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Toolbar, refresh layout and list view are found by id at slots 1 to 3; slot 0, the root,
        // is found by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.listView, 3);
    }

    private final CoordinatorLayout rootLayout;
    private long mDirtyFlags = -1L;

    public RefreshListFragmentBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // mapBindings fills a four-slot array (indices 0 to 3).
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; clearing the flags is all that marks the pass as done.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single refresh bit is enough, since there are no property bits.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private RefreshListFragmentBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots 3, 2 and 1 must match the base parameter order of list view, refresh layout,
        // toolbar.
        super(component, view, 0, (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2],
                (Toolbar) bindings[1]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
