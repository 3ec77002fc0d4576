/*
 * Declares the abstract binding for R.layout.balance_detail_item_layout, with public icon, label
 * and value views. It holds two bindable values: a KeyValue and an int position. Callers inflate
 * it with an inflate overload and then call setKeyValue and setPosition. A concrete subclass
 * decides how each value reaches the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public abstract class KeyValueBinding2 extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView label;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView value;
    /**
     * The row's data; setKeyValue accepts null.
     */
    @Bindable
    protected md.esempla.mtc.api.model.units.KeyValue mKeyValue;
    /**
     * Defaults to 0 and changes only through setPosition.
     */
    @Bindable
    protected int mPosition;

    protected KeyValueBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icon
        , androidx.appcompat.widget.AppCompatTextView label
        , androidx.appcompat.widget.AppCompatTextView value
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        this.value = value;
    }
    public abstract void setKeyValue(@Nullable md.esempla.mtc.api.model.units.KeyValue KeyValue);
    public abstract void setPosition(int Position);

    @NonNull
    public static KeyValueBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static KeyValueBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout's binding class must extend KeyValueBinding2 for this cast to succeed.
        return (KeyValueBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.balance_detail_item_layout, root, attachToRoot, bindingComponent);
    }
}
