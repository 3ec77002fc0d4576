package md.esempla.mtc.fragments.secondPages.presenters

import android.app.Application
import android.graphics.Bitmap
import android.util.Base64
import app.ui.base.BaseViewModel
import app.view.contract.IssueRequestView
import network.ApiSubscriber
import images.toParam
import io.reactivex.disposables.Disposable
import com.google.gson.j_2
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
    private val view: IssueRequestView
        get() = this.getView() as IssueRequestView

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    fun submitIssueRequest(
        model: IssueRequestModel,
        account: MtcAccount,
        type: String?,
    ) {
        val requestedType = type ?: "CERERE"

        apiRepository.run {
            submitIssueRequest(
                account.accountId,
                requestedType,
                clientId.toParam(),
                model
            ).f {
                view.showLoading(R.string.loading)
            }.a(object : ApiSubscriber<j_2>(view, gson) {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResult(t: j_2) {
                    loadRequests(account.accountId, true, requestedType)
                }
            })
        }
    }

    suspend fun encodeBitmap(bitmap: Bitmap?): String {
        return withContext(Dispatchers.Default) {
            if (bitmap != null) {
                val out = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                return@withContext "data:image/jpg;base64," + Base64.encodeToString(
                    out.toByteArray(),
                    Base64.NO_WRAP
                )
            }
            return@withContext ""
        }
    }

    fun loadRequests(id: Long, loading: Boolean, type: String?) {
        val requestedType = type ?: "CERERE"

        apiRepository.run {
            getRequestStatus(id, requestedType, clientId.toParam())
                .f {
                    if (loading) view.showLoading(R.string.loading)
                }
                .a(object : ApiSubscriber<List<IssueRequestLog>>(view, gson) {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onResult(t: List<IssueRequestLog>) {
                        view.showRequests(t)
                        view.hideLoading()
                    }
                })
        }
    }

    companion object
}
