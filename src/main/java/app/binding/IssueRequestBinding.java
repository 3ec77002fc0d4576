/*
 * Abstract base for the layout_issue_request_item layout. It exposes the button, container, icon,
 * avatar, title, card and recycler views and four variables: a click listener, an issue request
 * model, an icon drawable and an expanded flag. Subclasses receive these through the abstract
 * setters and map them onto the views. The static factories inflate the layout and cast the result
 * to this type.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.issue_request.IssueRequestModel;

public abstract class IssueRequestBinding extends ViewDataBinding {
    public final AppCompatImageView avatarView;
    public final AppCompatButton button;
    public final CardView cardView;
    public final ConstraintLayout container;
    public final ImageView iconView;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleView;
    /**
     * All four variables start as null or false until their setters run.
     */
    protected View.OnClickListener clickListener = null;
    protected IssueRequestModel issueRequest = null;
    protected Drawable icon = null;
    protected boolean expanded = false;

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setExpanded(boolean expanded);

    public abstract void setIcon(Drawable drawable);

    public abstract void setIssueRequest(IssueRequestModel issueRequestModel);

    /**
     * Parameters arrive in the order the subclass passes its mapped views, which differs from the
     * field declaration order. Keep both in step when adding a view, since views are matched
     * purely by position.
     */
    protected IssueRequestBinding(Object component, View view, int i, AppCompatButton appCompatButton, ConstraintLayout constraintLayout, ImageView imageView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, CardView cardView, RecyclerView recyclerView) {
        super(component, view, i);
        this.button = appCompatButton;
        this.container = constraintLayout;
        this.iconView = imageView;
        this.avatarView = appCompatImageView;
        this.titleView = appCompatTextView;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
    }

    public static IssueRequestBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflateWithBinder(layoutInflater, viewGroup, attachToRoot, null);
    }

    public static IssueRequestBinding inflateWithBinder(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the layout yields a binding of a different class.
        return (IssueRequestBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_issue_request_item, viewGroup, attachToRoot, component);
    }
}
