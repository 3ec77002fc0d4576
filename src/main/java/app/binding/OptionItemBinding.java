/*
 * Declares the eleven views of an option card, among them an add button, a switch, charge, count,
 * description and valability texts and a transfer row and button, plus bindable slots for an
 * Option, a click listener and an OptionsView model. Subclasses implement the three setters, and
 * the static inflate overloads build the binding from the option item layout, the shorter one
 * supplying DataBindingUtil's default component. A caller sets the option and model after
 * inflating, and the views reflect them after the next rebind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.view.contract.OptionsView;
import md.esempla.mtc.R;

public abstract class OptionItemBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton addButton;
    @NonNull
    public final CardView card;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView chargeText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView countText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrowIcon;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final RelativeLayout transferRow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView descriptionText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView transferButton;
    @NonNull
    public final SwitchCompat switchControl;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView valabilityLabel;
    /**
     * Source of the texts, visibilities and switch state shown on the card; the subclass reads it
     * through its getters.
     */
    @Bindable
    protected md.esempla.mtc.api.model.options.Option mOption;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    /**
     * Read by the subclass only for its toolbar color, which tints the add button.
     */
    @Bindable
    protected OptionsView mModel;
    /**
     * Each argument is assigned to the field of the same name, so the order must match; the
     * subclass decides which mapped view lands in each.
     */
    protected OptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton addButton
        , CardView card
        , androidx.appcompat.widget.AppCompatTextView chargeText
        , androidx.appcompat.widget.AppCompatTextView countText
        , androidx.appcompat.widget.AppCompatImageView arrowIcon
        , LinearLayout detailsLayout
        , RelativeLayout transferRow
        , androidx.appcompat.widget.AppCompatTextView descriptionText
        , androidx.appcompat.widget.AppCompatImageView transferButton
        , SwitchCompat switchControl
        , androidx.appcompat.widget.AppCompatTextView valabilityLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.card = card;
        this.chargeText = chargeText;
        this.countText = countText;
        this.arrowIcon = arrowIcon;
        this.detailsLayout = detailsLayout;
        this.transferRow = transferRow;
        this.descriptionText = descriptionText;
        this.transferButton = transferButton;
        this.switchControl = switchControl;
        this.valabilityLabel = valabilityLabel;
    }
    public abstract void setOption(@Nullable md.esempla.mtc.api.model.options.Option Option);
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
    public abstract void setModel(@Nullable OptionsView Model);
    @NonNull
    public static OptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding created for the inflated layout; root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return ViewDataBinding.<OptionItemBinding>inflateInternal(inflater, R.layout.option_item_layout, root, attachToRoot, component);
    }

}
