/*
 * Holds direct references to seven views of a form with a title, an input field inside a row, and
 * submit, cancel, back and help controls, plus one bindable click listener. Subclasses receive the
 * views already located by the binding base class and implement setClickListener to store the
 * listener and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ButtonFormBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final LinearLayout inputRow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView helpIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    @Bindable
    protected View.OnClickListener mClickListener;
    protected ButtonFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView backIcon
        , androidx.appcompat.widget.AppCompatButton submitButton
        , androidx.appcompat.widget.AppCompatTextView titleText
        , TextInputEditText inputField
        , LinearLayout inputRow
        , androidx.appcompat.widget.AppCompatImageView helpIcon
        , androidx.appcompat.widget.AppCompatButton cancelButton
    ) {
        // The base class must be set up with the root view and the observable-field count before
        // the final view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.inputField = inputField;
        this.inputRow = inputRow;
        this.helpIcon = helpIcon;
        this.cancelButton = cancelButton;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);
}
