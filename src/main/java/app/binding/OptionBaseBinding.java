/*
 * Declares typed handles for an option item layout, including a toggle, a floating action button,
 * icons and several texts. It also declares variables for the option, its index, an OptionsView
 * and a click listener. A concrete subclass implements the four setters. The inflate pair creates
 * the binding from R.layout.option_new_item_layout, and the short form passes a null component to
 * the long form.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.Option;

import app.view.contract.OptionsView;

public abstract class OptionBaseBinding extends ViewDataBinding  {
    protected int itemIndex;
    public final AppCompatTextView labelText;
    public final AppCompatImageView arrowIcon;
    public final ConstraintLayout root;
    public final SwitchCompat toggle;
    protected Option option;
    protected OptionsView feature;
    protected View.OnClickListener clickListener;
    public final AppCompatTextView hintText;
    public final LinearLayout container;
    public final ImageView icon;
    public final AppCompatTextView subtitleText;
    public final FloatingActionButton fab;
    public final AppCompatTextView titleText;

    /**
     * Each view argument is stored once in the final field of the same name. The argument order
     * follows the subclass's slot mapping rather than the field order.
     */
    protected OptionBaseBinding(Object bindingComponent, View view, int localFieldCount, FloatingActionButton fab, AppCompatTextView titleText, AppCompatTextView subtitleText, ImageView icon, AppCompatImageView arrowIcon, LinearLayout container, ConstraintLayout root, AppCompatTextView labelText, SwitchCompat toggle, AppCompatTextView hintText) {
        super(bindingComponent, view, localFieldCount);
        this.fab = fab;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.icon = icon;
        this.arrowIcon = arrowIcon;
        this.container = container;
        this.root = root;
        this.labelText = labelText;
        this.toggle = toggle;
        this.hintText = hintText;
    }

    public abstract void setClickListener(View.OnClickListener listener);

    public abstract void setFeature(OptionsView feature);

    public abstract void setItemIndex(int index);

    public abstract void setOption(Option option);

    /**
     * The value returned by getDefaultComponent is not used, and null is what reaches
     * inflateInternal.
     */
    public static OptionBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return OptionBaseBinding.inflate(inflater, parent, attachToParent, null);
    }

    public static OptionBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (OptionBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.option_new_item_layout, parent, attachToParent, bindingComponent);
    }
}
