/*
 * Confirms an action on an account inside a dialog. A click on the button hands the account and
 * index to EsimPresenter.performAction, and the EsimShareView callbacks onSuccess and onConfirmed
 * report the outcome. Both callbacks show a long toast and dismiss the dialog; onSuccess also
 * triggers the activity's back navigation, so the screen behind the dialog is left as well.
 */
package md.esempla.mtc.fragments.secondPages

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import app.binding.ClickableButtonBinding
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentP
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.fragments.secondPages.presenters.EsimPresenter
import views.EsimShareView

class AccountActionDialogFragment :
    BaseIViewDialogFragmentP<AccountScreenHost, EsimShareView, EsimPresenter, ClickableButtonBinding>(),
    EsimShareView, View.OnClickListener {

    init {
        themeRes = R.style.Theme_Dialog
    }
    override fun getLayoutResId() = R.layout.dialog_confirm_change
    override fun getPresenterClass() = EsimPresenter::class.java

    /**
     * Falls back to the arguments bundle when the field is empty, as it is after the system
     * recreates the fragment through its no-argument constructor; newInstance fills both.
     */
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    /**
     * Cast is needed because get() returns Any?; a missing "index" key yields null, and then a
     * click does nothing.
     */
    private var index: Int? = null
        get() = field ?: arguments?.get("index") as Int?

    override fun shouldRetainInstance() = false

    override fun onInitView(
        view: View,
        savedInstanceState: Bundle?,
        isViewCreated: Boolean,
        binding: ClickableButtonBinding
    ) {
        binding.setListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The action runs only when both account and index resolve to non-null. The !! reads
            // call the getters again, which return the same values.
            R.id.button -> {
                account?.let {
                    index?.let {
                        presenter.performAction(account!!, index!!)
                    }
                }
            }
        }
    }

    override fun onSuccess() {
        // The toast is posted to the main looper, so the message is shown on the UI thread
        // whichever thread delivered the callback.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(
                context,
                getString(R.string.success_message),
                Toast.LENGTH_LONG
            ).show()
        }
        dismiss()
        appActivity.onBackPressed()
    }

    override fun onConfirmed() {
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, getString(R.string.message_link_sent), Toast.LENGTH_LONG).show()
        }
        dismiss()
    }

    companion object {
        fun newInstance(account: MtcAccount?, index: Int): AccountActionDialogFragment {
            val fragment = AccountActionDialogFragment()
            val args = Bundle()
            args.putParcelable("account", account)
            args.putInt("index", index)
            fragment.account = account
            fragment.index = index
            fragment.arguments = args
            return fragment
        }
    }
}
