/*
 * Abstract data-binding holder for a card layout. A subclass constructor hands it the card, icon
 * image, container and title views once, and it declares label, icon and click-listener setters
 * that a concrete subclass must carry out.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding2 extends ViewDataBinding {

    public final CardView cardView;
    public final AppCompatImageView iconImage;
    public final LinearLayout container;
    public final AppCompatTextView titleText;

    /**
     * These three fields hold the last values given to the setters. The base class never reads
     * them, so how they reach the views is up to the implementing subclass.
     */
    protected String label;

    protected Drawable icon;

    protected View.OnClickListener clickListener;

    protected CardItemBinding2(final Object component, final View root, final int index,
            final CardView cardView, final AppCompatImageView iconImage, final LinearLayout container,
            final AppCompatTextView titleText
    ) {
        super(component, root, index);

        this.cardView = cardView;
        this.iconImage = iconImage;
        this.container = container;
        this.titleText = titleText;
    }

    public abstract void setLabel(final String value);

    public abstract void setIcon(final Drawable value);

    public abstract void setClickListener(final View.OnClickListener clickListener);
}
