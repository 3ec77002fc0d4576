/*
 * Holds the sixteen views of a form and one bindable click listener. The views cover a header,
 * email and password inputs with their layouts, a submit button, a terms checkbox, two guidelines
 * and footer texts. A subclass implements setSubmitClickListener to store the listener and attach
 * it to some of these views. Every other view is only exposed, so callers read and change the
 * inputs directly.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RegistrationFormBinding extends ViewDataBinding {

    /**
     * The only bindable value, null until setSubmitClickListener runs.
     */
    @Bindable
    protected View.OnClickListener clickListener;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * Guidelines position other constraints in the ConstraintLayout; nothing here writes to them.
     */
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final AppCompatTextView hintText;
    /**
     * No bindable text backs the input fields, so their content is read and set on the views
     * themselves.
     */
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final AppCompatCheckBox termsCheckBox;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Only stores each reference. The order of the parameters must match the casts a subclass
     * makes from its mapped array.
     */
    protected RegistrationFormBinding(final Object bindingComponent, final View root,
                                      final int localFieldCount, final AppCompatImageView avatarImage,
                                      final AppCompatTextView titleText, final Guideline startGuideline,
                                      final Guideline endGuideline, final LinearLayout headerLayout,
                                      final AppCompatTextView hintText, final TextInputEditText emailInput,
                                      final TextInputLayout emailLayout, final AppCompatImageView iconImage,
                                      final TextInputEditText passwordInput, final TextInputLayout passwordLayout,
                                      final AppCompatButton submitButton, final LinearLayout footerLayout,
                                      final AppCompatCheckBox termsCheckBox, final LinearLayout actionsLayout,
                                      final AppCompatTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.headerLayout = headerLayout;
        this.hintText = hintText;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.iconImage = iconImage;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.submitButton = submitButton;
        this.footerLayout = footerLayout;
        this.termsCheckBox = termsCheckBox;
        this.actionsLayout = actionsLayout;
        this.footerText = footerText;
    }

    /**
     * The name differs from the field it writes: the implementation below stores the listener into
     * clickListener.
     */
    public abstract void setSubmitClickListener(@Nullable final View.OnClickListener listener);
}
