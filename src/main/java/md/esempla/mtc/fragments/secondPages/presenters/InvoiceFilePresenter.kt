package md.esempla.mtc.fragments.secondPages.presenters

import android.app.Application
import android.os.Environment
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import app.view.contract.InvoiceFileView
import auth.VersionHeaderInterceptor
import base.Listener
import com.library.nicklibrary.network.models.AccessToken
import com.library.nicklibrary.network.models.Error
import di.Injectable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.options.InvoiceFile
import md.esempla.mtc.app.AppComponent
import md.esempla.mtc.util.ApiUrls
import network.ApiSubscriber
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.io.File

/**
 * The presenter of the invoice-file sheet (InvoiceFileDialog): download or print one invoice.
 *
 * - [downloadInvoice]: fetches the invoice PDF of the account for the invoice's period from
 *   [ApiUrls.getInvoiceUrl] (account/GetInvoicePDFByDate, or account/getInvoicePdf when the
 *   invoice has no period; invoice_type 2 = invoice, 3 = print), sent with the account's token and
 *   the client's `index` header, and saves it in the app's external Downloads folder. ApiRepository
 *   and ApiService have no call for this file endpoint, so the presenter makes the request itself.
 *   When the file is saved the view gets its `file:` URI through [InvoiceFileView.showSavedInvoice],
 *   the only callback of the contract.
 * - [detach]: stops a download still running (the sheet is going away).
 */
class InvoiceFilePresenter(application: Application) : BaseViewModel(application) {

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    private val view: InvoiceFileView get() = iView as InvoiceFileView

    private val api: ApiRepository get() = repository as ApiRepository

    private var download: Disposable? = null

    fun downloadInvoice(account: MtcAccount?, invoiceType: Int, invoiceFile: InvoiceFile?) {
        // Without an account nothing happens: no progress, no error.
        val accountId = account?.accountId ?: return
        // A null period selects the no-period URL and the name "last". For example, account 42
        // with type 3 gives invoice_42_last_3.pdf.
        val period = invoiceFile?.period
        val url = ApiUrls.getInvoiceUrl(invoiceType, accountId, period)
        // The token may be null. fetch then sends no Authorization header.
        val token = AccessToken.provideFromAccount(manager.sessionAccount, manager.accountManager, api.parser())?.token
        val index = getClientId()
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files dir is used instead.
        val dir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: getContext().filesDir
        // The same account, period and type always map to one name, so a new download overwrites
        // the old file.
        val file = File(dir, "invoice_${accountId}_${period ?: "last"}_$invoiceType.pdf")

        // The previous download is cancelled first, so `download` only ever holds the newest one.
        detach()
        iView.getAuthHost().showProgress()
        // fetch blocks on network and disk, so it runs through the io transformer, not on the
        // caller's thread.
        Observable.fromCallable { fetch(url, token, index, file) }
            .compose(Listener.CallSchedulers().ioTransformer<Response<File>>())
            .subscribe(object : ApiSubscriber<File>(view, api.parser()) {
                override fun onSubscribe(d: Disposable) {
                    download = d
                    addDisposable(d)
                }

                override fun onResult(t: File) {
                    iView.getAuthHost().dismissProgress()
                    // The URI has the form file:/…/invoice_42_last_3.pdf.
                    view.showSavedInvoice(t.toURI().toString())
                }

                override fun onError(error: Error) {
                    iView.getAuthHost().dismissProgress()
                    super.onError(error)
                }
            })
    }

    /** Stops the running download, if any. */
    fun detach() {
        // When nothing is held, this does nothing.
        download?.dispose()
        download = null
    }

    companion object {
    /** POSTs to [url] and writes a successful body to [file]; an error answer is returned as it came. */
    internal fun fetch(url: String, token: String?, index: String, file: File): Response<File> {
        // All parameters travel in the URL, so the POST body is empty.
        val request = Request.Builder()
            .url(url)
            .post(ByteArray(0).toRequestBody())
            .header("index", index)
            .apply { if (!token.isNullOrEmpty()) header("Authorization", "Bearer $token") }
            .build()
        // execute() blocks. `use` closes the response on every path, including the early return.
        OkHttpClient.Builder().addInterceptor(VersionHeaderInterceptor()).build().newCall(request).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                // The error body is read into a new ResponseBody because the original closes when
                // `use` ends, and Response.error must still be readable afterwards.
                val error = (body?.string() ?: "").toResponseBody(body?.contentType())
                return Response.error(error, response)
            }
            // Creates the Downloads folder if it doesn't exist yet.
            file.parentFile?.mkdirs()
            file.outputStream().use { out -> body.byteStream().use { it.copyTo(out) } }
            return Response.success(file)
        }
    }
    }
}
