/*
 * Abstract base for the preference_screen_faq layout, holding container, content, icon, icon-frame
 * and two text views plus a click listener and a store category. Subclasses push the variables
 * into the views through the abstract setters. The static factories inflate the layout and cast
 * the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.StoreCategory;

public abstract class StoreCategoryBinding2 extends ViewDataBinding {
    public final LinearLayout container;
    public final LinearLayout contentLayout;
    public final AppCompatImageView icon;
    public final FrameLayout iconFrame;
    public final TextView nameText;
    public final TextView summaryText;
    /**
     * Both start as null. getCategory returns the category field as it stands, so it is null until
     * something assigns it.
     */
    protected View.OnClickListener clickListener = null;
    protected StoreCategory category = null;

    public abstract void setCategory(StoreCategory storeCategory);

    public abstract void setClickListener(View.OnClickListener onClickListener);

    /**
     * Views are passed by position, and the two TextViews share a type, so swapping them compiles
     * but shows each text in the other view.
     */
    protected StoreCategoryBinding2(Object component, View view, int i, LinearLayout linearLayout, AppCompatImageView appCompatImageView, FrameLayout frameLayout, TextView textView, TextView textView2, LinearLayout linearLayout2) {
        super(component, view, i);
        this.container = linearLayout;
        this.icon = appCompatImageView;
        this.iconFrame = frameLayout;
        this.nameText = textView;
        this.summaryText = textView2;
        this.contentLayout = linearLayout2;
    }

    public static StoreCategoryBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflateWithBinder(layoutInflater, viewGroup, attachToRoot, null);
    }

    public static StoreCategoryBinding2 inflateWithBinder(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the layout yields a binding of a different class.
        return (StoreCategoryBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.preference_screen_faq, viewGroup, attachToRoot, component);
    }

    public StoreCategory getCategory() {
        return this.category;
    }
}
