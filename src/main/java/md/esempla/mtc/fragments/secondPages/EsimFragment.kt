/*
 * Shows one account's eSIM details and sends each button in the layout to an action: a state
 * change through EsimPresenter, a terminal web page, the email and share dialogs, or copying the
 * eSIM email. newInstance fills both the private fields and the arguments Bundle. Each field's
 * getter falls back to the Bundle while the field is null, so the values come back when the
 * fragment is rebuilt from its arguments alone. setupViews pushes those values into the data
 * binding. The EsimView callback onSuccess shows a toast and leaves the screen.
 */
package md.esempla.mtc.fragments.secondPages

import android.accounts.Account
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import app.binding.EsimBinding
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.activities.WebActivity
import md.esempla.mtc.api.model.WebUrlType
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.api.model.options.EsimResponse
import app.model.types.ConnectionTypes
import md.esempla.mtc.fragments.secondPages.presenters.EsimPresenter
import md.esempla.mtc.util.ApiUrls
import md.esempla.mtc.util.copyToClipboard
import views.EsimView

class EsimFragment : BasePresenterFragment<AccountScreenHost, EsimView, EsimPresenter, EsimBinding>(),
    EsimView {

    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    private var esimResponse: EsimResponse? = null
        get() = field ?: arguments?.getParcelable("esim_response")
    /**
     * Read with the untyped Bundle.get and a cast, so a missing key gives null rather than false;
     * newInstance always stores it with putBoolean.
     */
    private var isEsim: Boolean? = null
        get() = field ?: arguments?.get("is_esim") as Boolean?
    private var mailAccount: Account? = null
        get() = field ?: arguments?.getParcelable("mail_account")

    override fun getLayoutResId() = R.layout.fragment_esim

    override fun getToolbarColor() = getSafeArguments()
        .getInt("nav_bar_color", ContextCompat.getColor(appActivity, R.color.status_color))

    override fun getNavigationBarColor() = getSafeArguments()
        .getInt("toolbar_color", ContextCompat.getColor(appActivity, R.color.request_color))

    private val presenterClass: Class<*> = EsimPresenter::class.java

    override fun getPresenterClass() = presenterClass

    /**
     * Maps the account's service type to a style through ConnectionTypes and ServiceTypeHelper;
     * with no account in either the field or the arguments, the platform primary style is used.
     */
    override fun getThemeResId(): Int {
        val account = account
        return if (account != null) ServiceTypeHelper.parseTypeStyle(
            ConnectionTypes.fromValue(
                account.serviceType
            )
        ) else R.style.StylePlatformPrimary
    }

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        isFirstLaunch: Boolean,
        binding: EsimBinding
    ) {
        // The same flag drives setExpired here and, in onClick, the choice between the "esim" and
        // "shared" terminal types.
        binding.setExpired(isEsim)
        binding.setAccount(account)
        binding.setClickListener(this)
        binding.setEsim(esimResponse)
        view.isFocusableInTouchMode = true
        view.requestFocus()
    }

    /**
     * Does nothing unless both the response and its enablechange value exist; that value goes
     * through toInt and is passed with the account to AccountActionDialogFragment.
     */
    private fun showEmailDialog() {
        esimResponse?.run {
            enablechange?.run {
                AccountActionDialogFragment.newInstance(this@EsimFragment.account, toInt())
                    .show(appActivity.supportFragmentManager, "Send Email")
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mBack -> appActivity.onBackPressed()
            R.id.mSend -> {
                // The change is sent only when an account and the response's enablechange are both
                // present; otherwise the click is ignored without any message.
                account?.also { account ->
                    esimResponse?.enablechange?.also { stateChange ->
                        presenter.changeEsim(account, stateChange.toInt())
                    }
                }
            }

            R.id.mTerminal -> {
                context?.run {
                    // isEsim == true treats null as false, so a missing flag selects the "shared"
                    // type; the mail account is passed as the WebActivity account.
                    WebActivity.startWithParam(
                        this,
                        getString(R.string.title_esim),
                        ApiUrls.getEsimTerminalUrl(),
                        if (isEsim == true) "esim" else "shared",
                        "type",
                        urlType = WebUrlType.PAYMENT,
                        account = mailAccount
                    )
                }
            }

            R.id.mMail -> showEmailDialog()
            R.id.mShare -> {
                EsimShareDialog.create(account, esimResponse?.email, isEsim)
                    .show(appActivity.supportFragmentManager, "Send Email")
            }

            R.id.mCopy -> context?.run {
                // A null email copies an empty string rather than skipping the copy.
                copyToClipboard(this, esimResponse?.email.orEmpty())
            }
        }
    }

    override fun onSuccess() {
        val toast = Toast.makeText(context, getString(R.string.copy_success), Toast.LENGTH_LONG)
        // The toast is created now but shown from the main looper on a later pass, independent of
        // onBackPressed below, which starts leaving this screen.
        Handler(Looper.getMainLooper())
            .post { toast.show() }
        appActivity.onBackPressed()
    }

    companion object {
        fun newInstance(
            account: MtcAccount?,
            response: EsimResponse?,
            isExpired: Boolean,
            acc: Account
        ): EsimFragment = EsimFragment().apply {
            this.account = account
            this.esimResponse = response
            this.isEsim = isExpired
            this.mailAccount = acc
            // The Bundle repeats the fields so the getters above can restore them when the
            // fragment is recreated with empty fields.
            arguments = Bundle().apply {
                putParcelable("account", account)
                putParcelable("esim_response", response)
                putBoolean("is_esim", isExpired)
                putParcelable("mail_account", acc)
            }
        }
    }
}
