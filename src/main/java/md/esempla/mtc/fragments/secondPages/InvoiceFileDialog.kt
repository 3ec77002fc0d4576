/*
 * Bottom-sheet dialog that offers one invoice file for download or print, then lets the user open
 * the saved file in another app. The two buttons hand the account, a numeric type and the
 * InvoiceFile to InvoiceFilePresenter. The presenter reports a finished file through
 * showSavedInvoice. That snackbar's action dismisses the dialog and starts a chooser for the file
 * through a FileProvider URI. Account and invoice file come from fields set by newInstance,
 * falling back to the arguments bundle when a field is null.
 */
package md.esempla.mtc.fragments.secondPages

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.ViewDataBinding
import app.binding.AccountActionsBinding
import app.model.types.ConnectionTypes
import app.view.contract.InvoiceFileView
import timber.log.Timber
import com.google.android.material.snackbar.Snackbar
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentSheetP
import images.ListUtils
import java.io.File
import java.net.URI
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.api.model.options.InvoiceFile
import md.esempla.mtc.fragments.secondPages.presenters.InvoiceFilePresenter

class InvoiceFileDialog : BaseIViewDialogFragmentSheetP<AccountScreenHost, InvoiceFileView ,InvoiceFilePresenter, AccountActionsBinding>(), InvoiceFileView , View.OnClickListener{

    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    private var invoiceFile: InvoiceFile? = null
        get() = field ?: arguments?.getParcelable("invoice_file")

    override fun getLayoutResId(): Int = R.layout.dialog_download_invoice

    override fun shouldRetainInstance(): Boolean = true

    override fun getNavigationBarColor(): Int {
        return getArgumentsOrEmpty().getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.color_primary))
    }

    override fun getPresenterClass(): Class<*> = InvoiceFilePresenter::class.java

    override fun onInitView(rootView: View, savedInstanceState: Bundle?, isViewRecreated: Boolean, binding: AccountActionsBinding) {
        // The dialog can't be dismissed by tapping outside. update() fills the period label and
        // color before the click listener is bound.
        dialog!!.setCanceledOnTouchOutside(false)
        update()
        (binding as AccountActionsBinding).setClickListener(this)
    }

    override fun update() {
        getBinding().setLabel(invoiceFile?.periodStr)
        getBinding().setColor(getToolbarColor())
    }

     override fun showSavedInvoice(filePath: String) {
        // The snackbar stays for 30000 ms, and its text may wrap to five lines.
        val snackbar = Snackbar.make(getBinding().root, R.string.invoice_ready, 30000)
         val textView = snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
         textView.maxLines = 5

        snackbar.setAction(R.string.share) { view ->
            shareInvoiceFile(filePath, view)
        }
        snackbar.show()
    }
    private fun shareInvoiceFile(filePath: String, view: View) {
        // The dialog is dismissed before the chooser starts.
        dismiss()

        // File(URI) accepts only an absolute file: URI, so the string from toFilePath has to be in
        // that form or the constructor throws.
        val file = File(URI.create(ListUtils.toFilePath(filePath)))

        val intent = Intent(Intent.ACTION_VIEW)
        // The authority is the package name plus ".provider" and has to match a FileProvider
        // declared for the app, or getUriForFile throws.
        intent.setData(
            FileProvider.getUriForFile(getAppActivity(),
                getAppActivity().applicationContext.packageName.toString() + ".provider",
                file)
        )

        // Lets the chosen app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getString(R.string.share_file_to)))
    }

    override fun getToolbarColor(): Int {
        return getArgumentsOrEmpty().getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.color_zinc))
    }

    override fun getTheme(): Int {
        // A null account selects the transparent cancellable dialog style.
        if (account != null) {
            return ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(account!!.serviceType))
        }
        return R.style.CancellableDialogStyleTransparent
    }

    override fun onClick(v: View) {
        // Any other clicked id returns without a download.
        val invoiceType: Int = when (v.id) {
            R.id.invoice_download -> 2 // invoice
            R.id.print -> 3 //print
            else -> return
        }
        try {
            // Failures from the presenter call are only logged.
            presenter.downloadInvoice(account, invoiceType, invoiceFile)
        }catch (e: Throwable){
                Timber.tag("Util").d(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is detached after the base teardown has run.
        presenter.detach()
    }
    companion object {

        /**
         * account may be null, in which case the dialog uses the fallback theme.
         */
        fun newInstance(invoiceFile: InvoiceFile, account: MtcAccount?): InvoiceFileDialog {
            val bundle = Bundle()
            bundle.putParcelable("account", account)
            bundle.putParcelable("invoice_file", invoiceFile)
            val fragment = InvoiceFileDialog()
            fragment.account = account
            fragment.invoiceFile = invoiceFile
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
