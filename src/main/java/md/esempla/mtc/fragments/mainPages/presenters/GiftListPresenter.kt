/*
 * Loads an account's gifts from the API and redeems a gift, driving a GiftView through progress,
 * list and message updates. Both methods build an Rx request from apiRepository with the client
 * id, show a sending message on subscribe, and register the subscription through addDisposable. A
 * successful redemption shows the server's message, may ask the host activity for feedback, and
 * then calls loadAccountGifts again so the list is refreshed.
 */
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
import di.Injectable
import views.GiftView

class GiftListPresenter(application: Application) : BaseViewModel(application) {

    /**
     * The view is cast on every access, so a view that is not a GiftView fails with
     * ClassCastException the first time the presenter touches it.
     */
    private val view: GiftView
        get() = getView() as GiftView

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    fun loadAccountGifts(accountId: Long) {
        val repository = apiRepository
        repository.getPointFlagged(accountId, true,ListUtils.asString(getClientId()))
            .doOnSubscribe {
                view.showProgress(R.string.sending)
            }
            .subscribe(object : ApiSubscriber<List<Gift>>(view, repository.gson) {

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResult(t: List<Gift>) {
                    view.hideProgress()
                    // Only the first five gifts are shown: a seven-item response displays items 0
                    // to 4.
                    view.showGifts(t.take(5))
                }
            })
    }


    fun redeemGift(account: MtcAccount?, gift: Gift?) {
        val repository = apiRepository
        repository.getNumberPoint(ListUtils.asLong(account?.accountId), ListUtils.asString(getClientId()),ListUtils.asString(gift?.giftNumber))
            .doOnSubscribe {
                view.showProgress(R.string.sending)
            }
            .subscribe(object : ApiSubscriber<GeneralResponse>(view, repository.gson) {

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResult(t: GeneralResponse) {
                    view.dismissDialog()
                    val message = t.message
                    view.showMessage(message)
                    // The feedback prompt needs the host activity to be a BaseActivity, and it
                    // takes the uuid and question from this same response.
                    if (t.feedback) {
                        (view.activity as BaseActivity).showFeedbackRequest(t.uuid, t.question)
                    }
                    // The refresh reuses the same account id, so the progress message appears
                    // again while the list reloads.
                    loadAccountGifts(ListUtils.asLong(account?.accountId))
                }

                // This replaces the default error handling without calling super: it hides the
                // progress and passes the resolved error text to the view.
                override fun onError(error: Error) {
                    view.hideProgress()
                    error.displayError(getContext()) {
                        view.showMessage(it)
                    }
                }
            })


    }

}
