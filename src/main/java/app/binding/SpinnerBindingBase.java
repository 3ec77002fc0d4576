/*
 * Abstract binding base holding three fixed views, two text views and a spinner, plus two string
 * variables. Subclasses implement the setters; the getters here return the protected fields, which
 * stay null until a subclass assigns them.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/** The base of layout_list_request's binding: a label, a value and a spinner. */
public abstract class SpinnerBindingBase extends ViewDataBinding {
    public final AppCompatTextView dayTextView;
    public final AppCompatSpinner spinner;
    public final AppCompatTextView monthTextView;
    protected String valueText;
    protected String labelText;

    protected SpinnerBindingBase(Object bindingComponent, View view, int localFieldCount,
                                 AppCompatTextView dayTextView, AppCompatSpinner spinner, AppCompatTextView monthTextView) {
        super(bindingComponent, view, localFieldCount);
        this.dayTextView = dayTextView;
        this.spinner = spinner;
        this.monthTextView = monthTextView;
    }

    public abstract void setValueText(String valueText);

    public abstract void setLabelText(String labelText);

    /**
     * Returns null until a subclass assigns valueText.
     */
    public String getValueText() {
        return valueText;
    }

    public String getLabelText() {
        return labelText;
    }
}
