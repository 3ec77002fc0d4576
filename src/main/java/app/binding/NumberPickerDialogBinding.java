/*
 * Abstract data-binding holder for a number-picker dialog. A subclass constructor passes in the
 * minus and plus buttons, input field, picker, labels, title and confirm button once. It declares
 * setters for a step value and a shared click listener, which a concrete subclass applies to those
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class NumberPickerDialogBinding extends ViewDataBinding {

    public final AppCompatButton minusButton;
    public final LinearLayout pickerLayout;
    public final AppCompatButton plusButton;
    public final EditText inputField;
    public final AppCompatTextView titleText;
    public final LinearLayout buttonsLayout;
    public final NumberPicker picker;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatButton confirmButton;

    /**
     * Kept as an int with no range check here. Any limits depend on the subclass that applies it.
     */
    protected int step;

    protected View.OnClickListener clickListener;

    /**
     * The view parameters must arrive in the same order the generating subclass casts them. Two
     * AppCompatButton or two LinearLayout arguments could be swapped without a compile error.
     */
    protected NumberPickerDialogBinding(final Object component,
            final View root,
            final int index,
            final AppCompatButton minusButton,
            final LinearLayout pickerLayout,
            final AppCompatButton plusButton,
            final EditText inputField,
            final AppCompatTextView titleText,
            final LinearLayout buttonsLayout,
            final NumberPicker picker,
            final AppCompatTextView labelOne,
            final AppCompatTextView labelTwo,
            final AppCompatButton confirmButton) {

        super(component, root, index);

        this.minusButton = minusButton;
        this.pickerLayout = pickerLayout;
        this.plusButton = plusButton;
        this.inputField = inputField;
        this.titleText = titleText;
        this.buttonsLayout = buttonsLayout;
        this.picker = picker;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.confirmButton = confirmButton;
    }

    public abstract void setStep(int value);

    /**
     * One listener is meant to serve several buttons, so the subclass's handler has to tell them
     * apart by view.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
