/*
 * Drives port-a-friend with three independent calls that share one pattern. doOnSubscribe puts a
 * loading or sending title on the view, and onResult calls hideProgress before passing on the
 * data. Subscriptions go to addDisposable. None of the calls overrides onError, so failures follow
 * the base ApiSubscriber alone.
 */
@file:Suppress("UNCHECKED_CAST")

package md.esempla.mtc.fragments.secondPages.presenters

import android.app.Application
import app.ui.base.BaseViewModel
import app.view.contract.PortNumberView
import di.Injectable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.api.model.port_number.PortNumber
import md.esempla.mtc.api.model.port_number.PortNumberService
import md.esempla.mtc.app.AppComponent
import network.ApiSubscriber
import retrofit2.Response

/**
 * Port-a-friend (PortNumberFragment): the port-a-friend services to choose from
 * (Account/getOptionalPortAFriendServices), the numbers already ported (Account/viewPortNumber)
 * and the request to port a new number with the chosen service (Account/addPortNumber).
 */
class PortNumberPresenter(application: Application) : BaseViewModel(application) {

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    private fun view(): PortNumberView = getView() as PortNumberView

    /**
     * Fetches the list of PortNumberService choices for the account and passes it to
     * setPortNumbers.
     */
    fun loadPortNumbers(accountId: Long) {
        (apiRepository.getPointHistory(accountId, getClientId()) as Observable<Response<List<PortNumberService>>>)
            .doOnSubscribe { view().setTitleRes(R.string.loading) }
            .subscribe(object : ApiSubscriber<List<PortNumberService>>(view(), gson) {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResult(t: List<PortNumberService>) {
                    // hideProgress is called only here, on success.
                    view().hideProgress()
                    view().setPortNumbers(t)
                }
            })
    }

    /**
     * Fetches the numbers already ported, the same request PortNumberListPresenter.loadNumbers
     * makes. A null account sends id 0.
     */
    fun activatePorts(account: MtcAccount?) {
        (apiRepository.getPortNumbers(account?.accountId ?: 0L, getClientId()) as Observable<Response<List<PortNumber>>>)
            .doOnSubscribe { view().setTitleRes(R.string.loading) }
            .subscribe(object : ApiSubscriber<List<PortNumber>>(view(), gson) {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResult(t: List<PortNumber>) {
                    view().hideProgress()
                    // The same callback the list dialog receives, so both views take one list
                    // shape.
                    view().onPortNumbersLoaded(t)
                }
            })
    }

    /**
     * A null service code is sent as an empty string. The title switches to the sending text while
     * the request runs.
     */
    fun submitNumber(accountId: Long, number: String, service: PortNumberService) {
        (apiRepository.getNumberService(accountId, number, service.service.orEmpty(), getClientId()) as Observable<Response<GeneralResponse>>)
            .doOnSubscribe { view().setTitleRes(R.string.general_sending) }
            .subscribe(object : ApiSubscriber<GeneralResponse>(view(), gson) {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResult(t: GeneralResponse) {
                    view().hideProgress()
                    // A message is shown only when the server sent one.
                    t.message?.let { view().showMessage(it) }
                    // The entered number is cleared only after a successful answer.
                    view().clearNumber()
                }
            })
    }
}
