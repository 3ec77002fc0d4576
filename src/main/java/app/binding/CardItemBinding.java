/*
 * Binding for a card with two icons, a caption, a container and the card view itself, plus a
 * bindable label and listener. The two static bind methods attach a view that is already inflated.
 * The one-argument form delegates with a null component, and both end in ViewDataBinding's bind
 * for R.layout.navigation_header, casting the result to this type.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public abstract class CardItemBinding extends ViewDataBinding {
    public final CardView card;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final ConstraintLayout container;
    public final TextView caption;
    protected String label;
    protected View.OnClickListener listener;

    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              CardView card, AppCompatImageView leftIcon, AppCompatImageView rightIcon,
                              ConstraintLayout container, TextView caption) {
        super(_bindingComponent, _root, _localFieldCount);

        this.card = card;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.container = container;
        this.caption = caption;
    }

    public abstract void setLabel(@Nullable String label);

    public abstract void setListener(@Nullable View.OnClickListener listener);

    public static CardItemBinding bind(@NonNull View view) {
        // The default component is looked up but not passed on.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static CardItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding returned for that layout is not a
        // CardItemBinding.
        return (CardItemBinding)bind(component, view, R.layout.navigation_header);
    }

}
