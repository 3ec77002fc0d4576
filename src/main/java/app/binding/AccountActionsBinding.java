/*
 * Declares the abstract data-binding base for a layout with two buttons, three text views and a
 * linear layout of actions. A concrete subclass supplies the three setters, which store a click
 * listener, a label string and an int color for its bindings to apply.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AccountActionsBinding extends ViewDataBinding {

    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView infoView;
    public final LinearLayout actionsLayout;
    protected View.OnClickListener clickListener;
    protected String label;
    protected int color;

    /**
     * Receives the views the concrete binding has already located and passes the binding
     * component, root view and local field count through to ViewDataBinding unchanged.
     */
    protected AccountActionsBinding(final Object o, final View view, final int n, final AppCompatButton primaryButton, final AppCompatButton secondaryButton, final AppCompatTextView titleView, final AppCompatTextView subtitleView, final AppCompatTextView infoView, final LinearLayout actionsLayout) {
        super(o, view, n);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoView = infoView;
        this.actionsLayout = actionsLayout;
    }

    public abstract void setClickListener(final View.OnClickListener p0);

    public abstract void setLabel(final String p0);

    public abstract void setColor(final int p0);
}
