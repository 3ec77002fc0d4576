/*
 * Abstract holder for the list screen's views and its presenter, filled by a subclass that passes
 * the views in the constructor's parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.view.contract.ListPresenter;

public abstract class ListToolbarBinding extends
        ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView emptyView;
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    protected ListPresenter presenter;

    /**
     * Parameter order differs from field order: subtitleView comes before titleView, and emptyView
     * comes after recyclerView. Each argument must match its position here, not the field list.
     */
    protected ListToolbarBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount,
                                 androidx.appcompat.widget.AppCompatTextView subtitleView,
                                 androidx.appcompat.widget.AppCompatTextView titleView,
                                 LinearLayout container, RecyclerView recyclerView,
                                 androidx.appcompat.widget.AppCompatTextView emptyView,
                                 androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
                                 Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }
    /**
     * These are declared after the constructor, but as final fields they are still assigned
     * exactly once inside it; Java field order does not affect this.
     */
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;

    /**
     * Subclasses decide what storing a presenter triggers.
     */
    public abstract void setPresenter(ListPresenter presenter);

}
