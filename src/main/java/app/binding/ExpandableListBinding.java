/*
 * Abstract binding for a list screen with two side panels, a title, an icon, an action row, two
 * nested pager bindings, a refreshable scrolling list and a content layout. The constructor only
 * captures the view and child-binding references that a subclass maps from the inflated layout.
 * Bound state lives in the three protected fields and changes only through the abstract setters.
 * isExpanded reads the stored flag back without touching any view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class ExpandableListBinding extends androidx.databinding.ViewDataBinding {
    protected android.view.View.OnClickListener mClickHandler;
    protected String mTitle;
    /**
     * Last value given to setExpanded. It is false until a setter runs, because a boolean field
     * starts false.
     */
    protected boolean mExpanded;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final androidx.appcompat.widget.LinearLayoutCompat actionsLayout;
    /**
     * These are bindings of included layouts rather than plain views, so their pending changes
     * must be driven alongside this binding.
     */
    public final PagerBinding2 promoBinding;
    public final PagerBinding2 secondaryPromoBinding;
    public final androidx.recyclerview.widget.RecyclerView itemList;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;


    protected ExpandableListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout leftPanel
            , android.widget.LinearLayout rightPanel
            , android.widget.FrameLayout leftFrame
            , android.widget.FrameLayout rightFrame
            , androidx.appcompat.widget.AppCompatTextView titleView
            , androidx.appcompat.widget.AppCompatImageView iconView
            , androidx.appcompat.widget.LinearLayoutCompat actionsLayout
            , PagerBinding2 promoBinding
            , PagerBinding2 secondaryPromoBinding
            , androidx.recyclerview.widget.RecyclerView itemList
            , androidx.core.widget.NestedScrollView scrollView
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.titleView = titleView;
        this.iconView = iconView;
        this.actionsLayout = actionsLayout;
        this.promoBinding = promoBinding;
        this.secondaryPromoBinding = secondaryPromoBinding;
        this.itemList = itemList;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
    }

    /**
     * Reads the cached field only, so it reflects the latest setExpanded call even before the
     * views have been rebound.
     */
    public boolean isExpanded() {
        return mExpanded;
    }

    public abstract void setExpanded(boolean Expanded);

    public abstract void setClickHandler(android.view.View.OnClickListener ClickHandler);

    public abstract void setTitle(String Title);
}
