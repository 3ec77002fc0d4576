/*
 * Concrete list binding with a coordinator root that maps a toolbar, a swipe-refresh layout, a
 * button bar and a recycler view into RefreshListBinding3's fields. setHandler only stores the
 * list view model; it sets no dirty bit and requests no rebind. executeBindings binds nothing, so
 * the handler reaches no view through this class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import app.view.contract.ListViewModel;

public class ToolbarListBinding extends RefreshListBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids fill slots 1 to 4; slot 0 is the root coordinator layout, which has no entry.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.swipe, 2);
        sViewsWithIds.put(R.id.list_button_bar, 3);
        sViewsWithIds.put(R.id.list_layout, 4);
    }

    // views
    private final CoordinatorLayout mCoordinatorLayout;
    // bits of the values changed since the last executeBindings()
    private long mDirtyFlags = -1L;

    public ToolbarListBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolbarListBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.mCoordinatorLayout = (CoordinatorLayout) bindings[0];
        this.mCoordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHandler(ListViewModel Handler) {
        // Plain assignment with no notifyPropertyChanged, so observers of this binding are not
        // told of the change.
        this.mHandler = Handler;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is set to 0x2 here; any nonzero value keeps hasPendingBindings true until
            // executeBindings zeroes it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
