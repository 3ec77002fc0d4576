/*
 * Runs both requests of the form the same way. Each one shows the host's progress first, dismisses
 * it on both result and error, and passes its subscription to addDisposable. The view and
 * repository come from BaseViewModel and are cast again on every access.
 */
package md.esempla.mtc.fragments.login.presenters

import android.app.Application
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import com.google.gson.JsonObject
import com.library.nicklibrary.network.models.Error
import views.PasswordResetView
import di.Injectable
import io.reactivex.disposables.Disposable
import md.esempla.mtc.api.model.account.PasswordReset
import md.esempla.mtc.app.AppComponent
import network.ApiSubscriber

/**
 * The presenter of the password-reset form (PasswordResetFragment) opened from a mailed reset link.
 *
 * - [loadPasswordReset]: the form of the link (auth/getPasswordReminderParameters?url, through
 *   ApiRepository.fetchRedirectUrl); a failure locks the form (showErrorAndLock).
 * - [resetPassword]: sends the new password, hint, secret question and answer with the form's
 *   ViewState and Cookie (auth/getPasswordReminderResponseFromURL, ApiRepository.resetPassword);
 *   on success shows the server's message and goes back.
 */
class PasswordResetPresenter(application: Application) : BaseViewModel(application) {

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    /**
     * The cast runs on each access and throws ClassCastException if the attached view is not a
     * PasswordResetView.
     */
    private val view: PasswordResetView get() = iView as PasswordResetView

    private val api: ApiRepository get() = repository as ApiRepository

    fun loadPasswordReset(url: String?) {
        iView.getAuthHost().showProgress()
        // Generics are erased, so this unchecked cast only fixes the type that ApiSubscriber sees
        // and is not checked at this line.
        @Suppress("UNCHECKED_CAST")
        (api.fetchRedirectUrl(url.orEmpty()) as io.reactivex.Observable<retrofit2.Response<PasswordReset>>)
            .subscribe(object : ApiSubscriber<PasswordReset>(view, api.parser(), false) {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResult(t: PasswordReset) {
                    iView.getAuthHost().dismissProgress()
                    view.onPasswordResetLoaded(t)
                }

                // Errors here skip super.onError. The message is shown and the form is locked
                // instead.
                override fun onError(error: Error) {
                    iView.getAuthHost().dismissProgress()
                    view.showErrorAndLock(error.getMessage(getContext()))
                }
            })
    }

    fun resetPassword(
        url: String?, newPassword: String, repeatPassword: String, hint: String, secretQuestion: Int,
        answer: String, viewState: String?, textToSubmit: String?, cookie: String?, question: String,
        username: String
    ) {
        iView.getAuthHost().showProgress()
        @Suppress("UNCHECKED_CAST")
        (api.resetPassword(
            url.orEmpty(), newPassword, repeatPassword, hint, secretQuestion, answer,
            viewState.orEmpty(), textToSubmit.orEmpty(), cookie.orEmpty(), question, username
        ) as io.reactivex.Observable<retrofit2.Response<JsonObject>>)
            .subscribe(object : ApiSubscriber<JsonObject>(view, api.parser()) {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResult(t: JsonObject) {
                    iView.getAuthHost().dismissProgress()
                    // The message is shown only for a primitive "message" member. A missing
                    // member, JSON null or an object is skipped, and the screen still goes back.
                    t.get("message")?.takeIf { it.isJsonPrimitive }?.asString?.let { view.showMessage(it) }
                    iView.getAuthHost().onBackPressed2()
                }

                override fun onError(error: Error) {
                    iView.getAuthHost().dismissProgress()
                    // Unlike loadPasswordReset, the error then goes through ApiSubscriber's own
                    // handling.
                    super.onError(error)
                }
            })
    }
}
