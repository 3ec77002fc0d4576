/*
 * Declares the views of a form with an email input and its layout, two buttons and a link text. It
 * also holds a bindable text and a click listener. Applying those two values is left to a subclass
 * through the abstract setClickListener and setText.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginFormBinding extends ViewDataBinding {

    /**
     * Null until setText runs. This class itself never puts it on a view.
     */
    @Bindable
    protected String text;
    @Bindable
    protected View.OnClickListener clickListener;
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final AppCompatButton secondaryButton;
    @NonNull
    public final AppCompatTextView linkText;

    /**
     * Only stores the view references supplied by the subclass; localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected LoginFormBinding(final Object bindingComponent, final View root,
                               final int localFieldCount, final AppCompatButton primaryButton,
                               final TextInputEditText emailInput, final TextInputLayout emailLayout,
                               final AppCompatButton secondaryButton, final AppCompatTextView linkText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.secondaryButton = secondaryButton;
        this.linkText = linkText;
    }

    public abstract void setClickListener(@Nullable final View.OnClickListener clickListener);

    public abstract void setText(@Nullable final String text);
}
