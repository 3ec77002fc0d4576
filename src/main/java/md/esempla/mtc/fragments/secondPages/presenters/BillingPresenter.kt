/*
 * Fetches invoice details and a payment balance through the API repository and passes each result
 * to the attached ChartData2 view. Both loaders follow one path: the repository call is cast to a
 * typed response stream, a toast is shown on subscribe, and an ApiSubscriber hands its Disposable
 * to the base view model and the parsed body to onResult. inject only forwards to attachComponent,
 * which has the AppComponent inject this presenter.
 */
package md.esempla.mtc.fragments.secondPages.presenters

import network.ApiSubscriber
import di.Injectable
import io.reactivex.disposables.Disposable
import android.app.Application
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import com.library.nicklibrary.network.models.Error
import images.ListUtils
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.PaymentBalance
import md.esempla.mtc.api.model.units.InvoiceInfo
import md.esempla.mtc.app.AppComponent
import md.esempla.mtc.fragments.mainPages.PaymentDialogFragment
import app.view.contract.ChartData2
import io.reactivex.Observable
import retrofit2.Response

class BillingPresenter(application: Application) :
    BaseViewModel(application) {

    /**
     * Re-read from getView() and cast on every access, so it fails if the attached view is not a
     * ChartData2.
     */
    private val view: ChartData2 get() = getView() as ChartData2

    override fun inject(injectable: Injectable) {
        attachComponent(injectable as AppComponent)
    }

    fun attachComponent(component: AppComponent) {
        component.inject(this)
    }

    fun loadInvoiceInfo(id: Long, showProgress: Boolean) {
        val repository = apiRepository
        @Suppress("UNCHECKED_CAST")
        (repository.getPointSnapshot(id, ListUtils.normalize(getClientId())) as Observable<Response<InvoiceInfo>>)
            .doOnSubscribe {
                // The wait toast appears only when showProgress is true, so a caller can refresh
                // without it.
                if (showProgress)
                    view.showToast(getString(R.string.text_please_wait))
            }
            .subscribe(object : ApiSubscriber<InvoiceInfo>(view, repository.gson) {
                // Hands the subscription to addDisposable so the base view model keeps track of
                // it.
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResult(t: InvoiceInfo) {
                    view.hideProgress()
                    view.showInvoiceDetails(t)
                    // The feedback prompt is raised through the auth host only when the invoice
                    // sets its feedback flag, and it uses the invoice's uuid and question.
                    if (t.feedback)
                        view.getAuthHost().showFeedbackRequest(t.uuid, t.question)
                }
            })
    }

    /**
     * Unlike loadInvoiceInfo, the loading toast is always shown, and errors go through the error's
     * own displayError on the view.
     */
    fun loadPaymentBalance(account: MtcAccount) {
        val repository = apiRepository
        @Suppress("UNCHECKED_CAST")
        (repository.getPointHistoryList(account.accountId, ListUtils.normalize(getClientId()), emptyList<Any>()) as Observable<Response<PaymentBalance>>)
            .doOnSubscribe { view.showToast(getString(R.string.text_loading)) }
            .subscribe(object : ApiSubscriber<PaymentBalance>(view, repository.gson) {
                override fun onError(error: Error) {
                    error.displayError(view)
                }

                override fun onResult(t: PaymentBalance) {
                    view.hideProgress()
                    // The dialog receives both the fetched balance and the account it was loaded
                    // for. It takes the theme colours and is added to the view's child fragment
                    // manager under a fixed tag.
                    val dialog = PaymentDialogFragment.newInstance(t, account)
                    applyThemeColors(dialog)
                    dialog.show(view.getChildFragmentManager(), "Payment Dialog")
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

}
