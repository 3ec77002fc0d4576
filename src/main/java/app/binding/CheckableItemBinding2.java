/*
 * Abstract holder for a check box, an icon and a container view plus one selectable-item variable.
 * Its static factories inflate the additional_account_item layout and return the concrete binding
 * created for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.accounts.ui.ItemModels;
import md.esempla.mtc.R;

public abstract class CheckableItemBinding2 extends ViewDataBinding {
    public final MaterialCheckBox checkBox;
    public final FrameLayout container;
    public final AppCompatImageView icon;
    protected ItemModels.SelectableItemModel item;

    /**
     * SelectableItemBinding, for example, stores the model in item, marks it dirty and requests a
     * rebind of the views showing it.
     */
    public abstract void setItem(ItemModels.SelectableItemModel selectableItemModel);

    protected CheckableItemBinding2(Object component, View view, int i, MaterialCheckBox materialCheckBox, AppCompatImageView appCompatImageView, FrameLayout frameLayout) {
        super(component, view, i);
        this.checkBox = materialCheckBox;
        this.icon = appCompatImageView;
        this.container = frameLayout;
    }

    public static CheckableItemBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflateWithBinder(layoutInflater, viewGroup, attachToRoot, null);
    }

    public static CheckableItemBinding2 inflateWithBinder(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the binding produced for this layout is not a
        // CheckableItemBinding2.
        return (CheckableItemBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.additional_account_item, viewGroup, attachToRoot, component);
    }
}
