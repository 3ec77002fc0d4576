package md.esempla.mtc.fragments.mainPages.presenters

import android.app.Application
import app.ui.base.BaseViewModel
import di.Injectable
import images.orEmptyString
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.NewFeedback
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.app.AppComponent
import network.ApiSubscriber
import io.reactivex.disposables.Disposable
import views.RatingView

class FeedbackPresenter(application: Application) : BaseViewModel(application) {

    private val view get() = getView() as RatingView

    fun sendFeedback(newFeedback: NewFeedback) {

        apiRepository.sendFeedback(
            feedback = newFeedback,
            clientId = clientId.orEmptyString()
        )
            .doOnSubscribe {
                view.showToast(resolveString(R.string.loading__feedback))
            }

            .subscribeWith(object : ApiSubscriber<GeneralResponse>(null, repository.gson, false) {
                override fun onResult(response: GeneralResponse) {
                    view.hideProgress()
                    view.dismiss()
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    override fun injectComponent(a: Injectable) = injectComponent(a as AppComponent)

    protected fun injectComponent(c: AppComponent) = c.inject(this)

}
