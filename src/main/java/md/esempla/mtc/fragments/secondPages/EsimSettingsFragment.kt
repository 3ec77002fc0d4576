/*
 * Shows the eSIM settings screen for one account and turns taps on its buttons into presenter
 * calls, web pages or pager moves. The factory stores the account, the Android account, the eSIM
 * and one-number responses and the shared-mode flag both in fields and in the arguments bundle, so
 * each getter can fall back to the bundle when its field is null after the fragment is recreated.
 * setupViews binds those values and sets the fragment as the click listener. The presenter reports
 * back through showEsimDetails and showCodeDialog, which open a further fragment or dialog. Shared
 * activation may first pass through a yes/no confirmation.
 */
package md.esempla.mtc.fragments.secondPages

import android.accounts.Account
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.telephony.euicc.EuiccManager
import android.view.View
import androidx.core.content.ContextCompat
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import app.binding.OptionsBinding
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.activities.WebActivity
import md.esempla.mtc.api.model.WebUrlType
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.api.model.options.EsimResponse
import md.esempla.mtc.api.model.options.OneNumberResponse
import md.esempla.mtc.fragments.secondPages.adapters.EsimStepsPagerAdapter
import md.esempla.mtc.fragments.secondPages.presenters.EsimPresenter
import md.esempla.mtc.util.ApiUrls
import app.model.types.ConnectionTypes
import views.EsimShareView

