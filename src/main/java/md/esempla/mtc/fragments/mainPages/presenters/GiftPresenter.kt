package md.esempla.mtc.fragments.mainPages.presenters

import io.reactivex.disposables.Disposable
import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import network.ApiSubscriber
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import views.GiftView
import com.bumptech.glide.Glide
import di.Injectable
import images.ListUtils
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.promo.Gift
import md.esempla.mtc.app.AppComponent

class GiftPresenter(application: Application) : BaseViewModel(application) {

    private val view get() = getView() as GiftView
    override fun inject(injectable: Injectable?) {
        inject((injectable as AppComponent?)!!)
    }

    protected fun inject(component: AppComponent) {
        component.inject(this)
    }

    fun sendGift(mtcAccount: MtcAccount, client: Client, points: Long) {
        (repository as ApiRepository?)!!.getPointAdjust(mtcAccount.accountId, client.id.toString(), points, 1)
            .a(GeneralResponseObserver(view, (repository as ApiRepository).gson))
    }

    fun loadGift(account: MtcAccount?) {
        val id = client?.id ?: 0L
        val accountId = account?.accountId ?: 0L
        (repository as ApiRepository?)!!.getPointAllocation(
            accountId,
            id,
            true,
            ListUtils.nullIfEmpty(
                clientId
            )
        )
            .f { view.showProgress(getString(R.string.loading_payments)) }
            .a(object : ApiSubscriber<Gift>(view, (repository as ApiRepository).gson) {
                fun handleGift(gift: Gift) {
                    Glide.t(application).c().H0(gift.scratchBackground)
                        .B0(object : K0.c_2<Bitmap>() {
                            override fun i(image: Bitmap, transition: L0.b_2<in Bitmap>?) {
                                view.hideLoading()
                                view.dismiss()
                                view.showGift(gift, image)
                            }

                            override fun j(errorDrawable: Drawable?) {
                                view.hideLoading()
                                view.dismiss()
                                view.showGift(gift, null)
                            }

                            override fun m(placeholder: Drawable?) {}
                        })
                }

                override fun onResponse(response: Gift) {
                    handleGift(response)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    fun loadGifts() {
        val id = client?.id ?: 0L
        (repository as ApiRepository?)!!.getPointRaw(id, ListUtils.nullIfEmpty(clientId))
            .f { view.showProgress(getString(R.string.loading_payments)) }
            .a(object : ApiSubscriber<List<Gift>>(view, (repository as ApiRepository).gson) {
                fun handleGifts(gifts: List<Gift>) {
                    view.hideLoading()
                    view.showGifts(gifts)
                }

                override fun onResponse(response: List<Gift>) {
                    handleGifts(response)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }
}
