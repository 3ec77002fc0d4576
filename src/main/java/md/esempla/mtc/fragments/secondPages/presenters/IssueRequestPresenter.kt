/*
 * Sends issue requests for an account, lists the account's requests by type, and encodes bitmaps
 * as JPEG data URIs for an IssueRequestView. The file-wide suppression covers the casts of
 * repository calls to typed Retrofit response Observables. Submit and list share the same type
 * fallback, so a successful submit reloads the list for exactly the type that was sent.
 */
@file:Suppress("UNCHECKED_CAST")

package md.esempla.mtc.fragments.secondPages.presenters

import android.app.Application
import android.graphics.Bitmap
import android.util.Base64
import app.ui.base.BaseViewModel
import app.view.contract.IssueRequestView
import network.ApiSubscriber
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import di.Injectable
import retrofit2.Response
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.issue_request.IssueRequestModel
import md.esempla.mtc.app.AppComponent

class IssueRequestPresenter(
    application: Application
) : BaseViewModel(application) {
    /**
     * Looked up on each access; the cast fails if the bound view is not an IssueRequestView.
     */
    private val view: IssueRequestView
        get() = this.getView() as IssueRequestView

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    fun submitIssueRequest(
        model: IssueRequestModel,
        account: MtcAccount,
        type: String?,
    ) {
        // A null type falls back to the fixed default, and this resolved value is reused for the
        // reload in onResult.
        val requestedType = type ?: "CERERE"

        apiRepository.run {
            (submitIssueRequest(
                account.accountId,
                requestedType,
                getClientId(),
                model
            ) as Observable<Response<JsonObject>>).doOnSubscribe {
                // The view's title shows the loading string while the request starts.
                view.setTitleRes(R.string.loading)
            }.subscribe(object : ApiSubscriber<JsonObject>(view, gson) {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResult(t: JsonObject) {
                    // The JsonObject body is not read; success reloads the list with the loading
                    // title shown again.
                    loadRequests(account.accountId, true, requestedType)
                }
            })
        }
    }

    suspend fun encodeBitmap(bitmap: Bitmap?): String {
        // Compression and Base64 encoding run on the Default dispatcher, so the calling thread,
        // such as the main thread, is not blocked while they run.
        return withContext(Dispatchers.Default) {
            if (bitmap != null) {
                val out = ByteArrayOutputStream()
                // Quality 100 keeps maximum JPEG quality, so the encoded string can be large.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                return@withContext "data:image/jpg;base64," + Base64.encodeToString(
                    out.toByteArray(),
                    Base64.NO_WRAP
                )
            }
            // A null bitmap yields an empty string rather than a bare prefix.
            return@withContext ""
        }
    }

    fun loadRequests(id: Long, loading: Boolean, type: String?) {
        val requestedType = type ?: "CERERE"

        apiRepository.run {
            (getRequestStatus(id, requestedType, getClientId()) as Observable<Response<List<IssueRequestModel>>>)
                .doOnSubscribe {
                    // The loading flag lets a silent refresh skip the title change.
                    if (loading) view.setTitleRes(R.string.loading)
                }
                .subscribe(object : ApiSubscriber<List<IssueRequestModel>>(view, gson) {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onResult(t: List<IssueRequestModel>) {
                        view.showItems(t)
                        view.hideProgress()
                    }
                })
        }
    }

    companion object
}