class EsimSettingsFragment :
    BasePresenterFragment<AccountScreenHost, EsimShareView, EsimPresenter, OptionsBinding>(),
    EsimShareView {
    /**
     * The backing field is set only by the factory; when it is null, the getter reads the
     * parcelable stored under "account" instead.
     */
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    private var androidAccount: Account? = null
        get() = field ?: arguments?.getParcelable("android_account")
    private var esimResponse: EsimResponse? = null
        get() = field ?: arguments?.getParcelable("esim_response")
    private var oneNumberResponse: OneNumberResponse? = null
        get() = field ?: arguments?.getParcelable("one_number_response")
    /**
     * Several calls below use !! on this value, so it must be present in the field or in the
     * arguments; the factory always writes it.
     */
    private var isSharedMode: Boolean? = null
        get() = field ?: arguments?.get("is_shared_mode") as Boolean?
    private val layoutId = R.layout.new_esim_settings

    override fun getLayoutResId(): Int = layoutId

    override fun getPresenterClass(): Class<*> = EsimPresenter::class.java

    override fun getNavigationBarColor(): Int = getSafeArguments().getInt(
            "toolbar_color",
            ContextCompat.getColor(appActivity, R.color.toolbarPrimary)
        )

    override fun getToolbarColor(): Int = getSafeArguments().getInt(
            "nav_bar_color",
            ContextCompat.getColor(appActivity, R.color.statusBarPrimary)
        )

    /**
     * Maps the account's serviceType through ConnectionTypes and ServiceTypeHelper to a style;
     * with no account the screen uses EsimTheme.
     */
    override fun getThemeResId(): Int =
        account?.run {
            ConnectionTypes.fromValue(serviceType).run {
                ServiceTypeHelper.parseTypeStyle(this)
            }
        } ?: R.style.EsimTheme

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        isFirstLaunch: Boolean,
        binding: OptionsBinding
    ) {
        // flagOne is true only in shared mode on a device with eSIM enabled, flagTwo only outside
        // shared mode, and flagThree in either mode. For example, shared mode on a device without
        // eSIM gives false, false, false.
        binding.setFlagOne(isSharedMode!! && isEsimSupported(requireContext()))
        binding.setFlagTwo(!isSharedMode!! && isEsimSupported(requireContext()))
        binding.setFlagThree(isEsimSupported(requireContext()))
        binding.setAccount(account)
        binding.setEsimInfo(esimResponse)
        binding.setOneNumberInfo(oneNumberResponse)
        binding.setListener(this)
        setupPager()

    }

    /**
     * Queries EuiccManager only on API 28 (P) and above; older devices report false without asking
     * the system.
     */
    fun isEsimSupported(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val manager = context.getSystemService(Context.EUICC_SERVICE) as EuiccManager
            manager.isEnabled
        } else
            false
    }

    private fun setupPager() {
        // The adapter is built only while a context is attached; with no context the pager gets a
        // null adapter and no steps are loaded.
        val adapter = context?.let { EsimStepsPagerAdapter(it) }
        binding.viewpager.apply {
            // ViewPager takes pageMargin in pixels.
            pageMargin = 30
            this.adapter = adapter
        }
        adapter?.loadSteps()
    }

    override fun showEsimDetails(data: EsimResponse) {
        // The response is cached so that a later code dialog passes the same data.
        esimResponse = data
        // Requires an Android account; a null one throws here.
        val esim = EsimFragment.newInstance(account, data, isSharedMode!!, androidAccount!!)
        authHost.showFragment(esim, false)
    }

    override fun showCodeDialog(message: String) {
        // An unknown mode is treated as true.
        val isESim = isSharedMode ?: true
        EsimSetupDialogFragment.newInstance(
            account,
            esimResponse,
            oneNumberResponse,
            message,
            isESim,
            androidAccount!!
        ).show(
            appActivity.supportFragmentManager,
            "Confirm code"
        )
    }

    override fun goBack() {
        appActivity.onBackPressed()
    }

    override fun onReadyToPay() {
        super.onReadyToPay()
    }

    override fun onNavigateUp() {
        appActivity.onBackPressed()
    }


    private fun showConfirmDialog() {
        // When the one-number response asks for confirmation, activation waits for "yes".
        // Otherwise it starts at once. Either way, nothing happens without an account.
        if (oneNumberResponse?.showConfirmationText() == true) {
            AlertDialog.Builder(appActivity)
                .setMessage(oneNumberResponse?.confirmation_text)
                .setPositiveButton(R.string.yes) { dialog, item ->
                    onConfirmPositive(
                        dialog,
                        item
                    )
                }
                .setNegativeButton(getString(R.string.no)) { dialog, item ->
                    onConfirmNegative(
                        dialog,
                        item
                    )
                }.create().show()
        } else account?.run {
            presenter.activateEsim(this, "shared")
        }
    }

    private fun onConfirmNegative(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    private fun onConfirmPositive(dialog: DialogInterface?, which: Int) {
        account?.run {
            presenter.activateEsim(this, "shared")
        }
        dialog?.dismiss()
    }

    override fun onClick(view: View) {
        // Most branches need an account or a one-number response and do nothing when it is null.
        when (view.id) {
            R.id.activateEsim -> account?.run { presenter.activateEsim(this, "esim") }
            R.id.activateShared -> showConfirmDialog()
            R.id.deactivateEsim -> account?.run { presenter.removeEsim(this) }
            // Shares through the partner's shared account id, converted with toLong, while
            // requestCode below uses this account's own id.
            R.id.sendCode -> oneNumberResponse?.sharedaccountid?.run {
                presenter.shareEsim(this.toLong(), isSharedMode!!)
            }

            R.id.requestCode -> account?.run { presenter.shareEsim(this.accountId, isSharedMode!!) }
            // ViewPager clamps the target index, so paging past either end stays on the first or
            // last step.
            R.id.nextPage -> binding.viewpager.setCurrentItem(binding.viewpager.currentItem + 1, true)
            R.id.previousPage -> binding.viewpager.setCurrentItem(binding.viewpager.currentItem - 1, true)
            R.id.backButton -> appActivity.onBackPressed()
            // Sends "shared" as the type whenever shared mode is not true, including null, and
            // "esim" only in shared mode.
            R.id.activateLink, R.id.deactivateLink -> {
                context?.let {
                    WebActivity.startWithParam(
                        it, getString(R.string.connection_type_esim),
                        ApiUrls.getEsimTerminalUrl(),
                        if (isSharedMode != true) "shared" else "esim",
                        "type", urlType = WebUrlType.PAYMENT, account = androidAccount
                    )
                }
            }

            // Always opens the terminal page with type "esim", whatever the mode.
            R.id.esimLink -> context?.let {
                WebActivity.startWithParam(
                    it, getString(R.string.connection_type_esim),
                    ApiUrls.getEsimTerminalUrl(), "esim", "type",
                    urlType = WebUrlType.PAYMENT, account = androidAccount
                )
            }
        }
    }

    /**
     * The fields serve the current instance at once, and the bundle restores the same values if
     * the fragment is recreated and its fields start as null.
     */
    companion object Factory {
        fun newInstance(
            account: MtcAccount?,
            response: EsimResponse?,
            oneNumber: OneNumberResponse?,
            androidAccount: Account?,
            isSharedMode: Boolean
        ): EsimSettingsFragment {
            return EsimSettingsFragment().also {
                it.account = account
                it.androidAccount = androidAccount
                it.esimResponse = response
                it.oneNumberResponse = oneNumber
                it.isSharedMode = isSharedMode
                it.arguments = Bundle().apply {
                    putParcelable("account", account)
                    putParcelable("android_account", androidAccount)
                    putParcelable("esim_response", response)
                    putParcelable("one_number_response", oneNumber)
                    putBoolean("is_shared_mode", isSharedMode)
                }
            }
        }
    }
}
