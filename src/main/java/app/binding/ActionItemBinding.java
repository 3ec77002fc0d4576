/*
 * Declares the typed view holder for the port_service_item layout. It keeps final references to a
 * frame and a text view, and holds a click handler and a subtitle for a concrete subclass to bind.
 * Its inflate helpers route through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public abstract class ActionItemBinding extends ViewDataBinding {
    public final FrameLayout mFrame;
    public final AppCompatTextView mText;
    protected View.OnClickListener mClickHandler;
    protected String mSubtitle;
    /**
     * The views arrive already resolved by a subclass, and the base only stores them, so the
     * references stay fixed for the life of the binding.
     */
    protected ActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frame, AppCompatTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mFrame = frame;
        this.mText = text;
    }
    public static ActionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is fetched but inflation runs without a component
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * The component argument goes straight to inflateInternal, and the three-argument overload
     * always passes null here.
     */
    public static ActionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.port_service_item, root, attachToRoot, component);
    }
    public abstract void setClickHandler(View.OnClickListener clickHandler);
    public abstract void setSubtitle(String subtitle);
}
