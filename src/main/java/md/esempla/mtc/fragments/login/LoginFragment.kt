/*
 * Runs the login screen: it checks the email, password and terms checkbox, then passes the
 * credentials to the presenter and hands the resulting account to the host activity. Text watchers
 * clear or set field errors as the user types. The keyboard Done action on the password field
 * routes through the same click handler as the submit button. A message and user name passed to
 * newInstance are shown once after layout; otherwise the login tutorial sequence may start.
 * Language changes go through the presenter, both on setup and from a spinner selection whose
 * views carry a LanguageContext tag.
 */
package md.esempla.mtc.fragments.login

import android.accounts.Account
import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import views.SplashView
import app.binding.RegistrationFormBinding
import md.esempla.mtc.R
import md.esempla.mtc.activities.HostActivity
import md.esempla.mtc.activities.WebActivity
import md.esempla.mtc.fragments.login.presenters.LoginPresenter
import md.esempla.mtc.util.ApiUrls as AppUrls
import md.esempla.mtc.view.TutorialHelper
import auth.SessionManager
import app.model.types.SequenceStep
import app.model.types.ViewType
import images.LanguageContext
import images.ListUtils
import images.KeyboardUtils

class LoginFragment: BasePresenterFragment<HostActivity, SplashView, LoginPresenter, RegistrationFormBinding>(),
    SplashView, AdapterView.OnItemSelectedListener, View.OnClickListener, TutorialHelper.TutorialCallback {

    /**
     * The lateinit fields must be set by injection before setupViews runs, or the first access
     * throws.
     */
    lateinit var preferences: SharedPreferences
    lateinit var tapManager: TutorialHelper
    lateinit var languageContext: LanguageContext
    lateinit var sessionManager : SessionManager

    /**
     * The pending values and rememberMe are kept only in fields, not in the arguments, so they
     * persist only as long as this instance does.
     */
    private var pendingUsername: String? = null
    private var pendingMessage : String? = null
    private var rememberMe: Boolean = false

    /**
     * The instance is retained, so these fields and the pending state live through configuration
     * changes.
     */
    override fun isRetainInstance() = true

    override fun getPresenterClass(): Class<LoginPresenter> = LoginPresenter::class.java

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        first: Boolean,
        binding: RegistrationFormBinding
    ) {
        // Runs before the listeners are attached, so a needed language change is started first.
        applyLanguage()
        appActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        binding.emailInput.addTextChangedListener(
            LoginInputWatcher()
        )
        binding.passwordInput.addTextChangedListener(
            PasswordInputWatcher()
        )
        binding.setSubmitClickListener(this)
        // The password field uses Done and the email field uses Next, so SubmitOnDoneListener
        // reacts only on the password field.
        binding.passwordInput.setImeActionLabel("", EditorInfo.IME_ACTION_DONE)
        binding.emailInput.setImeActionLabel("", EditorInfo.IME_ACTION_NEXT)
        binding.passwordInput
            .setOnEditorActionListener(SubmitOnDoneListener(binding.submitButton))
        // Posted so the pending message and tutorial run after the title view has been laid out.
        binding.titleText.post(Runnable { this.showPendingState(binding) })
        binding.executePendingBindings()
    }

    override fun getNavigationBarColor(): Int = getSafeArguments().getInt("nav_bar_color", ContextCompat.getColor(appActivity, R.color.colorPrimaryDark))

    override fun getToolbarColor(): Int = getSafeArguments().getInt("toolbar_color", ContextCompat.getColor(appActivity, R.color.colorBlack))

    override fun getTutorialActivity(): Activity = appActivity

    override fun getThemeResId(): Int = 2131951625

    /**
     * Sets the current account on the session before the host is told, so onLoggedIn already sees
     * the new account.
     */
    override fun onAccountReady(account: Account?) {
        sessionManager.setCurrentAccount(account)
        hideProgress()
        hostView.onLoggedIn(appActivity, account)
    }

    
    /**
     * All checks run, so both field errors can appear at once. An unchecked terms box shows a
     * message and always returns false. For example, empty email, filled password and checked
     * terms gives false with only the email error.
     */
    private fun validateInputs(): Boolean {
        var valid = true
        if (TextUtils.isEmpty(binding.emailInput.text)) {
            binding.emailLayout.isErrorEnabled = true
            binding.emailLayout.error = getString(R.string.login_error)
            valid = false
        }
        if (TextUtils.isEmpty(binding.passwordInput.text)) {
            binding.passwordLayout.isErrorEnabled = true
            binding.passwordLayout.error = getString(R.string.password_error)
            valid = false
        }
        if (!binding.termsCheckBox.isChecked) {
            val message = getString(R.string.accept_terms_label)
            showMessage(message)
        } else {
            return valid
        }
        return false
    }

    
    /**
     * Acts only when start, before and count are all nonzero; with any of them zero, the error
     * state is left as it is.
     */
    private fun validateLogin(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (start != 0 && before != 0 && count != 0) {
            if (ListUtils.orZero(if (s == null) null else s.length) == 0) {
                binding.emailLayout.isErrorEnabled = true
                binding.emailLayout.error = getString(R.string.login_error)
                return
            }
            binding.emailLayout.isErrorEnabled = false
        }
    }

    
    private fun validatePassword(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (start != 0 && before != 0 && count != 0) {
            if (ListUtils.orZero(if (s == null) null else s.length) == 0) {
                binding.passwordLayout.isErrorEnabled = true
                binding.passwordLayout.error = getString(R.string.password_error)
                return
            }
            binding.passwordLayout.isErrorEnabled = false
        }
    }

    private fun applyLanguage() {
           if (languageContext.needsChange(appActivity)) {
            presenter.changeLanguage(languageContext)
        }
    }

    /**
     * Consumes only IME_ACTION_DONE. It hides the keyboard and then calls onClick with the given
     * button, so submitting follows the tap path.
     */
    inner class SubmitOnDoneListener(private val loginButton: View) : TextView.OnEditorActionListener {
        override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false
            }
            if (textView != null) {
                KeyboardUtils.hideKeyboard(textView)
            }
            onClick(loginButton)
            return true
        }
    }

    inner class LoginInputWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            validateLogin(s, start, before, count)
        }
    }

    inner class PasswordInputWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            validatePassword(s, start, before, count)
        }
    }

    /**
     * Both keyboards are hidden before validation. The presenter is called only when
     * validateInputs passes, and the title changes to the progress text first.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.loginButton -> {
                KeyboardUtils.hideKeyboard(binding.passwordInput)
                KeyboardUtils.hideKeyboard(binding.emailInput)
                if (validateInputs()) {
                    setTitleRes(R.string.login_auth_progress)
                    presenter.login(
                        binding.emailInput.text.toString(),
                        binding.passwordInput.text.toString()
                    )
                }
            }

            R.id.registerButton -> hostView.showFragment(NavigationTarget.newInstance(1), true)
            R.id.forgetButton -> hostView.showFragment(NavigationTarget.newInstance(3), true)
            R.id.termsText -> openTermsPage()
        }
    }

    override fun onResume() {
        super.onResume()

        // Informs the host on every resume, not just the first, when the fragment was created with
        // rememberMe set.
        if (rememberMe) hostView.onLoginResumed()
    }

    private fun openTermsPage() {
        WebActivity.start(appActivity, getString(R.string.terms_and_conditions_title), AppUrls.getTermsUrl(languageContext.languageCode, preferences), false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the default navigation bar color, which getNavigationBarColor may have replaced
        // with the value from the arguments.
        AppActionHelper.setNavigationBarColor(appActivity, ContextCompat.getColor(appActivity, R.color.colorPrimaryDark))
        hostView.onLoginViewDestroyed()
    }

    override fun update() {
        onRefresh()
    }

    /**
     * When a tutorial prompt is dismissed, the login sequence is requested again to move on.
     */
    override fun onDismissed() {
        tapManager.showSequence(this, SequenceStep.SEQUENCE_LOGIN)
    }

    override fun displayMessage(message: String?) {
        showMessage(message)
    }

    override fun onLoginSuccess(acc: Account?) {
        onAccountReady(acc)
    }

    override fun onAuthError(message: String?) {
        displayMessage(message)
    }

    

    /**
     * Maps tutorial steps to anchor views; any other step type gets null.
     */
    override fun findTargetView(type: ViewType): View? {
        return when (type) {
            ViewType.TYPE_LOGIN_FORGET -> binding.titleText
            ViewType.TYPE_LOGIN_REGISTER -> binding.submitButton
            else -> null
        }
    }


    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (view?.tag is LanguageContext) {
            val languageContext = view.tag as LanguageContext
            // A selection that matches the current language does nothing, so reselecting it does
            // not trigger a change.
            if (this.languageContext != languageContext) {
                presenter.saveLanguage(languageContext)
                presenter.changeLanguage(languageContext)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun getLayoutResId(): Int = R.layout.fragment_login

    /**
     * The message is cleared once shown, so a later setup does not repeat it. The user name is
     * filled in only when a message is also pending. The tutorial is offered only when no message
     * is pending.
     */
    private fun showPendingState(binding: RegistrationFormBinding) {
        if (pendingMessage != null) {
            showMessage(pendingMessage)
            pendingMessage = null
            if (pendingUsername != null) {
                binding.emailInput.setText(pendingUsername)
            }
        } else {
            tapManager.showIfNotShown(this, SequenceStep.SEQUENCE_LOGIN)
        }
    }

    companion object {
        /**
         * rememberMe is set on the field after the arguments, so it is not restored from the
         * bundle.
         */
        fun newInstance(rememberMe: Boolean): Fragment {
            val args = Bundle()
            args.putString("fragment_name", "login_fragment")
            val fragment = LoginFragment()
            fragment.setArguments(args)
            fragment.rememberMe = rememberMe
            return fragment
        }

        fun newInstance(username: String?, message: String?): LoginFragment {
            val args = Bundle()
            args.putString("fragment_name", "login_fragment")
            val fragment = LoginFragment()
            fragment.setArguments(args)
            fragment.pendingMessage = message
            fragment.pendingUsername = username
            return fragment
        }
    }
}
