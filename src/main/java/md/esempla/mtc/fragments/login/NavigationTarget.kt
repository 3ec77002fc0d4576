/*
 * Runs a sign-up or password-reset form. setupViews reads the type argument and hides the fields a
 * reset does not use. Clicks on the two labels send the form's values to the presenter, tagged
 * with the phone or contract option. The presenter answers through UserView: onAccountSelected
 * makes the account current and hands it to the host, and showAccountName fills the first field.
 */
package md.esempla.mtc.fragments.login

import android.accounts.Account
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.AccountFormBinding
import auth.SessionManager
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import images.KeyboardUtils
import javax.inject.Inject
import md.esempla.mtc.R
import md.esempla.mtc.activities.HostActivity
import md.esempla.mtc.fragments.login.presenters.RegistrationPresenter
import registration.UserView

/**
 * The sign-up form of the login screen (fragment_new_user): type 1 registers a new user, type 3
 * sets a forgotten password. Both name the client by phone number or contract code, get a key by
 * SMS (firstLabel), then send the form (secondLabel) through RegistrationPresenter.register, which
 * signs the user in; the new account goes to the host like a login.
 */
class NavigationTarget : BasePresenterFragment<HostActivity, UserView, RegistrationPresenter, AccountFormBinding>(), UserView {

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Read from the arguments in setupViews; until then it counts as registration.
     */
    private var type = TYPE_REGISTRATION

    private val isReset get() = type == TYPE_RESET

    override fun getThemeResId(): Int = R.style.BaseDialogTheme

    override fun getPresenterClass(): Class<*> = RegistrationPresenter::class.java

    override fun getLayoutResId(): Int = R.layout.fragment_new_user

    override fun update() {
        onRefresh()
    }

    override fun isRetainInstance() = true

    /**
     * Both colors can be overridden by arguments, but newInstance sets only the type, so the
     * defaults apply.
     */
    override fun getNavigationBarColor(): Int = getSafeArguments().getInt("nav_bar_color", ContextCompat.getColor(appActivity, R.color.colorWhite))

    override fun getToolbarColor(): Int = getSafeArguments().getInt("toolbar_color", ContextCompat.getColor(appActivity, R.color.colorBlue))

    override fun setupViews(view: View, savedInstanceState: Bundle?, isFirstLaunch: Boolean, binding: AccountFormBinding) {
        type = getSafeArguments().getInt(ARG_TYPE, TYPE_REGISTRATION)
        binding.setClickListener(this)
        binding.setShowFirst(true)
        binding.setShowSecond(true)
        binding.executePendingBindings()
        // A reset hides the first, second and seventh fields, yet onClick still reads their text
        // and passes it to register.
        if (isReset) {
            binding.firstInputLayout.visibility = View.GONE
            binding.secondInputLayout.visibility = View.GONE
            binding.seventhInputLayout.visibility = View.GONE
        }
        // Only on a fresh start, so a restored choice of option is kept.
        if (savedInstanceState == null) binding.firstRadio.isChecked = true
    }

    override fun onClick(v: View) {
        when (v) {
            binding.firstLabel -> {
                KeyboardUtils.hideKeyboard(binding.thirdInput)
                // The third field holds the phone number or contract code that the key is
                // requested for.
                presenter.requestKey(paramCode(), binding.thirdInput.text.toString(), isReset)
            }
            binding.secondLabel -> {
                KeyboardUtils.hideKeyboard(binding.fifthInput)
                // The fourth and sixth fields (password and its repeat) must match; on a mismatch
                // the error shows on the sixth field and nothing is sent.
                if (binding.fourthInput.text.toString() != binding.sixthInput.text.toString()) {
                    binding.sixthInputLayout.error = getString(R.string.passwords_do_not_match)
                    return
                }
                // Clears an earlier mismatch error once the fields match.
                binding.sixthInputLayout.error = null
                // The values go in the presenter's order: third, first, fifth, second, fourth and
                // seventh fields, then whether this is a reset.
                presenter.register(
                    paramCode(), binding.thirdInput.text.toString(), binding.firstInput.text.toString(),
                    binding.fifthInput.text.toString(), binding.secondInput.text.toString(),
                    binding.fourthInput.text.toString(), binding.seventhInput.text.toString(), isReset
                )
            }
        }
    }

    /**
     * CONTRACT when the second option is checked, otherwise PHONE, which covers the default first
     * option.
     */
    private fun paramCode(): String = if (binding.secondRadio.isChecked) PARAM_CONTRACT else PARAM_PHONE

    override fun onAccountSelected(account: Account?) {
        // The account is made current before the host opens it, and the progress is hidden.
        sessionManager.setCurrentAccount(account)
        hideProgress()
        hostView.onLoggedIn(appActivity, account)
    }

    override fun showAccountName(accountName: String?) {
        binding.firstInput.setText(accountName)
    }

    companion object {
        const val TYPE_REGISTRATION = 1
        const val TYPE_RESET = 3
        private const val ARG_TYPE = "type"
        private const val PARAM_PHONE = "PHONE"
        private const val PARAM_CONTRACT = "CONTRACT"

        fun newInstance(type: Int): NavigationTarget {
            val fragment = NavigationTarget()
            fragment.arguments = Bundle().apply { putInt(ARG_TYPE, type) }
            return fragment
        }
    }
}
