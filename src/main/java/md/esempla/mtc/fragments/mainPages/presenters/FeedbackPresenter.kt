/*
 * Sends the user's feedback, then closes the RatingView when the server confirms it. The
 * subscriber is built with a null view and false. subscribe(Observer) returns nothing here, so the
 * Disposable is kept only through onSubscribe.
 */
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

        apiRepository.sendNewFeedback(
            feedback = newFeedback,
            point = getClientId().orEmptyString()
        )
            .doOnSubscribe {
                view.showToast(getString(R.string.loading__feedback))
            }

            .subscribe(object : ApiSubscriber<GeneralResponse>(null, apiRepository.gson, false) {
                // The view is closed only after a result arrives. If the request fails, the dialog
                // stays open.
                override fun onResult(response: GeneralResponse) {
                    view.hideProgress()
                    view.dismiss()
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Any component that is not an AppComponent throws at this cast.
     */
    override fun inject(a: Injectable) = injectComponent(a as AppComponent)

    protected fun injectComponent(c: AppComponent) = c.inject(this)

}
