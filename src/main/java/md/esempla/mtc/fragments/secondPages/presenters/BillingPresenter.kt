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
import md.esempla.mtc.activities.MainActivity3
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.PaymentBalance
import md.esempla.mtc.api.model.units.InvoiceInfo
import md.esempla.mtc.app.AppComponent
import md.esempla.mtc.fragments.mainPages.PaymentDialogFragment
import views.BillingView

class BillingPresenter(application: Application) :
    BaseViewModel<BillingView>(application) {


    override fun inject(injectable: Injectable) {
        attachComponent(injectable as AppComponent)
    }

    fun attachComponent(component: AppComponent) {
        component.inject(this)
    }

    fun loadInvoiceInfo(id: Long, showProgress: Boolean) {
        val repository = getRepository() as ApiRepository
        repository.getPointSnapshot(id, ListUtils.normalize(clientId))
            .doOnSubscribe {
                if (showProgress)
                    view.showToast(getStringById(R.string.text_please_wait))
            }
            .subscribe(object : ApiSubscriber<InvoiceInfo>(view, repository.gson) {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: InvoiceInfo) {
                    view.hideProgress()
                    view.showInvoiceInfo(t)
                    if (t.feedback)
                        view.authHost<MainActivity3>().showFeedback(t.uuid, t.question)
                }
            })
    }

    fun loadPaymentBalance(account: MtcAccount) {
        val repository = getRepository() as ApiRepository
        repository.getPointHistoryList(account.accountId, ListUtils.normalize(clientId))
            .doOnSubscribe { view.showToast(getStringById(R.string.text_loading)) }
            .subscribe(object : ApiSubscriber<PaymentBalance>(view, repository.gson) {
                override fun onError(error: Error) {
                    error.displayError(view)
                }

                override fun onNext(t: PaymentBalance) {
                    view.hideProgress()
                    val dialog = PaymentDialogFragment.create(t, account)
                    showDialog(dialog)
                    dialog.show(view.getChildFragmentManager(), "Payment Dialog")
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

}
