/*
 * Holds the views and bound values of an account unit row. Its eleven view references arrive
 * through the constructor and stay fixed. The account unit, index, label, three flags and click
 * listener are protected fields, and the abstract setters leave it to a subclass to fill them and
 * apply them to the views. Callers get an instance from either static inflate method; the shorter
 * one delegates to the longer with a null binding component, and the result is cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.units.AccountUnit;

public abstract class AccountUnitBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView amountView;
    @NonNull
    public final AppCompatImageView arrowIcon;
    @NonNull
    public final TextView balanceView;
    @NonNull
    public final AppCompatImageView checkIcon;
    @NonNull
    public final TextView currencyView;
    @NonNull
    public final AppCompatImageView lockIcon;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView labelView;
    // variables
    @Nullable
    protected AccountUnit accountUnit;
    /**
     * Row position and three display flags, declared here with Java defaults of 0 and false until
     * the abstract setters below give them values.
     */
    protected int index;
    protected boolean editable;
    protected boolean highlighted;
    protected boolean enabled;
    @Nullable
    protected String label;
    // listeners
    @Nullable
    protected android.view.View.OnClickListener clickListener;

    /**
     * The argument order differs from the field declaration order above, so callers must pass
     * views by position as listed here; each argument lands in the public final field of the same
     * name.
     */
    protected AccountUnitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameView
        , ConstraintLayout root
        , TextView amountView
        , AppCompatImageView checkIcon
        , AppCompatImageView lockIcon
        , AppCompatImageView arrowIcon
        , TextView labelView
        , TextView subtitleView
        , TextView balanceView
        , TextView currencyView
        , TextView statusView
        ) {
            super(_bindingComponent, _root, _localFieldCount);

        this.nameView = nameView;
        this.root = root;
        this.amountView = amountView;
        this.checkIcon = checkIcon;
        this.lockIcon = lockIcon;
        this.arrowIcon = arrowIcon;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
        this.balanceView = balanceView;
        this.currencyView = currencyView;
        this.statusView = statusView;
    }
    // setters
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
    public abstract void setEditable(boolean Editable);
    public abstract void setHighlighted(boolean Highlighted);
    public abstract void setEnabled(boolean Enabled);
    public abstract void setIndex(int Index);
    public abstract void setAccountUnit(@Nullable AccountUnit AccountUnit);
    public abstract void setLabel(@Nullable String Label);

    // Methods
    @NonNull
    public static AccountUnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component returned here is discarded; the call is followed by delegation
        // with a null binding component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static AccountUnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the unit_item_new_layout resource through inflateInternal; the cast throws
        // ClassCastException if that layout's binding is not an AccountUnitBinding.
        return (AccountUnitBinding)ViewDataBinding.inflateInternal(inflater, R.layout.unit_item_new_layout, root, attachToRoot, bindingComponent);
    }

}
