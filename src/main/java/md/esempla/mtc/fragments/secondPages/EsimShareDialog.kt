/*
 * Dialog for sending an account's eSIM or shared request: it shows an editable prefilled text, and
 * on the send button it passes the account, the edited text and a type string to EsimPresenter.
 * When the presenter calls back onEsimShared, it queues a long toast and dismisses itself. create
 * stores the values both in fields and in the arguments Bundle, and onInitView refills a field
 * from the arguments only while it is still null, so a dialog rebuilt from its Bundle gets the
 * same values back.
 */
package md.esempla.mtc.fragments.secondPages

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import app.binding.EditTextButtonBinding
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentP
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.fragments.secondPages.presenters.EsimPresenter
import views.EsimShareView

class EsimShareDialog : BaseIViewDialogFragmentP<AccountScreenHost, EsimShareView, EsimPresenter, EditTextButtonBinding>()
                        , View.OnClickListener, EsimShareView
{
    private var text: String? = null
    private var account: MtcAccount? = null
    // Three states: null when not supplied, otherwise the flag; onClick treats null and false
    // alike and sends "shared".
    private var esim: Boolean? = null

    override fun getPresenterClass(): Class<EsimPresenter> = EsimPresenter::class.java

    override fun onInitView(view: View, savedInstanceState: Bundle?, isCreated: Boolean, binding: EditTextButtonBinding) {
        arguments?.let { args ->
            if (text == null) text = args.getString(ARG_TEXT)
            // The containsKey check is needed because getBoolean returns false for a missing key;
            // without it an absent flag would turn into false instead of staying null.
            if (esim == null && args.containsKey(ARG_ESIM)) esim = args.getBoolean(ARG_ESIM)
            if (account == null) account = args.getParcelable(ARG_ACCOUNT)
        }
        binding.setClickListener(this)
        binding.inputField.setText(text)
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog2
    override fun shouldRetainInstance() = false
    override fun getLayoutResId() = R.layout.dialog_send_email

    override fun onEsimShared() {
        // Posting to the main looper shows the toast on the main thread wherever this callback
        // runs, and the toast is queued behind the dismiss below.
        Handler(Looper.getMainLooper()).post { this.showToast() }

        dismiss()
    }
    private fun showToast() {
        Toast.makeText(context
            ,getString(R.string.sent_please_wait)
            ,Toast.LENGTH_LONG).show()
    }
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_send -> {
                // With no account the click does nothing and the presenter is not called.
                account?.let {
                    presenter.sendEsim(it
                        ,getBinding().inputField.text.toString()
                        ,if (esim == true) "esim" else "shared")
                }
            }
        }
    }

    companion object Factory {
        private const val ARG_TEXT = "arg_text"
        private const val ARG_ESIM = "arg_esim"
        private const val ARG_ACCOUNT = "arg_account"

        /**
         * ARG_ESIM is written only for a non-null flag, which matches the containsKey check in
         * onInitView.
         */
        fun create(account: MtcAccount?, text: String?, esim: Boolean?): EsimShareDialog {
            val dialog = EsimShareDialog()

            val args = Bundle()
            dialog.account = account
            dialog.text = text
            dialog.esim = esim
            args.putString(ARG_TEXT, text)
            esim?.let { args.putBoolean(ARG_ESIM, it) }
            args.putParcelable(ARG_ACCOUNT, account)

            dialog.arguments = args
            return dialog
        }
    }
}
