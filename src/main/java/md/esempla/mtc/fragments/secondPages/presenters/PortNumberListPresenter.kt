/*
 * Loads the ported numbers for an account and removes a chosen one. After a removal, any message
 * is shown and the list is fetched again. Both calls go through ApiSubscriber with gson, register
 * their subscription with addDisposable, and leave error handling to the base subscriber.
 */
@file:Suppress("UNCHECKED_CAST")

package md.esempla.mtc.fragments.secondPages.presenters

import android.app.Application
import app.ui.base.BaseViewModel
import di.Injectable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.api.model.port_number.PortNumber
import md.esempla.mtc.app.AppComponent
import network.ApiSubscriber
import retrofit2.Response
import views.PortNumberListView

/**
 * The numbers ported with port-a-friend (PortNumberPickerDialog): lists them
 * (Account/viewPortNumber); a picked number is removed (Account/deletePortNumber) and the
 * list is loaded again.
 */
class PortNumberListPresenter(application: Application) : BaseViewModel(application) {

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    /**
     * The cast runs on every call, so the current view must implement PortNumberListView.
     */
    private fun view(): PortNumberListView = getView() as PortNumberListView

    /**
     * A null account sends id 0. The result goes to onPortNumbersLoaded.
     */
    fun loadNumbers(account: MtcAccount?) {
        (apiRepository.getPortNumbers(account?.accountId ?: 0L, getClientId()) as Observable<Response<List<PortNumber>>>)
            .subscribe(object : ApiSubscriber<List<PortNumber>>(view(), gson) {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResult(t: List<PortNumber>) {
                    view().onPortNumbersLoaded(t)
                }
            })
    }

    /**
     * A null portNumber is sent as an empty string.
     */
    fun selectNumber(number: PortNumber, account: MtcAccount?) {
        (apiRepository.getPortPoint(account?.accountId ?: 0L, number.portNumber.orEmpty(), getClientId()) as Observable<Response<GeneralResponse>>)
            .subscribe(object : ApiSubscriber<GeneralResponse>(view(), gson) {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResult(t: GeneralResponse) {
                    // A message is shown only when the server sent one.
                    t.message?.let { view().showMessage(it) }
                    // The list is reloaded after the removal, so the removed number drops out of
                    // it.
                    loadNumbers(account)
                }
            })
    }
}
