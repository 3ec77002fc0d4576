/*
 * Drives the gift and promo screen through a PromoView. sendGift posts a point adjustment and
 * ignores its outcome through GeneralResponseObserver. loadGift fetches a Gift and loads its
 * scratch background with Glide as a bitmap, and only then shows the gift. loadGifts fetches a
 * list of Match items and shows it. Both load methods show a progress message on subscribe and
 * hand their subscriptions to addDisposable.
 */
package md.esempla.mtc.fragments.mainPages.presenters

import io.reactivex.disposables.Disposable
import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import network.ApiSubscriber
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import views.PromoView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import di.Injectable
import images.ListUtils
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.promo.Gift
import md.esempla.mtc.api.model.Match
import md.esempla.mtc.app.AppComponent

class GiftPresenter(application: Application) : BaseViewModel(application) {

    private val view get() = getView() as PromoView
    override fun inject(injectable: Injectable) {
        inject((injectable as AppComponent?)!!)
    }

    protected fun inject(component: AppComponent) {
        component.inject(this)
    }

    /**
     * The client id is sent as a string, together with the account id, the points and the constant
     * 1. The subscription is not passed to addDisposable.
     */
    fun sendGift(mtcAccount: MtcAccount, client: Client, points: Long) {
        (repository as ApiRepository?)!!.getPointAdjust(mtcAccount.accountId, client.id.toString(), points, 1)
            .subscribe(GeneralResponseObserver(view, (repository as ApiRepository).gson))
    }

    fun loadGift(account: MtcAccount?) {
        // A missing client or account falls back to an id of 0L, and the request is still sent.
        val id = client?.id ?: 0L
        val accountId = account?.accountId ?: 0L
        (repository as ApiRepository?)!!.getChart(
            accountId,
            id,
            true,
            ListUtils.nonNullString(
                getClientId()
            )
        )
            .doOnSubscribe { view.showProgress(getString(R.string.loading_payments)) }
            .subscribe(object : ApiSubscriber<Gift>(view, (repository as ApiRepository).gson) {
                fun handleGift(gift: Gift) {
                    // Progress stays visible until Glide either delivers the bitmap or fails,
                    // because both callbacks below are what hide it.
                    Glide.with(getContext()).asBitmap().load(gift.scratchBackground)
                        .into(object : CustomTarget<Bitmap>() {
                            // On success the progress is hidden, the current dialog is dismissed,
                            // and the gift is shown with the decoded background.
                            override fun onResourceReady(image: Bitmap, transition: Transition<in Bitmap>?) {
                                view.hideLoading()
                                view.dismiss()
                                view.showGift(gift, image)
                            }

                            // A failed image load still shows the gift, only with a null image, so
                            // the gift is never lost because of its background.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                view.hideLoading()
                                view.dismiss()
                                view.showGift(gift, null)
                            }

                            // Nothing is done when Glide clears the target, because the bitmap has
                            // already been handed to the view.
                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                }

                override fun onResult(response: Gift) {
                    handleGift(response)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    fun loadGifts() {
        // Like loadGift, a missing client sends 0L as the id instead of skipping the request.
        val id = client?.id ?: 0L
        (repository as ApiRepository?)!!.getMatches(id, ListUtils.nonNullString(getClientId()))
            .doOnSubscribe { view.showProgress(getString(R.string.loading_payments)) }
            .subscribe(object : ApiSubscriber<List<Match>>(view, (repository as ApiRepository).gson) {
                fun handleGifts(gifts: List<Match>) {
                    view.hideLoading()
                    view.showMatches(gifts)
                }

                override fun onResult(response: List<Match>) {
                    handleGifts(response)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }
}
