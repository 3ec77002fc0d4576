/*
 * Declares the views and variables of an account screen layout. A concrete subclass supplies the
 * setters, each of which stores its variable, marks it dirty and rebinds. The constructor receives
 * every view already located by the subclass and keeps them in public final fields, so callers
 * reach views directly from the binding. The nested toolbar is itself a binding. The variable
 * fields are protected, so the subclass's rebind pass is what reads them.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import md.esempla.mtc.api.model.account.MtcAccount;

public abstract class AccountBinding2 extends ViewDataBinding {

    public final AppCompatTextView nameText;
    public final ImageView avatar;
    public final AppCompatTextView infoText;
    public final ConstraintLayout container;
    public final AppCompatTextView titleText;
    public final AppCompatImageView iconView;
    public final AppCompatTextView actionText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView unitText;
    public final AppCompatTextView labelText;
    public final RecyclerView recyclerView;
    public final AppCompatTextView timeText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView extraText;
    public final LinearLayout footer;
    /**
     * Binding of the included toolbar layout rather than a plain view. The subclass forwards the
     * account and click listener to it and runs its bindings as part of its own.
     */
    public final AccountHeaderBinding toolbar;

    /**
     * Bindable variables, all nullable. Each is written only by its setter and read during the
     * subclass's rebind pass, which passes null through to the views as well.
     */
    @Nullable
    protected MtcAccount account;
    @Nullable
    protected Drawable icon;
    @Nullable
    protected String label;
    @Nullable
    protected String amount;
    @Nullable
    protected String title;
    @Nullable
    protected String value;

    @Nullable
    protected View.OnClickListener clickListener;

    /**
     * Decides whether the action text is shown (VISIBLE) or removed (GONE) on rebind. Like the
     * color below, it keeps the primitive default (false) until set.
     */
    protected boolean expanded;

    /**
     * Color int applied together to the title, action and value texts. Left at 0, a full rebind
     * gives those texts a fully transparent color.
     */
    protected int textColor;

    /**
     * localFieldCount is passed straight to ViewDataBinding. The caller must pass every view
     * already located and cast, in this parameter order.
     */
    protected AccountBinding2(Object bindingComponent, View root, int localFieldCount, AppCompatTextView nameText, ImageView avatar, AppCompatTextView infoText, ConstraintLayout container, AppCompatTextView titleText, AppCompatImageView iconView, AppCompatTextView actionText, AppCompatTextView detailText, AppCompatTextView valueText, AppCompatTextView unitText, AppCompatTextView labelText, RecyclerView recyclerView, AppCompatTextView timeText, AppCompatTextView statusText, AppCompatTextView extraText, LinearLayout footer, AccountHeaderBinding toolbar){
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.avatar = avatar;
        this.infoText = infoText;
        this.container = container;
        this.titleText = titleText;
        this.iconView = iconView;
        this.actionText = actionText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.recyclerView = recyclerView;
        this.timeText = timeText;
        this.statusText = statusText;
        this.extraText = extraText;
        this.footer = footer;
        this.toolbar = toolbar;
    }

    /**
     * Each setter is implemented by the subclass to store the value, flag it dirty and request a
     * rebind. Several calls before the next rebind are applied in one pass.
     */
    public abstract void setAccount(@Nullable MtcAccount account);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setTextColor(int textColor);

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void setLabel(@Nullable String label);

    public abstract void setExpanded(boolean expanded);

    public abstract void setValue(@Nullable String value);

    public abstract void setAmount(@Nullable String amount);

    public abstract void setTitle(@Nullable String title);
}
