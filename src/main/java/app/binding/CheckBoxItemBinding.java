/*
 * Abstract binding for the quiz check-item layout. It holds the checkbox and its title view, keeps
 * a label and a click listener for subclasses, and offers static inflate methods that build the
 * layout and return its binding.
 */
package app.binding;

import md.esempla.mtc.R;

public abstract class CheckBoxItemBinding extends
        androidx.databinding.ViewDataBinding {

    public final com.google.android.material.checkbox.MaterialCheckBox checkBox;
    public final androidx.appcompat.widget.AppCompatTextView titleView;

    protected java.lang.String label;
    protected android.view.View.OnClickListener clickHandler;

    protected CheckBoxItemBinding(java.lang.Object _bindingComponent, android.view.View _root,
                                  int _localFieldCount,
                                  com.google.android.material.checkbox.MaterialCheckBox checkBox,
                                  androidx.appcompat.widget.AppCompatTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.titleView = titleView;
    }

    /**
     * Convenience overload that delegates with a null binding component.
     */
    public static CheckBoxItemBinding inflate(android.view.LayoutInflater inflater,
                                              android.view.ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static CheckBoxItemBinding inflate(android.view.LayoutInflater inflater,
                                              android.view.ViewGroup root, boolean attachToRoot,
                                              java.lang.Object bindingComponent) {
        // inflateInternal inflates layout_quiz_check_item and returns its binding. The cast
        // succeeds only if that layout's binding class extends this one, and with attachToRoot
        // true the new view is also added to root.
        return (CheckBoxItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_quiz_check_item, root, attachToRoot, bindingComponent);
    }
    public abstract void setOnItemClickListener(android.view.View.OnClickListener clickHandler);
    public abstract void setLabel(java.lang.String label);

}
