/*
 * Collects input for eSIM or shared-number activation in a dialog, and replaces itself with
 * EsimFragment once a response arrives. A click on the positive button passes the account, the
 * typed text and the mode "esim" or "shared" to EsimPresenter.activate. The onConfirmed callback
 * calls requestEsim with an id chosen by mode, and onEsimResponse opens EsimFragment and dismisses
 * the dialog. All inputs come from newInstance and are also stored in the arguments bundle, so
 * each getter still finds its value after the fragment is recreated.
 */
package md.esempla.mtc.fragments.secondPages

import android.accounts.Account
import android.os.Bundle
import android.view.View
import app.binding.InputFieldBinding2
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentP
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.options.EsimResponse
import md.esempla.mtc.api.model.options.OneNumberResponse
import md.esempla.mtc.fragments.secondPages.presenters.EsimPresenter
import images.KeyboardUtils
import views.EsimShareView

class EsimSetupDialogFragment :
    BaseIViewDialogFragmentP<AccountScreenHost, EsimShareView, EsimPresenter, InputFieldBinding2>(),
    EsimShareView,
    View.OnClickListener {

    init {
        themeRes = R.style.Theme_Dialog
    }
    override fun getLayoutResId() = R.layout.dialog_confirm_esim
    override fun getPresenterClass() = EsimPresenter::class.java

    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    private var esimResponse: EsimResponse? = null
        get() = field ?: arguments?.getParcelable("esim_response")
    private var sharedAccountId: String? = null
        get() = field ?: arguments?.getString("shared_account_id")
    private var oneNumberResponse: OneNumberResponse? = null
        get() = field ?: arguments?.getParcelable("one_number_response")
    /**
     * Cast is needed because get() returns Any?; newInstance always stores is_esim, so the later
     * isEsim!! reads hold for dialogs built through it.
     */
    private var isEsim: Boolean? = null
        get() = field ?: arguments?.get("is_esim") as Boolean?
    private var androidAccount: Account? = null
        get() = field ?: arguments?.getParcelable("android_account")

    override fun shouldRetainInstance() = false

    override fun onInitView(
        view: View,
        savedInstanceState: Bundle?,
        isViewCreated: Boolean,
        binding: InputFieldBinding2
    ) {
        binding.setListener(this)
        // Shows the shared account id passed in; a null id leaves the label empty.
        binding.label.text = sharedAccountId
    }

    override fun onConfirmed() {
        // Nothing is requested without an account, even in the shared-number branch, which does
        // not use the account's own id.
        account?.let {
            // an eSIM is requested for the own account, a shared number for the account from the one-number response
            if (isEsim == true) {
                val shared = account?.accountId
                if (shared != null)
                    presenter.requestEsim(shared, isEsim!!)
            } else {
                // The shared id from the one-number response is converted with toLong() to match
                // the numeric id the eSIM branch passes; a missing response or id skips the
                // request.
                val shared = oneNumberResponse?.sharedaccountid
                if (shared != null)
                    presenter.requestEsim(shared.toLong(), isEsim!!)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.positiveBtn -> {
                // Ignored without an account. The mode sent to activate is "esim" only when isEsim
                // is true; false and null both send "shared".
                account?.let {
                    presenter.activate(
                        account!!,
                        getBinding().input.text.toString(),
                        if (isEsim == true) "esim" else "shared"
                    )
                }
            }
        }
    }

    override fun onEsimResponse(esimResponse: EsimResponse) {
        // Uses the response delivered to this callback, not the esimResponse argument, and passes
        // false as showFragment's second argument; androidAccount!! holds because newInstance
        // takes a non-null Account.
        authHost.showFragment(
            EsimFragment.newInstance(
                account,
                esimResponse,
                isEsim!!,
                androidAccount!!
            ), false
        )
        // The keyboard is hidden while the input view is still attached, before dismiss removes
        // it.
        KeyboardUtils.hideKeyboard(getBinding().root)
        dismiss()
    }

    companion object {
        fun newInstance(
            account: MtcAccount?,
            esimResponse: EsimResponse?,
            oneNumberResponse: OneNumberResponse?,
            sharedAccountId: String?,
            isEsim: Boolean,
            androidAccount: Account
        ): EsimSetupDialogFragment {
            val fragment = EsimSetupDialogFragment()
            val args = Bundle()
            args.putParcelable("account", account)
            args.putParcelable("esim_response", esimResponse)
            args.putParcelable("one_number_response", oneNumberResponse)
            args.putString("shared_account_id", sharedAccountId)
            args.putBoolean("is_esim", isEsim)
            args.putParcelable("android_account", androidAccount)
            fragment.account = account
            fragment.esimResponse = esimResponse
            fragment.oneNumberResponse = oneNumberResponse
            fragment.sharedAccountId = sharedAccountId
            fragment.isEsim = isEsim
            fragment.androidAccount = androidAccount
            fragment.arguments = args
            return fragment
        }
    }
}
