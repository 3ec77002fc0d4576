/*
 * Backs a payment dialog through a PaymentDialogView. loadPaymentBalance asks for the balance of a
 * code and points type and shows it. pay requests a payment URL for a code and sum, opens it in a
 * browser and closes the dialog. Both show a processing message on subscribe and pass their
 * subscriptions to addDisposable. ListUtils.nonNullString is applied to the code and the client id
 * before the repository calls.
 */
package md.esempla.mtc.fragments.mainPages.presenters

import io.reactivex.disposables.Disposable
import android.app.Application
import android.content.ActivityNotFoundException
import network.ApiSubscriber
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import views.PaymentDialogView
import com.google.gson.JsonObject
import di.Injectable
import images.ListUtils
import images.OrientationHelper
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.PaymentBalance
import md.esempla.mtc.app.AppComponent

class PaymentPresenter(application: Application) : BaseViewModel(application) {

    private val view get() = getView() as PaymentDialogView
    override fun inject(injectable: Injectable) {
        inject((injectable as AppComponent?)!!)
    }

    protected fun inject(component: AppComponent) {
        component.inject(this)
    }

    /**
     * The sum is passed on unchanged as a Float, and the code and client id go through
     * nonNullString first.
     */
    fun pay(code: String?, sum: Float) {
        (repository as ApiRepository?)!!.getCodeValue(
            ListUtils.nonNullString(code),
            sum,
            ListUtils.nonNullString(
                getClientId()
            )
        )
            .doOnSubscribe { view.showProgress(getString(R.string.title_processing)) }
            .subscribe(object : ApiSubscriber<JsonObject>(view, (repository as ApiRepository).gson) {
                fun handlePayUrl(j: JsonObject) {
                    // The payment URL comes from the PAYURL field of the response.
                    val url = j.get("PAYURL").asString
                    view.hideLoading()
                    try {
                        OrientationHelper.openUrl(getContext(), url)
                        // The dialog is dismissed only after openUrl returns. If no browser is
                        // found, the dialog stays open and shows the error instead.
                        view.dismiss()
                    } catch (ex: ActivityNotFoundException) {
                        view.showError(getString(R.string.no_browser))
                    }
                }

                override fun onResult(response: JsonObject) {
                    handlePayUrl(response)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * pointsType goes through ListUtils.nullIfEmpty, while the code and client id go through
     * nonNullString, so each field is prepared in its own way.
     */
    fun loadPaymentBalance(account: MtcAccount, code: String?, pointsType: String?) {
        (repository as ApiRepository?)!!.getNumberTypePoint(
            account.accountId,
            ListUtils.nonNullString(
                code
            ),
            ListUtils.nullIfEmpty(pointsType),
            ListUtils.nonNullString(getClientId())
        )
            .doOnSubscribe { view.showProgress(getString(R.string.title_processing)) }
            .subscribe(object : ApiSubscriber<PaymentBalance>(view, (repository as ApiRepository).gson) {
                fun handleBalance(paymentBalance: PaymentBalance) {
                    // Progress is hidden before the balance is shown, matching the order used by
                    // the other handlers.
                    view.hideLoading()
                    view.showBalance(paymentBalance)
                }

                override fun onResult(response: PaymentBalance) {
                    handleBalance(response)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }
}
