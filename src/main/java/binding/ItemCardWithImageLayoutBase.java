/*
 * Holds the view references and bindable values for the image card that
 * ItemCardWithImageAltBinding's executeBindings reads. The seven views are final and set once in
 * the constructor. The fifteen @Bindable fields are protected, so subclasses and this package can
 * set them.
 */
package binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ItemCardWithImageLayoutBase extends ViewDataBinding {
    /**
     * rootFrame is the FrameLayout the subclass locates by the container id, while container is
     * the ConstraintLayout from slot 1.
     */
    public final FrameLayout rootFrame;
    public final AppCompatImageView imageView;
    public final ConstraintLayout container;
    public final MaterialCardView card;
    public final MaterialButton primaryButton;
    @Nullable
    public final MaterialButton secondaryButton;
    public final AppCompatTextView titleView;
    @Bindable
    protected boolean primaryEnabled;
    @Bindable
    protected int buttonColor;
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
    protected String primaryText;
    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected String title;
    @Bindable
    protected int cardTint;
    @Bindable
    protected int titleColor;
    @Bindable
    protected boolean secondaryEnabled;
    @Bindable
    protected Drawable imageDrawable;
    /**
     * localFieldCount goes to ViewDataBinding as the number of observed fields; the subclass
     * passes 0 and supplies the views from its mapped array, with rootFrame first.
     */
    protected ItemCardWithImageLayoutBase(Object bindingComponent, View root, int localFieldCount
            , FrameLayout rootFrame
            , AppCompatImageView imageView
            , ConstraintLayout container
            , MaterialCardView card
            , MaterialButton primaryButton
            , MaterialButton secondaryButton
            , AppCompatTextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootFrame = rootFrame;
        this.imageView = imageView;
        this.container = container;
        this.card = card;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
    }
}
