/*
 * Holds a form layout of seven text inputs, each paired with its TextInputLayout, plus a radio
 * group with three radio buttons, two rows, two labels, two icons, a guideline and a frame
 * container. The view references come in through one constructor and stay fixed. The only bound
 * state is two show flags and a click listener. They are declared here, and the abstract setters
 * leave it to a subclass to store them and apply them to the views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatImageView thirdIcon;
    @NonNull
    public final AppCompatRadioButton firstRadio;
    @NonNull
    public final AppCompatRadioButton secondRadio;
    @NonNull
    public final AppCompatRadioButton thirdRadio;
    @NonNull
    public final AppCompatTextView firstLabel;
    @NonNull
    public final AppCompatTextView secondLabel;
    @NonNull
    public final FrameLayout thirdContainer;
    @NonNull
    public final Guideline guide;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextInputEditText fifthInput;
    @NonNull
    public final TextInputEditText firstInput;
    @NonNull
    public final TextInputEditText fourthInput;
    @NonNull
    public final TextInputEditText secondInput;
    @NonNull
    public final TextInputEditText seventhInput;
    @NonNull
    public final TextInputEditText sixthInput;
    @NonNull
    public final TextInputEditText thirdInput;
    @NonNull
    public final TextInputLayout fifthInputLayout;
    @NonNull
    public final TextInputLayout firstInputLayout;
    @NonNull
    public final TextInputLayout fourthInputLayout;
    @NonNull
    public final TextInputLayout secondInputLayout;
    @NonNull
    public final TextInputLayout seventhInputLayout;
    @NonNull
    public final TextInputLayout sixthInputLayout;
    @NonNull
    public final TextInputLayout thirdInputLayout;
    // values
    protected boolean showFirst;
    /**
     * showFirst and showSecond are false and clickListener is null until their setters are called.
     */
    protected boolean showSecond;
    // listeners
    @Nullable
    protected android.view.View.OnClickListener clickListener;

    /**
     * The argument order differs from the field order above; for example, firstRadio comes before
     * firstInput and firstInputLayout, while secondRadio comes only after fifthInputLayout. Two
     * views of the same type passed in swapped positions still compile but end up in the wrong
     * fields, so callers must follow this list exactly.
     */
    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView icon
        , LinearLayout firstRow
        , AppCompatRadioButton firstRadio
        , TextInputEditText firstInput
        , TextInputLayout firstInputLayout
        , LinearLayout secondRow
        , TextInputEditText secondInput
        , TextInputLayout secondInputLayout
        , Guideline guide
        , TextInputEditText thirdInput
        , TextInputLayout thirdInputLayout
        , FrameLayout thirdContainer
        , AppCompatImageView thirdIcon
        , TextInputEditText fourthInput
        , TextInputLayout fourthInputLayout
        , TextInputEditText fifthInput
        , TextInputLayout fifthInputLayout
        , AppCompatRadioButton secondRadio
        , RadioGroup radioGroup
        , AppCompatTextView firstLabel
        , TextInputEditText sixthInput
        , TextInputLayout sixthInputLayout
        , AppCompatTextView secondLabel
        , TextInputEditText seventhInput
        , TextInputLayout seventhInputLayout
        , AppCompatRadioButton thirdRadio
        ) {
            // The base constructor runs first with the binding component, root view and local
            // field count, before any view field is assigned.
            super(_bindingComponent, _root, _localFieldCount);

        this.icon = icon;
        this.firstRow = firstRow;
        this.firstRadio = firstRadio;
        this.firstInput = firstInput;
        this.firstInputLayout = firstInputLayout;
        this.secondRow = secondRow;
        this.secondInput = secondInput;
        this.secondInputLayout = secondInputLayout;
        this.guide = guide;
        this.thirdInput = thirdInput;
        this.thirdInputLayout = thirdInputLayout;
        this.thirdContainer = thirdContainer;
        this.thirdIcon = thirdIcon;
        this.fourthInput = fourthInput;
        this.fourthInputLayout = fourthInputLayout;
        this.fifthInput = fifthInput;
        this.fifthInputLayout = fifthInputLayout;
        this.secondRadio = secondRadio;
        this.radioGroup = radioGroup;
        this.firstLabel = firstLabel;
        this.sixthInput = sixthInput;
        this.sixthInputLayout = sixthInputLayout;
        this.secondLabel = secondLabel;
        this.seventhInput = seventhInput;
        this.seventhInputLayout = seventhInputLayout;
        this.thirdRadio = thirdRadio;
    }
    // setters
    public abstract void setShowFirst(boolean ShowFirst);
    public abstract void setShowSecond(boolean ShowSecond);
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);

}
