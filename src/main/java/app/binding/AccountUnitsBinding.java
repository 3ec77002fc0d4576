/*
 * Declares the view handles and the bound AccountUnitsDetails variable for the sub_unit_item
 * layout, and inflates that layout through the data-binding runtime. Callers inflate it and then
 * pass details to setAccountUnits, which a concrete subclass implements.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.units.AccountUnitsDetails;

public abstract class AccountUnitsBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView amountView;

    public final Guideline bottomGuide;

    public final androidx.appcompat.widget.AppCompatTextView footerView;

    public final ImageView icon;

    public final androidx.appcompat.widget.AppCompatTextView labelView;

    public final Guideline middleGuide;

    public final Guideline startGuide;

    public final androidx.appcompat.widget.AppCompatTextView totalView;

    /**
     * Not assigned in this class or its constructor, so it starts null; setting it is left to
     * subclasses.
     */
    protected AccountUnitsDetails accountUnits;

    public final Guideline topGuide;

    public final androidx.appcompat.widget.AppCompatTextView valueView;

    /**
     * The subclass resolves the views and passes them in, in an order that differs from the field
     * order; the int i goes straight to ViewDataBinding.
     */
    protected AccountUnitsBinding(Object obj, View view, int i, androidx.appcompat.widget.AppCompatTextView amountView, androidx.appcompat.widget.AppCompatTextView footerView, androidx.appcompat.widget.AppCompatTextView labelView, ImageView icon, Guideline bottomGuide, Guideline middleGuide, Guideline startGuide, Guideline topGuide, androidx.appcompat.widget.AppCompatTextView totalView, androidx.appcompat.widget.AppCompatTextView valueView) {
        super(obj, view, i);
        this.amountView = amountView;
        this.footerView = footerView;
        this.labelView = labelView;
        this.icon = icon;
        this.bottomGuide = bottomGuide;
        this.middleGuide = middleGuide;
        this.startGuide = startGuide;
        this.topGuide = topGuide;
        this.totalView = totalView;
        this.valueView = valueView;
    }

    /**
     * Delegates with a null binding component. z is the attach-to-parent flag, so true adds the
     * inflated root to viewGroup.
     */
    public static AccountUnitsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(layoutInflater, viewGroup, z, null);
    }

    /**
     * Inflates R.layout.sub_unit_item and casts the result, so it only works while the
     * data-binding runtime maps that layout to a subclass of this type; obj is the component
     * handed to the runtime.
     */
    public static AccountUnitsBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (AccountUnitsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.sub_unit_item, viewGroup, z, obj);
    }

    /**
     * Abstract, so the concrete binding decides how the details reach the views.
     */
    public abstract void setAccountUnits(AccountUnitsDetails accountUnitsDetails);
}
