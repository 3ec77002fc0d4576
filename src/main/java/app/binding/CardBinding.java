/*
 * Declares a card's views, one button, six image views and a title text view, alongside the text
 * and click listener that the abstract setters leave to a subclass to store and apply.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatImageView imageBottom;
    @NonNull
    public final AppCompatImageView imageEnd;
    @NonNull
    public final AppCompatImageView imageSide;
    @NonNull
    public final AppCompatImageView imageStart;
    @NonNull
    public final AppCompatImageView imageTop;
    @NonNull
    public final AppCompatTextView titleView;
    // variables
    @Nullable
    protected String text;
    // listeners
    @Nullable
    protected android.view.View.OnClickListener clickListener;

    /**
     * Views come in the order main image, button, the start, end, top, bottom and side images,
     * then the title; each is kept in the public final field of the same name, fixed for the
     * binding's lifetime.
     */
    protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView image
        , AppCompatButton button
        , AppCompatImageView imageStart
        , AppCompatImageView imageEnd
        , AppCompatImageView imageTop
        , AppCompatImageView imageBottom
        , AppCompatImageView imageSide
        , AppCompatTextView titleView
        ) {
            super(_bindingComponent, _root, _localFieldCount);

        this.image = image;
        this.button = button;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.imageSide = imageSide;
        this.titleView = titleView;
    }
    // setters
    public abstract void setText(@Nullable String Text);
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);

}
