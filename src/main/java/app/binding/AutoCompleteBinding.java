/*
 * Holds references to an auto-complete text field and the text input layout around it; subclasses
 * pass both views into the constructor, which only stores them in the public final fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class AutoCompleteBinding extends ViewDataBinding {

    public final AppCompatAutoCompleteTextView autoCompleteField;
    public final TextInputLayout inputLayout;

    protected AutoCompleteBinding(Object obj, View view, int i, AppCompatAutoCompleteTextView appCompatAutoCompleteTextView, TextInputLayout textInputLayout) {
        super(obj, view, i);
        this.autoCompleteField = appCompatAutoCompleteTextView;
        this.inputLayout = textInputLayout;
    }

}
