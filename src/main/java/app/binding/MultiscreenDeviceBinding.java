/*
 * Declares the icon and container views and three bindable variables of a multiscreen device item.
 * Static factories inflate the item layout into its binding. Subclasses implement the setters,
 * which store a device, a click listener and a style object and schedule a rebind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.MultiscreenDevice;
import app.view.contract.OptionsView;

public abstract class MultiscreenDeviceBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;
    @Bindable
    protected MultiscreenDevice device;
    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected OptionsView style;
    public final LinearLayout container;

    protected MultiscreenDeviceBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconView, LinearLayout container){
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.container = container;
    }

    public static MultiscreenDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot){
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast relies on multiscreen_device_item producing a binding of this type.
     */
    public static MultiscreenDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent){
        return (MultiscreenDeviceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.multiscreen_device_item, root, attachToRoot, bindingComponent);
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setDevice(@Nullable MultiscreenDevice device);

    public abstract void setStyle(@Nullable OptionsView optionsView);
}
