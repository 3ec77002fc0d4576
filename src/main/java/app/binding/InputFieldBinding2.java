/*
 * Binding for an input row with a button, an edit text and a label, holding one bindable click
 * listener that a subclass applies.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class InputFieldBinding2 extends ViewDataBinding {
    public final AppCompatButton button;
    public final EditText input;
    public final AppCompatTextView label;
    protected View.OnClickListener listener;

    /**
     * Views are assigned once, in this parameter order, and stay final.
     */
    protected InputFieldBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppCompatButton button, EditText input,
                                 AppCompatTextView label) {
        super(_bindingComponent, _root, _localFieldCount);

        this.button = button;
        this.input = input;
        this.label = label;
    }

    public abstract void setListener(@Nullable View.OnClickListener listener);

}
