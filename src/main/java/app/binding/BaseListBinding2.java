/*
 * Abstract binding for a list screen that exposes a title, subtitle, action, empty-state and icon
 * view, a button bar, and a recycler view inside a swipe-refresh layout under a constraint root.
 * Subclasses resolve these views and pass them through the constructor. They also implement the
 * two abstract setters, for which this class keeps protected fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class BaseListBinding2 extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView actionView;
    public final LinearLayoutCompat buttonBar;
    public final androidx.appcompat.widget.AppCompatTextView emptyView;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;

    /**
     * Protected state for subclasses; nothing in this class reads or writes it.
     */
    protected View.OnClickListener clickListener;
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    protected String title;

    /**
     * Constructor parameter order differs from field order: the first text view becomes
     * actionView, the second subtitleView, the third titleView and the fourth emptyView, so
     * subclasses must pass views in that sequence.
     */
    protected BaseListBinding2(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView, LinearLayoutCompat linearLayoutCompat, AppCompatTextView appCompatTextView3, RecyclerView recyclerView, AppCompatTextView appCompatTextView4, SwipeRefreshLayout swipeRefreshLayout, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.actionView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
        this.iconView = appCompatImageView;
        this.buttonBar = linearLayoutCompat;
        this.titleView = appCompatTextView3;
        this.recyclerView = recyclerView;
        this.emptyView = appCompatTextView4;
        this.refreshLayout = swipeRefreshLayout;
        this.rootLayout = constraintLayout;
    }

    /**
     * Abstract; each subclass decides how a listener reaches its views.
     */
    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setTitle(String str);

}
