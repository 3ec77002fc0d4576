/*
 * Base binding that only exposes a list view, a swipe refresh layout and a toolbar located in the
 * inflated tree; it binds no values.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {

    public final RecyclerView listView;

    public final SwipeRefreshLayout refreshLayout;

    public final Toolbar toolbar;

    protected RefreshListBinding(Object obj, View view, int i, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar2) {
        super(obj, view, i);
        this.listView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar2;
    }

}
