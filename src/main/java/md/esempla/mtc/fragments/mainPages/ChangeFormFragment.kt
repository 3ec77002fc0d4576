/*
 * Shows one three-field form whose hints, validation and server call depend on the
 * AccountChangeType given to newInstance. setupViews sets the hints and the title, and onClick
 * reads the three inputs and routes them to one of five presenter methods. After a success,
 * showResult copies the new user name, e-mail or account password into the stored session and
 * closes the form. The account and the type are kept both in fields and in the arguments bundle,
 * so a recreated fragment still finds them.
 */
package md.esempla.mtc.fragments.mainPages

import android.accounts.AccountManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.ToolbarFormBinding
import app.model.types.AccountChangeType
import auth.SessionManager
import com.google.gson.Gson
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import images.toConnectionTypes
import javax.inject.Inject
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.fragments.mainPages.presenters.ItemEditPresenter
import views.ItemEditView

/**
 * Form that changes one of the account's credentials, chosen by [AccountChangeType]:
 * the user name, the e-mail, the password of the account, or the password of its U-Talk / Multiscreen service.
 */
class ChangeFormFragment : BasePresenterFragment<AccountScreenHost, ItemEditView, ItemEditPresenter, ToolbarFormBinding>(),
    ItemEditView {

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var gson: Gson

    /**
     * Only newInstance sets the field. After recreation it is null, and the getter falls back to
     * the parcel in the arguments.
     */
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")

    /**
     * The getter prefers the argument over the field, so the CHANGE_PASSWORD default applies only
     * when no argument was stored.
     */
    private var changeType = AccountChangeType.CHANGE_PASSWORD
        get() = arguments?.getSerializable("change_type") as AccountChangeType? ?: field

    private val form: ToolbarFormBinding
        get() = getBinding() as ToolbarFormBinding

    override fun getLayoutResId(): Int = R.layout.fragment_change_profile

    /**
     * Without an account, as with newInstance(type), the app theme is used; otherwise the
     * account's service type picks the style.
     */
    override fun getThemeResId(): Int =
        account?.let { ServiceTypeHelper.parseTypeStyle(it.serviceType.toConnectionTypes()) } ?: R.style.AppTheme

    /**
     * A color stored in the arguments wins. newInstance stores none, so the default color resource
     * applies.
     */
    override fun getNavigationBarColor(): Int =
        getSafeArguments().getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.nav_bar_default_color))

    override fun getToolbarColor(): Int =
        getSafeArguments().getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.status_bar_default_color))

    override fun getPresenterClass(): Class<ItemEditPresenter> = ItemEditPresenter::class.java

    override fun setupViews(view: View, savedInstanceState: Bundle?, isFirstLaunch: Boolean, binding: ToolbarFormBinding) {
        setupToolbarWithIcon(binding.toolbar, titleRes(), R.drawable.ic_back_arrow)
        binding.toolbar.setNavigationOnClickListener { authHost.onBackPressed2() }
        // User name and e-mail changes take the new value plus the password and hide the third
        // field. Every other type asks for the current, new and repeated password.
        when (changeType) {
            AccountChangeType.CHANGE_USERNAME -> {
                binding.nameLayout.hint = getString(R.string.new_username)
                binding.valueLayout.hint = getString(R.string.password)
                binding.noteLayout.visibility = View.GONE
            }
            AccountChangeType.CHANGE_EMAIL -> {
                binding.nameLayout.hint = getString(R.string.new_email)
                binding.valueLayout.hint = getString(R.string.password)
                binding.noteLayout.visibility = View.GONE
            }
            else -> {
                binding.nameLayout.hint = getString(R.string.current_password)
                binding.valueLayout.hint = getString(R.string.newPassword)
                binding.noteLayout.hint = getString(R.string.check_password)
            }
        }
        binding.titleView.setText(R.string.save)
        // Every view that the binding wires reports to this one listener, which is why onClick
        // filters by view.
        binding.setClickListener(this)
    }

    private fun titleRes(): Int = when (changeType) {
        AccountChangeType.CHANGE_USERNAME -> R.string.change_username
        AccountChangeType.CHANGE_EMAIL -> R.string.change_email
        else -> R.string.change_password
    }

    override fun onClick(v: View) {
        // Only the save title reacts; clicks from other views on the same listener are ignored.
        if (v !== form.titleView) return
        val first = form.nameInput.text?.toString().orEmpty()
        val second = form.valueInput.text?.toString().orEmpty()
        val third = form.noteInput.text?.toString().orEmpty()
        // Clears an earlier mismatch message before the check runs again.
        form.noteLayout.error = null
        when (changeType) {
            AccountChangeType.CHANGE_USERNAME ->
                presenter.saveRecord(first, second, authHost.account?.name)
            AccountChangeType.CHANGE_EMAIL ->
                presenter.submitForm(first, second)
            AccountChangeType.CHANGE_PASSWORD -> {
                // The new password in the second field must equal the repeat in the third. For
                // example, "abc1" against "abc2" shows the error and sends nothing.
                if (second != third) {
                    form.noteLayout.error = getString(R.string.passwords_do_not_match)
                    return
                }
                // The arguments go as repeat, new, current, the reverse of the fields' order.
                presenter.createRecord(third, second, first)
            }
            AccountChangeType.CHANGE_PASSWORD_UTALK -> {
                if (second != third) {
                    form.noteLayout.error = getString(R.string.passwords_do_not_match)
                    return
                }
                // The service password is addressed by accountId, which is 0 when there is no
                // account.
                presenter.updateRecord(account?.accountId ?: 0L, second, first)
            }
            AccountChangeType.CHANGE_PASSWORD_MULTISCREEN -> {
                if (second != third) {
                    form.noteLayout.error = getString(R.string.passwords_do_not_match)
                    return
                }
                presenter.editRecord(account?.accountId ?: 0L, second, first)
            }
        }
    }

    override fun showProgress(message: Int) = showToast(getString(message))

    // The server accepted the change: the stored session follows it, then the form closes.
    override fun showResult(response: GeneralResponse, account: MtcAccount?) {
        // The submitted values are read back from the inputs, not passed in by the presenter.
        val systemAccount = authHost.account
        val value = form.nameInput.text?.toString().orEmpty()
        val newPassword = form.valueInput.text?.toString().orEmpty()
        // With no Android account the session is left as it is, and U-Talk and Multiscreen changes
        // never touch it. In every case the message is shown and the form closes.
        if (systemAccount != null) {
            when (changeType) {
                AccountChangeType.CHANGE_USERNAME -> sessionManager.updateUsername(value, systemAccount)
                AccountChangeType.CHANGE_EMAIL -> sessionManager.updateEmail(value, systemAccount)
                AccountChangeType.CHANGE_PASSWORD -> sessionManager.updatePassword(newPassword, systemAccount)
                else -> Unit
            }
        }
        response.message?.let { showMessage(it) }
        authHost.onBackPressed2()
    }

    /**
     * Empties all three inputs without changing the hints or the error.
     */
    override fun update() {
        form.nameInput.text = null
        form.valueInput.text = null
        form.noteInput.text = null
    }

    companion object {
        /**
         * Builds a form with no account, so the theme falls back to AppTheme and service ids
         * become 0.
         */
        fun newInstance(type: AccountChangeType): ChangeFormFragment = newInstance(null, type)

        fun newInstance(account: MtcAccount?, type: AccountChangeType): ChangeFormFragment {
            val fragment = ChangeFormFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("account", account)
                putSerializable("change_type", type)
            }
            // The fields are set as well as the arguments. For changeType the argument still wins
            // in the getter.
            fragment.account = account
            fragment.changeType = type
            return fragment
        }
    }
}
