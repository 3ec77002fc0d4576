package binding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class CardBinding extends ViewDataBinding
{

    public final AppCompatImageView imageView;

    public final ConstraintLayout container;

    public final MaterialCardView card;

    public final AppCompatTextView subtitleView;

    public final MaterialButton button;

    public final MaterialButton secondaryButton;

    public final AppCompatTextView titleView;

    protected CardBinding(Object bindingComponent, View view, int bindingComponentIndex, AppCompatImageView imageView, ConstraintLayout container, MaterialCardView card, AppCompatTextView subtitleView, MaterialButton button, MaterialButton secondaryButton, AppCompatTextView titleView)
    {
        super(bindingComponent, view, bindingComponentIndex);

        this.imageView = imageView;
        this.container = container;
        this.card = card;
        this.subtitleView = subtitleView;
        this.button = button;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
    }

    /**
     * This method receives a Layout Inflater and inflates a root view from generated bindings.
     * The default component is looked up, but the layout is inflated without a binding component.
     *
     * @param layoutInflater {@link LayoutInflater} used to inflate and bind this layout.
     * @return {@link CardBinding} to be used.
     */
    public static CardBinding inflate(LayoutInflater layoutInflater)
    {
        DataBindingUtil.getDefaultComponent();
        return inflateWith(layoutInflater, null);
    }

    /**
     * This method receives a Layout Inflater and inflates a root view from generated bindings.
     *
     * @param layoutInflater {@link LayoutInflater} used to inflate and bind this layout.
     * @param bindingComponent binding component used for the inflation, may be null.
     * @return {@link CardBinding} to be used.
     */
    public static CardBinding inflateWith(LayoutInflater layoutInflater, Object bindingComponent)
    {
        return (CardBinding) inflateInternal(layoutInflater, resources.LayoutIds.card, null, false, bindingComponent);
    }

    // field

    protected View.OnClickListener clickListener;

    protected int buttonColor;

    protected Drawable buttonIcon;

    protected Drawable secondaryIcon;

    protected String secondaryText;

    protected String buttonText;

    protected String titleText;

    protected String subtitleText;

    protected int titleColor;

    protected int subtitleColor;

    protected int backgroundColor;

    protected int imageResId;

    protected Drawable imageDrawable;

    protected int cardBackgroundColor;

    protected boolean imageVisible;

    protected boolean buttonEnabled;

    public boolean getButtonEnabled()
    {
        return buttonEnabled;
    }

    protected boolean secondaryEnabled;

    public boolean getSecondaryEnabled()
    {
        return secondaryEnabled;
    }

    // methods

    public abstract void setClickListener(View.OnClickListener value);

    public abstract void setCardBackgroundColor(int value);

    public abstract void setBackgroundColor(int value);

    public abstract void setImageDrawable(Drawable value);

    public abstract void setImageResId(int value);

    public abstract void setImageVisible(boolean value);

    public abstract void setSubtitleText(String value);

    public abstract void setSubtitleColor(int value);

    public abstract void setButtonIcon(Drawable value);

    public abstract void setButtonText(String value);

    public abstract void setButtonEnabled(boolean value);

    public abstract void setSecondaryIcon(Drawable value);

    public abstract void setSecondaryText(String value);

    public abstract void setSecondaryEnabled(boolean value);

    public abstract void setButtonColor(int value);

    public abstract void setTitleText(String value);

    public abstract void setTitleColor(int value);
}
