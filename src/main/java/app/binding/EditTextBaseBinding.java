/*
 * Abstract data-binding holder for a layout with an edit text, a submit button and a message view.
 * The constructor stores the views that a concrete binding resolves, and wiring the click listener
 * is left to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBaseBinding extends ViewDataBinding {

    public final EditText inputField;
    public final AppCompatButton submitButton;
    public final AppCompatTextView messageView;
    protected View.OnClickListener clickListener;

    protected EditTextBaseBinding(Object component, View root, int localFieldCount,
                                  EditText inputField, AppCompatButton submitButton,
                                  AppCompatTextView messageView) {
        super(component, root, localFieldCount);
        this.inputField = inputField;
        this.submitButton = submitButton;
        this.messageView = messageView;
    }

    /**
     * Nothing here writes clickListener; only an implementation of this setter can.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
