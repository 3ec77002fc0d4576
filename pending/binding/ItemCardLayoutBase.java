/*
 * Declares the shape of the card binding: seven public view references fixed at construction,
 * seventeen @Bindable fields whose BR ids the setters report, abstract setters that a subclass
 * such as ItemCardBinding implements, and getters for the two enabled flags. The static inflate
 * methods build a binding from the itemCard layout without a parent, so the caller attaches the
 * returned root view itself.
 */
package binding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import res.LayoutIds;

public abstract class ItemCardLayoutBase extends ViewDataBinding {
    public final AppCompatImageView imageView;
    public final ConstraintLayout container;
    public final MaterialCardView card;
    public final AppCompatTextView labelView;
    public final MaterialButton primaryButton;
    @Nullable
    public final MaterialButton secondaryButton;
    public final AppCompatTextView titleView;
    @Bindable
    protected boolean primaryEnabled;
    @Bindable
    protected int buttonColor;
    @Bindable
    protected int labelColor;
    @Bindable
    protected String secondaryText;
    @Bindable
    protected Drawable secondaryIcon;
    @Bindable
    protected boolean imageVisible;
    @Bindable
    protected int cardColor;
    @Bindable
    protected Drawable primaryIcon;
    @Bindable
    protected int imageAlpha;
    @Bindable
    protected String labelText;
    @Bindable
    protected String primaryText;
    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected String title;
    @Bindable
    protected int containerTint;
    @Bindable
    protected int titleColor;
    @Bindable
    protected boolean secondaryEnabled;
    @Bindable
    protected Drawable imageDrawable;
    /**
     * localFieldCount is handed to ViewDataBinding as the number of observable fields to track.
     * Every view reference is final, so the views passed here stay fixed for the binding's
     * lifetime.
     */
    protected ItemCardLayoutBase(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView imageView
            , ConstraintLayout container
            , MaterialCardView card
            , AppCompatTextView labelView
            , MaterialButton primaryButton
            , MaterialButton secondaryButton
            , AppCompatTextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.card = card;
        this.labelView = labelView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
    }
    /**
     * Delegates to the two-argument inflate, so the result is whatever inflateInternal returns for
     * LayoutIds.itemCard.
     */
    @NonNull
    public static ItemCardLayoutBase inflate(@NonNull LayoutInflater inflater) {
        // the default component is looked up, but null is passed on
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    /**
     * Inflates LayoutIds.itemCard with a null parent and attachToParent false, so the new root is
     * not added to any view group and must be attached by the caller.
     */
    @Nullable
    public static ItemCardLayoutBase inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.itemCard
                , null
                , false
                , bindingComponent
        );
    }
    /**
     * A setter implementation has to store the value, mark it dirty and request a rebind; changing
     * the field alone updates no view.
     */
    public abstract void setPrimaryEnabled(boolean primaryEnabled);
    public abstract void setButtonColor(int buttonColor);
    public abstract void setLabelColor(int labelColor);
    public abstract void setSecondaryText(String secondaryText);
    public abstract void setSecondaryIcon(Drawable secondaryIcon);
    public abstract void setImageVisible(boolean imageVisible);
    public abstract void setCardColor(int cardColor);
    public abstract void setPrimaryIcon(Drawable primaryIcon);
    public abstract void setImageAlpha(int imageAlpha);
    public abstract void setLabelText(String labelText);
    public abstract void setPrimaryText(String primaryText);
    public abstract void setClickListener(View.OnClickListener clickListener);
    public abstract void setTitle(String title);
    public abstract void setContainerTint(int containerTint);
    public abstract void setTitleColor(int titleColor);
    public abstract void setSecondaryEnabled(boolean secondaryEnabled);
    public abstract void setImageDrawable(Drawable imageDrawable);
    /**
     * Only the two enabled flags have getters; the other values are reachable only from subclasses
     * and this package, through the protected fields.
     */
    public boolean getPrimaryEnabled() {
        return this.primaryEnabled;
    }
    public boolean getSecondaryEnabled() {
        return this.secondaryEnabled;
    }
}
