/*
 * Abstract binding for the roaming rate item layout. It holds the name, price and description text
 * views, keeps the tarif to show for subclasses, and offers static inflate methods that build the
 * layout and return its binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public abstract class TarifItemBinding extends
        ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView nameView;
    public final androidx.appcompat.widget.AppCompatTextView priceView;
    public final androidx.appcompat.widget.AppCompatTextView descriptionView;

    protected md.esempla.mtc.api.model.options.Tarif tarif;

    protected TarifItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               androidx.appcompat.widget.AppCompatTextView nameView,
                               androidx.appcompat.widget.AppCompatTextView priceView,
                               androidx.appcompat.widget.AppCompatTextView descriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.priceView = priceView;
        this.descriptionView = descriptionView;
    }

    /**
     * Delegates to the four-argument form with a null binding component.
     */
    public static TarifItemBinding inflate(LayoutInflater inflater,
                                           ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static TarifItemBinding inflate(LayoutInflater inflater,
                                           ViewGroup root, boolean attachToRoot,
                                           Object bindingComponent) {
        // The cast holds only if the binding class of roaming_rate_item_layout extends this one.
        // When attachToRoot is true, the inflated view is also added to root.
        return (TarifItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.roaming_rate_item_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Subclasses decide how a new tarif reaches the three text views.
     */
    public abstract void setTarif(md.esempla.mtc.api.model.options.Tarif tarif);

}
