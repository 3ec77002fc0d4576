/*
 * Declares the abstract binding base for a screen with two icon views, a recycler list, two text
 * views, and frame and coordinator layouts. Concrete subclasses implement setLabel and
 * setClickListener to store and apply those two values.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ClickableDetailBinding extends ViewDataBinding {

    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final RecyclerView recyclerView;
    public final CoordinatorLayout coordinatorLayout;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final FrameLayout frameLayout;
    protected String label;
    protected View.OnClickListener clickListener;

    /**
     * Only stores the views the concrete binding located. The label and click listener fields
     * start as null.
     */
    protected ClickableDetailBinding(final Object o, final View view, final int n, final AppCompatImageView leftIcon, final AppCompatImageView rightIcon, final RecyclerView recyclerView, final CoordinatorLayout coordinatorLayout, final AppCompatTextView titleView, final AppCompatTextView subtitleView, final FrameLayout frameLayout) {
        super(o, view, n);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.recyclerView = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.frameLayout = frameLayout;
    }

    public abstract void setLabel(final String p0);

    public abstract void setClickListener(final View.OnClickListener p0);
}
