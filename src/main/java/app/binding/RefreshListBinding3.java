/*
 * Declares the typed views of a refreshable list screen, namely a container, a list, a
 * swipe-refresh layout and a toolbar, plus an abstract setHandler whose ListViewModel subclasses
 * keep in mHandler.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.view.contract.ListViewModel;

public abstract class RefreshListBinding3 extends ViewDataBinding {

    //  Bindings

    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    protected RefreshListBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
        , Toolbar toolbar
    ) {
        // The views are final and assigned once, and the local field count goes straight to
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    public abstract void setHandler(ListViewModel handler);
    protected ListViewModel mHandler;
}
