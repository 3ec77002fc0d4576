/*
 * Declares the abstract binding base for a screen with a recycler list, a swipe-refresh layout and
 * a toolbar, held as public final fields for callers to use directly.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshableListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    /**
     * No variables are bound here; subclasses only pass the located views through.
     */
    protected RefreshableListBinding(final Object o, final View view, final int n, final RecyclerView recyclerView, final SwipeRefreshLayout refreshLayout, final Toolbar toolbar) {
        super(o, view, n);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }
}
