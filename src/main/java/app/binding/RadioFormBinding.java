/*
 * Exposes eighteen views of a form built around a radio group with two radio buttons, several text
 * inputs with their layouts, labels, hints, texts and two buttons, plus two bindable values: a
 * click listener and an int selected id. Subclasses receive every view through the constructor and
 * implement the two setters.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RadioFormBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText otherInput;
    @NonNull
    public final TextInputLayout otherLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton firstRadio;
    @NonNull
    public final LinearLayout firstRadioRow;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton firstButton;
    @NonNull
    public final TextInputEditText secondInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondLabel;
    @NonNull
    public final TextInputLayout secondLayout;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton secondRadio;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView firstHint;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondHint;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView footerText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    @Bindable
    protected View.OnClickListener mClickListener;
    /**
     * An int with no null state; it holds 0 until the setter runs.
     */
    @Bindable
    protected int mSelectedId;
    /**
     * Each argument is assigned to the field of the same name, so callers must keep this order;
     * swapping two views of the same type, such as the two radio buttons, compiles and binds the
     * wrong view.
     */
    protected RadioFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText otherInput
        , TextInputLayout otherLayout
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , androidx.appcompat.widget.AppCompatRadioButton firstRadio
        , LinearLayout firstRadioRow
        , TextView noteText
        , androidx.appcompat.widget.AppCompatButton firstButton
        , TextInputEditText secondInput
        , androidx.appcompat.widget.AppCompatTextView secondLabel
        , TextInputLayout secondLayout
        , LinearLayout secondRow
        , androidx.appcompat.widget.AppCompatRadioButton secondRadio
        , RadioGroup radioGroup
        , androidx.appcompat.widget.AppCompatTextView firstHint
        , androidx.appcompat.widget.AppCompatTextView secondHint
        , androidx.appcompat.widget.AppCompatTextView footerText
        , androidx.appcompat.widget.AppCompatButton submitButton
    ) {
        // The base class records the root and the observable-field count before any view field is
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        this.otherInput = otherInput;
        this.otherLayout = otherLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstRadio = firstRadio;
        this.firstRadioRow = firstRadioRow;
        this.noteText = noteText;
        this.firstButton = firstButton;
        this.secondInput = secondInput;
        this.secondLabel = secondLabel;
        this.secondLayout = secondLayout;
        this.secondRow = secondRow;
        this.secondRadio = secondRadio;
        this.radioGroup = radioGroup;
        this.firstHint = firstHint;
        this.secondHint = secondHint;
        this.footerText = footerText;
        this.submitButton = submitButton;
    }
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
    public abstract void setSelectedId(int SelectedId);
}
