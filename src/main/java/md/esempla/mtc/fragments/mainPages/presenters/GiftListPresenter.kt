package md.esempla.mtc.fragments.mainPages.presenters

import android.app.Application
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import com.library.nicklibrary.network.models.Error
import network.ApiSubscriber
import images.ListUtils
import io.reactivex.disposables.Disposable
import md.esempla.mtc.R
import md.esempla.mtc.activities.BaseActivity
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.api.model.promo.Gift
import md.esempla.mtc.app.AppComponent
import views.GiftView

class GiftListPresenter(application: Application) : BaseViewModel(application) {

    private fun addDisposable(disposable: Disposable) {
        addDisposable(disposable)
    }

    private val view: GiftView
        get() = view() as GiftView

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    fun loadAccountGifts(accountId: Long) {
        val repository = repository() as ApiRepository
        repository.getPointFlagged(accountId, true,ListUtils.asString(clientId))
            .f {
                view.showProgress(R.string.sending)
            }
            .a(object : ApiSubscriber<List<Gift>>(view, repository.gson) {

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResponse(t: List<Gift>) {
                    view.hideProgress()
                    view.showGifts(t.take(5))
                }
            })
    }


    fun redeemGift(account: MtcAccount?, gift: Gift?) {
        val repository = repository() as ApiRepository
        repository.getNumberPoint(ListUtils.asLong(account?.accountId), ListUtils.asString(gift?.giftNumber),ListUtils.asString(clientId))
            .f {
                view.showProgress(R.string.sending)
            }
            .a(object : ApiSubscriber<GeneralResponse>(view, repository.gson) {

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResponse(t: GeneralResponse) {
                    view.dismissDialog()
                    val message = t.message
                    view.showMessage(message)
                    if (t.feedback) {
                        (view.activity as BaseActivity).showFeedbackDialog(t.uuid, t.question)
                    }
                    loadAccountGifts(ListUtils.asLong(account?.accountId))
                }

                override fun handleError(error: Error) {
                    view.hideProgress()
                    error.displayError(application) {
                        view.showMessage(it)
                    }
                }
            })


    }

}
