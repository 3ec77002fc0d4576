/*
 * Abstract binding for the balance item layout, exposing its value and property text views and one
 * bound key-value item. Both inflate overloads end in inflateInternal with that layout, and the
 * shorter one supplies DataBindingUtil's default component. setItem is left to a subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import md.esempla.mtc.R;

public abstract class KeyValueBinding3 extends androidx.databinding.ViewDataBinding {
    protected md.esempla.mtc.api.model.units.KeyValue mItem;
    public final androidx.appcompat.widget.AppCompatTextView valueView;
    public final androidx.appcompat.widget.AppCompatTextView propertyView;


    protected KeyValueBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView valueView
            , androidx.appcompat.widget.AppCompatTextView propertyView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.valueView = valueView;
        this.propertyView = propertyView;
    }

    /**
     * Same as the four-argument form with the default binding component.
     */
    public static KeyValueBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static KeyValueBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                           Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<KeyValueBinding3>inflateInternal(inflater, R.layout.balance_item_layout, root, attachToRoot, bindingComponent);
    }

    public abstract void setItem(md.esempla.mtc.api.model.units.KeyValue Item);
}
