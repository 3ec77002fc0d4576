/*
 * Base binding for the quiz input item layout, a text input layout wrapping an edit text. It keeps
 * the text and hint values for the subclass to apply. Its static inflate methods build that layout
 * and return its binding.
 */
package app.binding;

import md.esempla.mtc.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputBinding extends ViewDataBinding {

    public final TextInputEditText inputView;

    public final TextInputLayout inputLayout;

    /**
     * Last values given to setText and setHint; they stay null until set.
     */
    protected String text;
    protected String hint;

    protected TextInputBinding(Object obj, View view, int i, TextInputEditText textInputEditText, TextInputLayout textInputLayout) {
        super(obj, view, i);
        this.inputView = textInputEditText;
        this.inputLayout = textInputLayout;
    }

    /**
     * Inflates the quiz input item layout; with attachToParent false the parent only supplies
     * layout params.
     */
    @NonNull
    public static TextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, parent, attachToParent, null);
    }

    @NonNull
    public static TextInputBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_quiz_input_item, parent, attachToParent, component);
    }

    /**
     * Implemented by the subclass, which sends the text to the edit text and the hint to the
     * enclosing layout.
     */
    public abstract void setText(@Nullable String text);

    public abstract void setHint(@Nullable String hint);

}
