/*
 * Exposes a single NewViewPager from units_pager_layout, plus static inflate helpers that build
 * the binding for that layout.
 */
package app.binding;

import md.esempla.mtc.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.nicklibrary.utils.NewViewPager;


public abstract class PagerBinding extends ViewDataBinding {

    //  Bindings

    public final NewViewPager pager;

    protected PagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NewViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }
    public static PagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Convenience overload that forwards with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static PagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates units_pager_layout and returns its binding. The cast holds only
        // while that layout's binding class extends PagerBinding.
        return (PagerBinding)inflateInternal(inflater, R.layout.units_pager_layout, root, attachToRoot, bindingComponent);
    }

}
