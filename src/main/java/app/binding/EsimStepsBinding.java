/*
 * Declares the abstract binding for R.layout.esim_step_item. It exposes its title TextView and a
 * LinearLayout as public fields and holds one bindable EsimSteps value. Callers inflate it with
 * either inflate overload and pass the step to setSteps, which a concrete subclass implements.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.EsimSteps;

public abstract class EsimStepsBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout root;
    /**
     * Holds the last step given to setSteps, or null if none has been given.
     */
    @Bindable
    protected EsimSteps mEsimSteps;

    protected EsimStepsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , LinearLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.root = root;
    }
    public abstract void setSteps(@Nullable EsimSteps Steps);

    @NonNull
    public static EsimStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EsimStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // This cast is right only while the layout's binding class extends EsimStepsBinding.
        return (EsimStepsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.esim_step_item, root, attachToRoot, bindingComponent);
    }
}
