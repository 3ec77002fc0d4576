/*
 * Backs a PaymentView with two requests: loadBalance fetches a PaymentBalance for a number and
 * code on an MtcAccount, and makePayment submits a code with a rate for an account id. Both show a
 * please-wait progress on subscribe, hide it on result and pass their Disposable to addDisposable.
 * Nullable number and code go through orEmptyText before being sent.
 */
package md.esempla.mtc.fragments.mainPages.presenters

import network.ApiSubscriber
import di.Injectable
import io.reactivex.disposables.Disposable
import android.app.Application
import app.ui.base.BaseViewModel
import images.orEmptyText
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.PaymentBalance
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.app.AppComponent
import views.PaymentView

class PaymentDialogPresenter(application: Application) : BaseViewModel(application) {

    private val view get() = getView() as PaymentView

    protected fun inject(component: AppComponent) {
        component.inject(this)
    }

    override fun inject(injectable: Injectable) {
        inject(injectable as AppComponent)
    }

    /**
     * rate is passed unchanged as a Double; accountId is taken directly here, whereas loadBalance
     * reads it from the account.
     */
    fun makePayment(accountId: Long, code: String?, rate: Double) {
        val codeServicePoints = apiRepository
                .getCodePoints(accountId, code.orEmptyText(), rate, getClientId().orEmptyText())

        codeServicePoints
                .doOnSubscribe { view.showProgress(getString(R.string.please_wait)) }
                .subscribe(object : ApiSubscriber<md.esempla.mtc.api.model.options.GeneralResponse>(view, apiRepository.gson) {
                    override fun onResult(t: GeneralResponse) {
                        view.hideProgress()
                        view.onPaymentDone()
                        // The cast to AccountScreenHost runs only when t.feedback is true, so any
                        // other host works for payments without feedback; onPaymentDone has
                        // already been called by then.
                        if (t.feedback)
                            (view.getHostActivity() as AccountScreenHost).showFeedbackRequest(t.uuid, t.question)
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                })
    }

    fun loadBalance(account: MtcAccount, number: String?, code: String?) {
        val numberTypePoint = apiRepository.getNumberTypePoint(
                account.accountId,
                number.orEmptyText(),
                code.orEmptyText(),
                getClientId().orEmptyText())

        numberTypePoint
                .doOnSubscribe { view.showProgress(getString(R.string.please_wait)) }
                .subscribe(object : ApiSubscriber<PaymentBalance>(view, apiRepository.gson) {
                    override fun onResult(t: PaymentBalance) {
                        view.hideProgress()
                        // The balance is shown only after progress is hidden; errors are left to
                        // the ApiSubscriber.
                        view.showBalance(t)
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }


                })
    }
}
