/*
 * Sends the status of a survey for the current client and tells the SurveyView when it is sent;
 * without a client it shows an authentication-failure message instead.
 */
package md.esempla.mtc.fragments.mainPages.presenters

import network.ApiSubscriber
import di.Injectable
import io.reactivex.disposables.Disposable
import android.app.Application
import app.ui.base.BaseViewModel
import md.esempla.mtc.R
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.app.AppComponent
import views.SurveyView

class SurveyPresenter(application: Application) : BaseViewModel(application) {

    private val view get() = getView() as SurveyView

    override fun inject(injectable: Injectable) {
        inject(injectable as AppComponent)
    }

    protected fun inject(component: AppComponent) {
        component.inject(this)
    }

    fun submitSurvey(surveyUUID: String) {
        // Copied into a local val so the null check smart-casts and client.id is read from the
        // same value.
        val client = client
        if (client != null) {
            val accService = apiRepository.getSurveyStatus(surveyUUID, client.id.toString())
            accService
                    .subscribe(object : ApiSubscriber<GeneralResponse>(null, apiRepository.gson) {
                        override fun onResult(t: GeneralResponse) {
                            view.onSurveySent()
                        }
                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }

                    })
        } else {
            view.showMessage(R.string.fail_auth)
        }
    }
}
