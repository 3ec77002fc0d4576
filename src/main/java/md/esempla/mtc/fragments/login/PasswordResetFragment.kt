/*
 * Collects a new password, its confirmation and a security question with answer and hint, and
 * submits them through PasswordResetPresenter to reset an account password. setupViews asks the
 * presenter for the form data, and the presenter replies through onPasswordResetLoaded, which
 * keeps it in resetData and fills the question spinner. Tapping titleText validates the fields
 * locally and, if resetData is loaded and the form is not locked, sends everything plus the form's
 * viewState and cookie to the presenter. showErrorAndLock is the presenter's failure path: it
 * freezes the form and returns to login after five seconds. While unfocused, empty hint, answer
 * and question fields hold the emptyField placeholder text.
 */
package md.esempla.mtc.fragments.login

import adapters.QuestionAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import views.PasswordResetView
import app.accounts.model.AccountModel
import app.binding.PasswordResetBinding
import images.KeyboardUtils
import images.orZero
import md.esempla.mtc.R
import md.esempla.mtc.activities.HostActivity
import md.esempla.mtc.activities.LoginActivity
import md.esempla.mtc.api.model.account.PasswordReset
import md.esempla.mtc.fragments.login.presenters.PasswordResetPresenter

class PasswordResetFragment : BasePresenterFragment<HostActivity, PasswordResetView, PasswordResetPresenter, PasswordResetBinding>(), PasswordResetView, AccountModel,
    View.OnClickListener, AdapterView.OnItemSelectedListener, View.OnFocusChangeListener {

    private var username: String? = null

    private val layoutId = R.layout.fragment_reset_create
    private val presenterClass: Class<*> = PasswordResetPresenter::class.java
    /**
     * Set by showErrorAndLock; while true, submit taps stop before calling the presenter. Nothing
     * in this class clears it.
     */
    private var submitLocked: Boolean = false
    /**
     * Whether the container section is shown; tapping clearIcon flips it, and setupViews reapplies
     * it when the view is rebuilt.
     */
    private var expanded: Boolean = false
    /**
     * Form data from the last onPasswordResetLoaded; submit sends nothing while it is null, and
     * its viewState and cookie travel with the request.
     */
    private var resetData: PasswordReset? = null

    val hasBackButton: Boolean = true


    override fun getThemeResId(): Int {
        return R.style.AppTheme
    }

    private fun returnToLogin() {
        LoginActivity.start(getAppActivity(), true)
    }

    /**
     * Disables the inputs and spinner and queues returnToLogin on the spinner, so the user cannot
     * retry from this screen. Two messages appear: the fixed retry_later text first, then the
     * presenter's message.
     */
    override fun showErrorAndLock(message: String?) {
        submitLocked = true
        showMessageRes(R.string.retry_later)
        binding.confirmPasswordLayout.isEnabled = false
        binding.phoneLayout.isEnabled = false
        binding.newPasswordLayout.isEnabled = false
        binding.passwordLayout.isEnabled = false
        binding.countrySpinner.isEnabled = false
        showMessage(message)

        binding.countrySpinner.postDelayed({ returnToLogin() }, 5000)

    }

    override fun onPasswordResetLoaded(pass: PasswordReset?) {
        resetData = pass
        val adapter = QuestionAdapter(getAppActivity(), 3, pass?.questionsStrings ?: emptyArray())
        binding.countrySpinner.adapter = adapter
        // Preselects position 1, not 0, whenever at least one question exists; orZero turns a null
        // list size into 0, so a missing list skips the selection.
        if (pass?.questions?.size.orZero() > 0) {
            binding.countrySpinner.setSelection(1)
        }
        binding.setPasswordReset(pass)
        binding.executePendingBindings()
    }

    override fun update() {
        onRefresh()
    }

    override fun getPresenterClass(): Class<*> {
        return presenterClass
    }

    override fun getNavigationBarColor(): Int {
        return getSafeArguments().getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.colorPrimaryDark))
    }

    override fun setupViews(rootView: View, savedInstanceState: Bundle?, hasToLoadData: Boolean, binding: PasswordResetBinding) {
        // Falls back to the argument only when the field is null, so a value set directly by
        // newInstance wins.
        if (username == null) username = getSafeArguments().getString("username")
        binding.setClickListener(this)
        binding.setViewModel(this)
        val toolbar = binding.toolbar
        setupToolbar(toolbar, R.string.newPassword)

        binding.phoneInput.onFocusChangeListener = this
        // Each of these fields starts with the emptyField placeholder text; onFocusChange clears
        // it on focus and restores it when the field is left empty.
        binding.phoneInput.setText(R.string.emptyField)
        binding.usernameInput.onFocusChangeListener = this
        binding.usernameInput.setText(R.string.emptyField)
        binding.emailInput.onFocusChangeListener = this

        binding.emailInput.setText(R.string.emptyField)
        binding.countrySpinner.onItemSelectedListener = this
        // Restores the section's visibility from expanded, because the view can be rebuilt while
        // the fragment keeps its fields.
        if (expanded) {
            binding.container.visibility = View.VISIBLE
            binding.clearIcon.animate().rotation(90f).start()
        } else {
            binding.container.visibility = View.GONE
            binding.clearIcon.animate().rotation(0f).start()
        }

        if (hasToLoadData) {
            presenter.loadPasswordReset(username)
        }

    }

    override fun getToolbarColor(): Int {
        return getSafeArguments().getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.colorPrimary))
    }

    override fun getLayoutResId(): Int {
        return layoutId
    }


    private fun prepareFields() {
        KeyboardUtils.setupField(binding.passwordInput)
        KeyboardUtils.setupField(binding.newPasswordInput)
        KeyboardUtils.setupField(binding.confirmPasswordInput)
        KeyboardUtils.setupField(binding.emailInput)
        KeyboardUtils.setupField(binding.phoneInput)
        KeyboardUtils.setupField(binding.usernameInput)
    }

    override fun onClick(v: View) {
        when (v) {
            binding.clearIcon -> {
                expanded = !expanded
                if (expanded) {
                    binding.container.visibility = View.VISIBLE
                    binding.clearIcon.animate().rotation(180f).start()
                } else {
                    binding.container.visibility = View.GONE
                    binding.clearIcon.animate().rotation(0f).start()
                }

            }
            binding.titleText -> {
                prepareFields()
                // sent becomes true as soon as resetData exists, even if validation or the lock
                // then stops the request. ALL_FIELDS_REQUIRED therefore appears only when no form
                // data has been loaded; validation failures show their own messages.
                var sent = false
                resetData?.also {
                    sent = true
                    // A negative spinner position means nothing is selected. checkPasswordFields
                    // runs first and shows its own error.
                    if (!checkPasswordFields() || submitLocked || binding.countrySpinner.selectedItemPosition < 0) return@also
                    val lang = when {
                        // Uses the selected question's textToSubmit only if the position lies
                        // inside the list: with 3 questions, position 2 yields the third
                        // question's value and position 4 yields null.
                        it.questions?.size.orZero() > binding.countrySpinner.selectedItemPosition -> {
                            it.questions?.get(binding.countrySpinner.selectedItemPosition)?.textToSubmit
                        }
                        else ->
                            null
                    }

                    // Arguments map to the getters as they stand: getUsername reads
                    // newPasswordInput, getQuestion reads emailInput, getAnswer reads
                    // usernameInput and getHint reads phoneInput. An untouched field passes its
                    // placeholder text.
                    presenter.resetPassword(username, getPassword(), getRepeatPassword(), getHint(), binding.countrySpinner.selectedItemPosition, getAnswer()
                            , it.viewState, lang, it.cookie, getQuestion(), getUsername())
                }
                if (!sent) {
                    showMessageRes(R.string.ALL_FIELDS_REQUIRED)
                }
            }
        }
    }

    /**
     * Checks the password and then its confirmation for emptiness, showing a message for the first
     * empty one, and only then defers to validatePassword.
     */
    private fun checkPasswordFields(): Boolean {
        return if (TextUtils.isEmpty(getPassword())) {
            showMessageRes(R.string.password_error)
            false
        } else if (TextUtils.isEmpty(getRepeatPassword())) {
            showMessageRes(R.string.confirm_password_error)
            false
        } else {
            validatePassword(getPassword(), getRepeatPassword())
        }
    }

    /**
     * Checks rules in order and reports only the first failure: equality, 7 to 25 characters, a
     * digit, at least three lowercase letters, an uppercase letter. Regex.matches needs the whole
     * string to match. For example, abc12345 passes the first four rules and fails on uppercase,
     * while Abcdef1 passes all of them.
     */
    private fun validatePassword(newPass: String, newPassConfirm: String): Boolean {
        val res = when {
            newPass != newPassConfirm -> R.string.passwords_do_not_match
            !Regex(".{7,25}").matches(newPass) -> R.string.password_length_constraint
            !Regex(".*\\d.*").matches(newPass) -> R.string.password_digit_required
            !Regex("(.*[a-z].*){3}").matches(newPass) -> R.string.password_small_letters_required
            !Regex("^(?=.*?[A-Z]).*").matches(newPass) -> R.string.password_big_letters_required
            else -> return true
        }
        showMessageRes(res)
        return false
    }

    private fun getQuestion(): String {
        return binding.emailInput.text.toString()
    }

    private fun getAnswer(): String {
        return binding.usernameInput.text.toString()
    }

    private fun getHint(): String {
        return binding.phoneInput.text.toString()
    }

    private fun getRepeatPassword(): String {
        return binding.confirmPasswordInput.text.toString()
    }

    private fun getUsername(): String {
        return binding.newPasswordInput.text.toString()
    }

    private fun getPassword(): String {
        return binding.passwordInput.text.toString()
    }

    override fun onDestroyView() {
        AppActionHelper.setNavigationBarColor(getAppActivity(), ContextCompat.getColor(getAppActivity(), R.color.colorPrimaryDark))
        super.onDestroyView()
    }


    /**
     * Swaps the emptyField placeholder in and out: gaining focus removes the placeholder text, and
     * losing focus puts it back into an empty field. Only AppCompatEditText views are handled.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        (v as? AppCompatEditText)?.also {
            if (hasFocus && it.text.toString() == getString(R.string.emptyField)) {
                it.setText("")
            }
            if (!hasFocus && TextUtils.isEmpty(it.text)) {
                it.setText(R.string.emptyField)
            }
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // emailLayout, whose input getQuestion reads, is shown only when spinner position 4 is
        // selected; any other position hides it.
        binding.emailLayout.visibility = if (position == 4) View.VISIBLE else View.GONE
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    companion object {

        /**
         * Stores username both in the argument bundle, which survives fragment recreation, and in
         * the field for immediate use.
         */
        fun newInstance(username: String?): PasswordResetFragment {
            val fragment = PasswordResetFragment()
            fragment.apply {
                this.arguments = getSafeArguments()
                arguments?.putString("username", username)
                this.username = username
            }
            return fragment
        }
    }

}
