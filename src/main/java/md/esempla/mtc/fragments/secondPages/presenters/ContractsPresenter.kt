/*
 * Lists the account's documents and downloads one of them. The list comes through ApiRepository
 * and is passed to the view without null entries. A download builds the file URL and a target
 * file, then runs InvoiceFilePresenter.fetch on the IO scheduler. The token comes from the given
 * or session account. The progress dialog covers the download, and the saved file goes to onReady.
 */
package md.esempla.mtc.fragments.secondPages.presenters

import android.accounts.Account
import android.app.Application
import android.os.Environment
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import app.view.contract.DocumentView
import base.Listener
import com.library.nicklibrary.network.models.AccessToken
import com.library.nicklibrary.network.models.Error
import di.Injectable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import md.esempla.mtc.api.model.options.Document
import md.esempla.mtc.app.AppComponent
import md.esempla.mtc.util.ApiUrls
import network.ApiSubscriber
import retrofit2.Response
import java.io.File

/**
 * The presenter of the account's documents (DocumentsFragment).
 *
 * - [loadDocuments]: the account's documents (account/GetDocumentsList, through ApiRepository.getPointRecord).
 * - [downloadDocument]: one document's file (account/GetDocumentsContent, for the account and the
 *   document's id), sent with the token of the signed-in [Account] and saved in the app's Downloads
 *   folder; [onReady] gets the file.
 */
class ContractsPresenter(application: Application) : BaseViewModel(application) {

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    private val view: DocumentView get() = iView as DocumentView

    private val api: ApiRepository get() = repository as ApiRepository

    fun loadDocuments(accountId: Long, progress: Boolean) {
        if (progress) iView.getAuthHost().showProgress()
        @Suppress("UNCHECKED_CAST")
        (api.getPointRecord(accountId, getClientId()) as Observable<Response<List<Document?>>>)
            .subscribe(object : ApiSubscriber<List<Document?>>(view, api.parser()) {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResult(t: List<Document?>) {
                    iView.getAuthHost().dismissProgress()
                    // Null entries are dropped, so [doc, null] reaches the view as [doc].
                    view.showDocuments(t.filterNotNull())
                }

                override fun onError(error: Error) {
                    iView.getAuthHost().dismissProgress()
                    super.onError(error)
                }
            })
    }

    fun downloadDocument(account: Account?, accountId: Long, document: Document, onReady: (File) -> Unit) {
        // For example, accountId 42 and documentID 7 give the documents URL followed by
        // "?account_id=42&document_id=7".
        val url = ApiUrls.getDocumentsUrl() + "?account_id=" + accountId + "&document_id=" + document.documentID
        // A null account falls back to the session account. If no token is found, fetch sends no
        // Authorization header.
        val token = AccessToken.provideFromAccount(account ?: manager.sessionAccount, manager.accountManager, api.parser())?.token
        val index = getClientId()
        // getExternalFilesDir returns null when external storage is unavailable, and the file then
        // goes to internal filesDir.
        val dir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: getContext().filesDir
        // An empty extension becomes "pdf", so document 7 is saved as document_7.pdf. The same
        // document downloaded again overwrites that file.
        val file = File(dir, "document_${document.documentID}.${document.extension.ifEmpty { "pdf" }}")

        iView.getAuthHost().showProgress()
        // fetch blocks, so it is wrapped in fromCallable and moved onto the IO scheduler. It
        // returns a Response, so the ApiSubscriber handles server errors the same way as for the
        // list call.
        Observable.fromCallable { InvoiceFilePresenter.fetch(url, token, index, file) }
            .compose(Listener.CallSchedulers().ioTransformer<Response<File>>())
            .subscribe(object : ApiSubscriber<File>(view, api.parser()) {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResult(t: File) {
                    iView.getAuthHost().dismissProgress()
                    // The dialog is dismissed before onReady runs, so the callback can open the
                    // file without the dialog in the way.
                    onReady(t)
                }

                override fun onError(error: Error) {
                    iView.getAuthHost().dismissProgress()
                    super.onError(error)
                }
            })
    }
}
