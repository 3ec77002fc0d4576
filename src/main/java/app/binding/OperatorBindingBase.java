/*
 * Abstract binding for an operator card. It exposes the container that holds the tariff rows and
 * one operator variable, and inflates its own layout through data binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.Operator;

/** The base of roaming_rate_card_item_layout's binding: an operator and the list of its tariffs. */
public abstract class OperatorBindingBase extends ViewDataBinding {
    public final LinearLayout tarifsView;
    protected Operator operator;

    protected OperatorBindingBase(Object bindingComponent, View view, int localFieldCount, LinearLayout tarifsView) {
        super(bindingComponent, view, localFieldCount);
        this.tarifsView = tarifsView;
    }

    public abstract void setOperator(Operator operator);

    public Operator getOperator() {
        return operator;
    }

    public static OperatorBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the app-wide default binding component, which is null when none has been set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static OperatorBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // inflateInternal inflates roaming_rate_card_item_layout and builds its binding; the cast
        // relies on that layout's binding class extending this base.
        return (OperatorBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.roaming_rate_card_item_layout, parent, attachToParent, bindingComponent);
    }
}
