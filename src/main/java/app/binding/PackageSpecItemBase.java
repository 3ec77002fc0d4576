package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.account.PackageSpec;

/**
 * Binding for one package entry with name and price texts. Subclasses implement setPackageSpec and
 * read the protected field.
 */
public abstract class PackageSpecItemBase extends ViewDataBinding {
    protected PackageSpec packageSpec;
    public final AppCompatTextView nameText;
    public final AppCompatTextView priceText;
    protected PackageSpecItemBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView nameText, AppCompatTextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.priceText = priceText;
    }
    public abstract void setPackageSpec(PackageSpec packageSpec);
    public static PackageSpecItemBase inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // The return value is discarded. The overload below receives a null component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static PackageSpecItemBase inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast requires package_spec_item to produce a PackageSpecItemBase subclass, or a
        // ClassCastException is thrown.
        return (PackageSpecItemBase)ViewDataBinding.inflateInternal(inflater, R.layout.package_spec_item, root, attachToRoot, component);
    }
}
