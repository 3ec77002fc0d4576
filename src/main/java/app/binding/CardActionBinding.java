/*
 * Holds the views and bindable values for a clickable card row with an icon and a label.
 * Subclasses store a click listener, an icon drawable, label text and a text color through the
 * abstract setters, and apply them to the title, container and image views. The static inflate
 * methods build the layout and return its binding object.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;

public abstract class CardActionBinding extends ViewDataBinding {

    /**
     * The bindable fields are written by the subclass setters and read when bindings run. Each one
     * stays null or zero until its setter is called.
     */
    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected Drawable icon;
    @Bindable
    protected String label;
    /**
     * Packed color int, zero until setTextColor runs.
     */
    @Bindable
    protected int textColor;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Only stores the view references the subclass passes in. localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected CardActionBinding(final Object bindingComponent, final View root,
                                final int localFieldCount, final AppCompatTextView titleView,
                                final FrameLayout container, final AppCompatImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.container = container;
        this.imageView = imageView;
    }

    /**
     * Delegates to the four-argument overload with a null binding component.
     */
    public static CardActionBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static CardActionBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding registered for it. The cast
        // requires that binding to be a CardActionBinding or a subclass of it.
        return (CardActionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.option_divider, root, attachToRoot, bindingComponent);
    }

    public abstract void setClickListener(@Nullable final View.OnClickListener clickListener);

    public abstract void setTextColor(final int textColor);

    public abstract void setIcon(@Nullable final Drawable icon);

    public abstract void setLabel(@Nullable final String label);
}
