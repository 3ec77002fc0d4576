/*
 * Abstract binding for a pager layout holding a progress bar, its coordinator root and a view
 * pager, with no bound variables and no setters. The constructor only stores the three view
 * references that a subclass maps from the inflated layout.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

public abstract class PagerBinding2 extends androidx.databinding.ViewDataBinding {
    public final ProgressBar progressBar;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    public final androidx.viewpager.widget.ViewPager pager;


    protected PagerBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar
            , androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout
            , androidx.viewpager.widget.ViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.pager = pager;
    }

}
