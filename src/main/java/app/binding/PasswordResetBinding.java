/*
 * Abstract base holding the views of a password-reset form: a toolbar, title text and icons, text
 * inputs with their layouts for password, new password, confirmation, username, email and phone, a
 * country spinner and grouping containers. It also keeps three variables, a click listener, a
 * PasswordReset model and an AccountModel view model, which concrete subclasses receive through
 * the abstract setters. Unlike the other bindings here, it declares no static inflate factory.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import md.esempla.mtc.api.model.account.PasswordReset;

import app.accounts.model.AccountModel;

public abstract class PasswordResetBinding extends ViewDataBinding {
    /**
     * These three variables stay null until their setters run.
     */
    protected View.OnClickListener clickListener = null;
    protected PasswordReset passwordReset = null;
    protected AccountModel viewModel = null;
    /**
     * Each TextInputEditText is paired with the TextInputLayout declared after it, and both are
     * passed in as adjacent constructor parameters.
     */
    public final LinearLayout container;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final AppCompatImageView clearIcon;
    public final AppCompatTextView titleText;
    public final LinearLayout usernameContainer;
    public final LinearLayout confirmPasswordContainer;
    public final AppCompatImageView iconView;
    public final TextInputEditText usernameInput;
    public final TextInputLayout usernameLayout;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final TextInputEditText confirmPasswordInput;
    public final TextInputLayout confirmPasswordLayout;
    public final AppCompatSpinner countrySpinner;
    public final Toolbar toolbar;
    public final TextInputEditText newPasswordInput;
    public final TextInputLayout newPasswordLayout;

    public abstract void setViewModel(AccountModel accountModel);

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setPasswordReset(PasswordReset passwordReset);

    /**
     * Views are assigned purely by position, and many parameters share a type, so swapping two
     * TextInputEditText or LinearLayout arguments still compiles but binds the wrong view. The
     * order is: container, password pair, clear icon, title, two containers, icon, the username,
     * email, phone and confirm pairs, spinner, toolbar, then the new-password pair.
     */
    protected PasswordResetBinding(Object component, View view, int i, LinearLayout linearLayout, TextInputEditText textInputEditText, TextInputLayout textInputLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, LinearLayout linearLayout2, LinearLayout linearLayout3, AppCompatImageView appCompatImageView2, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2, TextInputEditText textInputEditText3, TextInputLayout textInputLayout3, TextInputEditText textInputEditText4, TextInputLayout textInputLayout4, TextInputEditText textInputEditText5, TextInputLayout textInputLayout5, AppCompatSpinner appCompatSpinner, Toolbar toolbar, TextInputEditText textInputEditText6, TextInputLayout textInputLayout6) {
        super(component, view, i);
        this.container = linearLayout;
        this.passwordInput = textInputEditText;
        this.passwordLayout = textInputLayout;
        this.clearIcon = appCompatImageView;
        this.titleText = appCompatTextView;
        this.usernameContainer = linearLayout2;
        this.confirmPasswordContainer = linearLayout3;
        this.iconView = appCompatImageView2;
        this.usernameInput = textInputEditText2;
        this.usernameLayout = textInputLayout2;
        this.emailInput = textInputEditText3;
        this.emailLayout = textInputLayout3;
        this.phoneInput = textInputEditText4;
        this.phoneLayout = textInputLayout4;
        this.confirmPasswordInput = textInputEditText5;
        this.confirmPasswordLayout = textInputLayout5;
        this.countrySpinner = appCompatSpinner;
        this.toolbar = toolbar;
        this.newPasswordInput = textInputEditText6;
        this.newPasswordLayout = textInputLayout6;
    }
}
