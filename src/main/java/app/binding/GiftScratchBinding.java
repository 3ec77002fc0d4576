/*
 * Abstract data-binding holder for the gift scratch screen. A subclass constructor passes in
 * eleven views once, and they stay fixed for the binding's lifetime. The class keeps the bindable
 * state (title, scratch flag, gift, scratch bitmap, button text, listener, count) in protected
 * fields and declares one setter per field. In GiftScratchBindingImpl each setter except setCount
 * marks a dirty bit and requests a rebind, and executeBindings then pushes the changed state into
 * these views.
 */
package app.binding;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.nicklibrary.view.ScratchView;

import md.esempla.mtc.api.model.promo.Gift;

public abstract class GiftScratchBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView backgroundImage;
    public final CardView cardView;
    public final AppCompatImageView giftImage;
    public final AppCompatImageView overlayImage;
    public final RecyclerView listView;
    public final AppCompatTextView descriptionText;
    public final ScratchView scratchView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView statusText;
    public final AppCompatButton actionButton;

    protected String title;

    /**
     * Drives whether the action button is enabled, not whether the scratch view is shown.
     * Visibility follows the gift's validation instead.
     */
    protected boolean scratchEnabled;

    /**
     * May be null. The subclass then treats the gift as not validated and loads no images.
     */
    protected Gift gift;

    protected Bitmap scratchImage;

    protected String buttonText;

    protected View.OnClickListener clickListener;

    /**
     * Kept for callers only: the subclass stores it without scheduling any view update.
     */
    protected int count;

    /**
     * The order of the view parameters has to match the casts in GiftScratchBindingImpl's private
     * constructor, which feeds them from the mapBindings array.
     */
    protected GiftScratchBinding(final Object component, final View root, final int index,
            final ConstraintLayout rootLayout, final AppCompatImageView backgroundImage,
            final CardView cardView, final AppCompatImageView giftImage,
            final AppCompatImageView overlayImage, final RecyclerView listView,
            final AppCompatTextView descriptionText, final ScratchView scratchView,
            final AppCompatTextView titleText, final AppCompatTextView statusText,
            final AppCompatButton actionButton) {

        super(component, root, index);

        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.cardView = cardView;
        this.giftImage = giftImage;
        this.overlayImage = overlayImage;
        this.listView = listView;
        this.descriptionText = descriptionText;
        this.scratchView = scratchView;
        this.titleText = titleText;
        this.statusText = statusText;
        this.actionButton = actionButton;
    }

    public abstract void setTitle(final String value);

    public abstract void setScratchEnabled(final boolean value);

    public abstract void setGift(final Gift value);

    public abstract void setScratchImage(final Bitmap value);

    public abstract void setButtonText(final String value);

    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * In GiftScratchBindingImpl this only stores the value. It sets no dirty bit, sends no
     * notification and requests no rebind.
     */
    public abstract void setCount(int value);
}
