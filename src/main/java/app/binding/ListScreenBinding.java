/*
 * Binds a list screen whose CoordinatorLayout root holds a toolbar, a SwipeRefreshLayout, title
 * and subtitle text, an empty view, a container and a RecyclerView, all found by id. No view
 * content depends on a variable. setPresenter only stores the presenter and executeBindings only
 * clears mDirtyFlags. invalidateAll sets bit 0x2, so hasPendingBindings reports true until the
 * first pass.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public class ListScreenBinding extends ListToolbarBinding {

    private long mDirtyFlags = 0xffffffffffffffffL;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        // Every child is mapped by id to slots 1 to 7. Slot 0 is the root, which gives the array
        // size 8 passed to mapBindings.
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.refreshLayout, 2);
        VIEW_IDS.put(R.id.titleView, 3);
        VIEW_IDS.put(R.id.subtitleView, 4);
        VIEW_IDS.put(R.id.emptyView, 5);
        VIEW_IDS.put(R.id.container, 6);
        VIEW_IDS.put(R.id.recyclerView, 7);
    }

    public ListScreenBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                             final android.view.View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, INCLUDES,
                VIEW_IDS));
    }

    private ListScreenBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                              final android.view.View view, final java.lang.Object[] bindings) {
        // Arguments follow the parent's parameter order, which puts subtitle (slot 4) before title
        // (slot 3). A change to either list must be matched in the other.
        super(bindingComponent, view, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setPresenter(app.view.contract.ListPresenter presenter) {
        // Stores the reference only; no flag or rebind follows.
        this.presenter = presenter;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
