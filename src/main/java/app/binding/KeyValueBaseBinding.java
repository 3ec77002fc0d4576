/*
 * Holds a title and a value text view for R.layout.invoice_item_header, plus the key/value and
 * text color variables, and leaves the change-tracking setters to a subclass. The short inflate
 * form passes a null component to the long form, which casts the inflated binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.units.KeyValue;

public abstract class KeyValueBaseBinding extends ViewDataBinding  {
    protected KeyValue keyValue;
    protected int textColor;
    /**
     * Both text views are assigned once by the constructor from views that the subclass has
     * mapped.
     */
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;

    protected KeyValueBaseBinding(Object bindingComponent, View view, int localFieldCount, AppCompatTextView titleText, AppCompatTextView valueText) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public abstract void setKeyValue(KeyValue keyValue);

    public abstract void setTextColor(int color);

    public static KeyValueBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return KeyValueBaseBinding.inflate(inflater, parent, attachToParent, null);
    }

    public static KeyValueBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (KeyValueBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.invoice_item_header, parent, attachToParent, bindingComponent);
    }
}
