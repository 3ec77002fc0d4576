/*
 * Forwards the account's installment list from the repository to
 * InstallmentListView.showInstallments. It follows the shared presenter pattern: the optional
 * progress dialog, the subscription registered with addDisposable, and the dialog closed on either
 * outcome.
 */
package md.esempla.mtc.fragments.secondPages.presenters

import android.app.Application
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import app.view.contract.InstallmentListView
import com.library.nicklibrary.network.models.Error
import di.Injectable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import md.esempla.mtc.api.model.Installment
import md.esempla.mtc.app.AppComponent
import network.ApiSubscriber
import retrofit2.Response

/**
 * The presenter of the device-installment list (InstallmentListFragment).
 *
 * - [loadInstallments]: the devices bought in installments on the account
 *   (account/GetTerminalInRate, through ApiRepository.getServiceIndexList).
 */
class InstallmentListPresenter(application: Application) : BaseViewModel(application) {

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    /**
     * The cast is redone on every access, so the attached view must implement InstallmentListView
     * or a ClassCastException follows.
     */
    private val view: InstallmentListView get() = iView as InstallmentListView

    private val api: ApiRepository get() = repository as ApiRepository

    /** Loads the installments of account [accountId]; [progress] shows the progress dialog meanwhile. */
    fun loadInstallments(accountId: Long, progress: Boolean) {
        if (progress) iView.getAuthHost().showProgress()
        @Suppress("UNCHECKED_CAST")
        (api.getServiceIndexList(accountId, getClientId()) as Observable<Response<List<Installment>>>)
            .subscribe(object : ApiSubscriber<List<Installment>>(view, api.parser()) {
                override fun onSubscribe(d: Disposable) {
                    // Registered so the request can be disposed together with the presenter's
                    // other subscriptions.
                    addDisposable(d)
                }

                override fun onResult(t: List<Installment>) {
                    // Dismissed before the list is handed over, on the success path.
                    iView.getAuthHost().dismissProgress()
                    view.showInstallments(t)
                }

                override fun onError(error: Error) {
                    // The dialog is closed first, then the base subscriber still handles the
                    // error.
                    iView.getAuthHost().dismissProgress()
                    super.onError(error)
                }
            })
    }
}
