/*
 * Drives a DataPlanView for one MtcAccount. loadAccounts fetches point history for a month,
 * updateAccount submits units for an account id and zone, and updateVisibility sends a phone-point
 * request and reports whether it succeeded. Each call builds its request from account.accountId,
 * the month and getClientId(), subscribes with an ApiSubscriber bound to the view and registers
 * the Disposable via addDisposable. The two update calls show a please-wait progress on subscribe
 * and hide it on result.
 */
package md.esempla.mtc.fragments.mainPages.presenters

import network.ApiSubscriber
import di.Injectable
import io.reactivex.disposables.Disposable
import android.app.Application
import com.library.nicklibrary.network.models.Error
import app.ui.base.BaseViewModel
import images.orEmptyText
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.HistoryBdu
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.app.AppComponent
import views.DataPlanView

class MtcAccountPresenter(application: Application) : BaseViewModel(application) {

    /**
     * Cast on each access; the view must implement DataPlanView.
     */
    private val view get() = getView() as DataPlanView
    override fun inject(injectable: Injectable) {
        inject(injectable as AppComponent)
    }

    protected fun inject(component: AppComponent) {
        component.inject(this)
    }

    /**
     * month is passed as given, possibly null, unlike the update calls which pass it through
     * orEmptyText; no progress is shown here, so on result only the history list changes.
     */
    fun loadAccounts(account: MtcAccount, month: String?) {
        val accountPoints = apiRepository.getPointSince(account.accountId, month,
                getClientId().orEmptyText())

        accountPoints
                .subscribe(object : ApiSubscriber<List<HistoryBdu>>(view, apiRepository.gson) {
                    override fun onResult(t: List<HistoryBdu>) {
                        view.showHistory(t)
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                })
    }

    fun updateAccount(account: MtcAccount, month: String?, units: String,
                      accountId: Int, zone: String?) {
        val unitPoints = apiRepository.getUnitPoints(account.accountId, month.orEmptyText(), accountId,
                units, getClientId().orEmptyText(), zone)

        unitPoints
                .doOnSubscribe { view.showProgress(getString(R.string.please_wait)) }
                .subscribe(object : ApiSubscriber<md.esempla.mtc.api.model.options.GeneralResponse>(view, apiRepository.gson) {
                    override fun onResult(t: GeneralResponse) {
                        view.hideProgress()
                        // A null message in the response is skipped, so the user then sees only
                        // the progress disappear.
                        t.message?.let { view.showMessage(it) }
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                })
    }

    fun updateVisibility(account: MtcAccount, month: String?, accountId: String?) {
        val phonePoint = apiRepository.getPhonePoint(account.accountId, month.orEmptyText(), accountId
                , getClientId().orEmptyText())

        phonePoint
                .doOnSubscribe { view.showProgress(getString(R.string.please_wait)) }
                .subscribe(object : ApiSubscriber<md.esempla.mtc.api.model.options.GeneralResponse>(view, apiRepository.gson) {
                    override fun onResult(t: GeneralResponse) {
                        view.hideProgress()
                        // onVisibilityUpdated gets true only from this success path and false from
                        // onError below.
                        view.onVisibilityUpdated(true)
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onError(error: Error) {
                        // super.onError runs first, keeping the base subscriber's error handling,
                        // and then the view is told the update failed.
                        super.onError(error)
                        view.onVisibilityUpdated(false)
                    }
                })
    }

}
