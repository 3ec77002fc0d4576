/*
 * Binding for a header layout: it keeps its subtitle, label, avatar, action button and container
 * views, and stores seven bindable values (account, icon, title, badge count, expanded and
 * selected flags, click listener) that a subclass turns into view state through the abstract
 * setters. AccountListBinding and InvoiceBinding each hold one as their included toolbar, and
 * AccountListBindingImpl drives it through these setters during its own binding pass.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.api.model.account.MtcAccount;

public abstract class AccountHeaderBinding extends ViewDataBinding {
    public final AppCompatTextView subtitle;
    public final AppCompatButton actionButton;
    public final AppCompatTextView label;
    public final AppCompatImageView avatar;
    public final ConstraintLayout container;
    protected MtcAccount account;
    protected Drawable icon;
    protected String title;
    protected boolean expanded;
    protected boolean selected;
    protected View.OnClickListener listener;
    protected int badgeCount;

    /**
     * Each view reference is final and set once here, so views must be handed over in this
     * parameter order; subtitle and label share a type, so swapping them would compile but bind
     * the wrong view.
     */
    protected AccountHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AppCompatTextView subtitle, AppCompatButton actionButton,
                                AppCompatTextView label, AppCompatImageView avatar,
                                ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);

        this.subtitle = subtitle;
        this.actionButton = actionButton;
        this.label = label;
        this.avatar = avatar;
        this.container = container;
    }

    public abstract void setAccount(@Nullable MtcAccount account);

    public abstract void setTitle(@Nullable String title);

    public abstract void setBadgeCount(int count);

    public abstract void setExpanded(boolean expanded);

    public abstract void setSelected(boolean selected);

    public abstract void setListener(@Nullable View.OnClickListener listener);

    public abstract void setIcon(@Nullable Drawable icon);

}
