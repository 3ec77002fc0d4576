/*
 * Declares the views and four bindable values of a list item with an image, an image button, a
 * title and a clickable container, and inflates that item layout. Callers use either inflate
 * overload; the one without a component passes DataBindingUtil's default binding component.
 * Subclasses implement the four setters that store each value and schedule a rebind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public abstract class IconItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    /**
     * A plain int, so it can go straight to setTextColor; it has no null state and holds 0 until
     * the setter runs.
     */
    @Bindable
    protected int mTextColor;
    @Bindable
    protected android.graphics.drawable.Drawable mIcon;
    @Bindable
    protected java.lang.String mTitle;
    protected IconItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , androidx.appcompat.widget.AppCompatImageView iconButton
        , androidx.constraintlayout.widget.ConstraintLayout itemLayout
        , androidx.appcompat.widget.AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.iconButton = iconButton;
        this.itemLayout = itemLayout;
        this.titleText = titleText;
    }
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
    public abstract void setTextColor(int TextColor);
    public abstract void setIcon(@Nullable android.graphics.drawable.Drawable Icon);
    public abstract void setTitle(@Nullable java.lang.String Title);
    @NonNull
    public static IconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the item layout and returns the binding created for it; root
        // and attachToRoot behave as in LayoutInflater.inflate.
        return ViewDataBinding.<IconItemBinding>inflateInternal(inflater, R.layout.intallment_item, root, attachToRoot, component);
    }

}
