/*
 * Declares the typed views of a form: name and email inputs, a two-option radio group, three
 * sections, help, caption and footer texts, and submit and cancel buttons. The protected
 * constructor receives each view from a subclass and stores it in a final field. Two abstract
 * setters, one for a click handler and one for an int step, are left to subclasses, which keep the
 * values in mClickHandler and step.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding2 extends ViewDataBinding {

    //  Bindings

    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final AppCompatTextView titleLabel;
    public final AppCompatTextView subtitleLabel;
    public final AppCompatRadioButton optionOne;
    public final AppCompatTextView optionOneLabel;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final LinearLayout sectionThree;
    public final TextView helpText;
    public final AppCompatTextView captionText;
    public final AppCompatButton submitButton;
    public final TextInputEditText nameInput;
    public final AppCompatTextView nameLabel;
    public final TextInputLayout nameLayout;
    public final LinearLayout optionsContainer;
    public final AppCompatRadioButton optionTwo;
    public final RadioGroup optionGroup;
    public final AppCompatTextView footerLabel;
    public final AppCompatTextView footerText;
    public final AppCompatButton cancelButton;

    /**
     * Parameters must arrive in this exact order. Same-typed parameters, such as nameInput and
     * emailInput or the many AppCompatTextView labels, would still compile if swapped, and would
     * then bind the wrong views.
     */
    protected FormBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText emailInput
        , TextInputLayout emailLayout
        , AppCompatTextView titleLabel
        , AppCompatTextView subtitleLabel
        , AppCompatRadioButton optionOne
        , AppCompatTextView optionOneLabel
        , LinearLayout sectionOne
        , LinearLayout sectionTwo
        , LinearLayout sectionThree
        , TextView helpText
        , AppCompatTextView captionText
        , AppCompatButton submitButton
        , TextInputEditText nameInput
        , AppCompatTextView nameLabel
        , TextInputLayout nameLayout
        , LinearLayout optionsContainer
        , AppCompatRadioButton optionTwo
        , RadioGroup optionGroup
        , AppCompatTextView footerLabel
        , AppCompatTextView footerText
        , AppCompatButton cancelButton
    ) {
        // Each view is assigned once and the fields are final, so a later rebind cannot replace a
        // view.
        super(_bindingComponent, _root, _localFieldCount);
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.optionOne = optionOne;
        this.optionOneLabel = optionOneLabel;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.helpText = helpText;
        this.captionText = captionText;
        this.submitButton = submitButton;
        this.nameInput = nameInput;
        this.nameLabel = nameLabel;
        this.nameLayout = nameLayout;
        this.optionsContainer = optionsContainer;
        this.optionTwo = optionTwo;
        this.optionGroup = optionGroup;
        this.footerLabel = footerLabel;
        this.footerText = footerText;
        this.cancelButton = cancelButton;
    }

    public abstract void setClickHandler(View.OnClickListener clickHandler);
    /**
     * step is a plain int with no range given here; a subclass decides how it is used.
     */
    public abstract void setStep(int step);
    /**
     * Protected storage for the two setters' values, so subclasses can read them while binding.
     */
    protected android.view.View.OnClickListener mClickHandler;
    protected int step;
}
