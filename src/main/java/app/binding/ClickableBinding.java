/*
 * Declares the abstract binding for the R.layout.layout_item_score_more item, which holds one
 * bindable click listener. Callers inflate it through either static inflate overload and then pass
 * a listener to setClickListener. A concrete subclass implements setClickListener and pushes the
 * listener onto the views.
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

public abstract class ClickableBinding extends ViewDataBinding {
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected ClickableBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);

    @NonNull
    public static ClickableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component when the caller has none to pass.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ClickableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while the binding built for this layout is a ClickableBinding
        // subclass; inflateInternal returns whatever binding belongs to the layout.
        return (ClickableBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_score_more, root, attachToRoot, bindingComponent);
    }
}
