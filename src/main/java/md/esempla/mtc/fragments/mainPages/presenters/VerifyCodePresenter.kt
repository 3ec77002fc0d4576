/*
 * Verifies a code for a third-party id and closes the PhoneInputView when the server accepts it,
 * showing progress while the request runs.
 */
package md.esempla.mtc.fragments.mainPages.presenters

import network.ApiSubscriber
import di.Injectable
import io.reactivex.disposables.Disposable
import android.app.Application
import app.ui.base.BaseViewModel
import images.orEmptyText
import md.esempla.mtc.R
import md.esempla.mtc.app.AppComponent
import views.PhoneInputView

class VerifyCodePresenter(application: Application) : BaseViewModel(application) {

    private val view get() = getView() as PhoneInputView

    override fun inject(injectable: Injectable) {
        inject(injectable as AppComponent)
    }

    protected fun inject(component: AppComponent) {
        component.inject(this)
    }

    /**
     * code is sent as given, while the client id goes through orEmptyText; the response body is
     * typed Unit, so only success or failure matters.
     */
    fun verifyCode(thirdId: Int, code: String) {
        val codeServicePoints = apiRepository
                .getCodeStatus(thirdId, code,
                        getClientId().orEmptyText())

        codeServicePoints
                .doOnSubscribe { view.showProgress(getString(R.string.please_wait)) }
                .subscribe(object : ApiSubscriber<Unit>(view, apiRepository.gson) {
                    override fun onResult(t: Unit) {
                        // Success hides progress and then dismisses the view; failures are left to
                        // the ApiSubscriber, which was given the view.
                        view.hideProgress()
                        view.dismiss()
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                })
    }

}
