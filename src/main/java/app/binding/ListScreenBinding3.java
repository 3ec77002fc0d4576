/*
 * Binds a list screen whose toolbar, refresh layout and recycler list are only located, not filled
 * from variables. With no bound variables, executeBindings only clears the flag. invalidateAll
 * sets bit 0x1, so hasPendingBindings reports true until that empty pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import md.esempla.mtc.R;

public class ListScreenBinding3 extends RefreshableListBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    /**
     * Root coordinator layout from slot 0, kept so its tag can be cleared.
     */
    private final CoordinatorLayout rootLayout;
    private long dirtyFlags = -1L;

    public ListScreenBinding3(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, ListScreenBinding3.includes, ListScreenBinding3.viewsWithIds));
    }

    static {
        includes = null;
        (viewsWithIds = new SparseIntArray()).put(R.id.toolbar, 1);
        ListScreenBinding3.viewsWithIds.put(R.id.refreshLayout, 2);
        ListScreenBinding3.viewsWithIds.put(R.id.recyclerView, 3);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so the pass only resets the pending state.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    private ListScreenBinding3(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (RecyclerView)array[3], (SwipeRefreshLayout)array[2], (Toolbar)array[1]);
        this.rootLayout = (CoordinatorLayout)array[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
