/*
 * Declares the abstract binding for a gift promo item. It has six public view fields (checkbox,
 * icon, badge, title, container and action button) and four bindable values: the GiftPromo, a
 * selected flag, a position and a click listener. A concrete subclass implements the four setters
 * that move these values onto the views. No inflate helper is declared here.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class GiftPromoBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView badge;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    /**
     * The promo shown by the item; setGift accepts null.
     */
    @Bindable
    protected md.esempla.mtc.api.model.promo.GiftPromo mGift;
    /**
     * Stays false until setSelected is called.
     */
    @Bindable
    protected boolean mSelected;
    /**
     * Stays 0 until setPosition is called.
     */
    @Bindable
    protected int mPosition;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected GiftPromoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatCheckBox checkBox
        , androidx.appcompat.widget.AppCompatImageView icon
        , androidx.appcompat.widget.AppCompatImageView badge
        , androidx.appcompat.widget.AppCompatTextView title
        , androidx.appcompat.widget.LinearLayoutCompat container
        , androidx.appcompat.widget.AppCompatButton actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.icon = icon;
        this.badge = badge;
        this.title = title;
        this.container = container;
        this.actionButton = actionButton;
    }
    public abstract void setGift(@Nullable md.esempla.mtc.api.model.promo.GiftPromo Gift);
    public abstract void setSelected(boolean Selected);
    public abstract void setPosition(int Position);
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
}
