package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

/**
 * label and hint are protected so subclasses can read them when applying bindings. The subclasses
 * implement the setters below.
 */
public abstract class CheckableItemBase extends ViewDataBinding {
    protected String label;
    protected String hint;
    public final AppCompatCheckBox checkBox;
    public final AppCompatTextView titleText;
    protected CheckableItemBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatCheckBox checkBox, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.titleText = titleText;
    }
    public abstract void setLabel(String label);
    public abstract void setHint(String hint);
    public static CheckableItemBase inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // The return value is discarded. The overload below receives a null component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static CheckableItemBase inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast requires layout_checkbox_request to produce a CheckableItemBase subclass, or a
        // ClassCastException is thrown.
        return (CheckableItemBase)ViewDataBinding.inflateInternal(inflater, R.layout.layout_checkbox_request, root, attachToRoot, component);
    }
}
