/*
 * Holds typed handles for a units detail item: an icon, title, value and footer texts, two layouts
 * and two guidelines. It also holds the UnitsDetails variable, whose binding is left to a
 * subclass's setUnitsDetails. The inflate pair builds the binding from
 * R.layout.unit_bb_detail_item. The short form passes a null component to the long form, which
 * casts what inflateInternal returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.units.UnitsDetails;

public abstract class UnitsDetailsBaseBinding extends ViewDataBinding  {
    public final AppCompatTextView titleText;
    public final ConstraintLayout contentLayout;
    public final Guideline startGuide;
    public final ConstraintLayout root;
    public final Guideline endGuide;
    public final LinearLayout footer;
    protected UnitsDetails unitsDetails;
    public final AppCompatTextView footerText;
    public final ImageView icon;
    public final AppCompatTextView valueText;

    /**
     * Every field is final, so each view reference stays fixed for the life of the binding after
     * this constructor.
     */
    protected UnitsDetailsBaseBinding(Object bindingComponent, View view, int localFieldCount, ImageView icon, Guideline startGuide, Guideline endGuide, AppCompatTextView titleText, ConstraintLayout root, ConstraintLayout contentLayout, AppCompatTextView valueText, LinearLayout footer, AppCompatTextView footerText) {
        super(bindingComponent, view, localFieldCount);
        this.icon = icon;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.titleText = titleText;
        this.root = root;
        this.contentLayout = contentLayout;
        this.valueText = valueText;
        this.footer = footer;
        this.footerText = footerText;
    }

    public abstract void setUnitsDetails(UnitsDetails unitsDetails);

    /**
     * The result of getDefaultComponent is discarded, and the component passed on is null.
     */
    public static UnitsDetailsBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return UnitsDetailsBaseBinding.inflate(inflater, parent, attachToParent, null);
    }

    /**
     * attachToParent decides whether the inflated root is added to parent, following the usual
     * LayoutInflater rules.
     */
    public static UnitsDetailsBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (UnitsDetailsBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.unit_bb_detail_item, parent, attachToParent, bindingComponent);
    }
}
