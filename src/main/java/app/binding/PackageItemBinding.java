/*
 * Gives typed access to the views of a package card and declares setters for the inputs it shows:
 * a package model, an icon drawable, three state flags and a click listener. The static inflate
 * methods create an instance by inflating R.layout.package_item through
 * ViewDataBinding.inflateInternal; the three-argument form delegates with a null binding
 * component. The protected fields keep each value handed to a setter so the concrete subclass can
 * read it when it binds.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.account.MtcPackage;

public abstract class PackageItemBinding extends ViewDataBinding {
    
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final CardView card;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView titleView;
    /**
     * Flag fields default to false and reference fields to null, which is what a subclass reads
     * for any setter that has not been called.
     */
    protected boolean checked;
    protected boolean expanded;
    protected boolean selected;
    protected Drawable icon;
    protected OnClickListener clickListener;
    /**
     * Filled through setPackage; the field is named pkg because package is a reserved word in
     * Java.
     */
    protected MtcPackage pkg;

    /**
     * Parameter order differs from field declaration order; subclasses must pass views in this
     * parameter order, and swapping two views of the same type still compiles but binds the wrong
     * one.
     */
    protected PackageItemBinding(Object bindingComponent, View root, int localFieldCount,
                                 LinearLayout container, AppCompatButton button,
                                 AppCompatImageView iconView, LinearLayout detailsLayout,
                                 AppCompatTextView titleView, RelativeLayout rootLayout,
                                 CardView card, AppCompatTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.button = button;
        this.iconView = iconView;
        this.detailsLayout = detailsLayout;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.card = card;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static PackageItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards with a null binding component; the layout id, root and attach flag reach
        // inflateInternal unchanged.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static PackageItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot,
                                             @Nullable Object bindingComponent) {
        // attachToRoot follows LayoutInflater rules: when true and root is non-null, the inflated
        // card is added to root; the cast fails with ClassCastException if the layout's binding is
        // not a PackageItemBinding.
        return (PackageItemBinding) inflateInternal(inflater, R.layout.package_item, root, attachToRoot,
                bindingComponent);
    }

    public abstract void setSelected(boolean value);

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void setChecked(boolean checked);

    public abstract void setClickListener(@Nullable OnClickListener clickListener);

    public abstract void setPackage(@Nullable MtcPackage pkg);

    public abstract void setExpanded(boolean expanded);
}
