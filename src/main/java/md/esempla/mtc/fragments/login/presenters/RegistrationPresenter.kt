package md.esempla.mtc.fragments.login.presenters

import android.app.Application
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import com.library.nicklibrary.network.models.Error
import di.Injectable
import images.SignInException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import md.esempla.mtc.app.AppComponent
import registration.UserView
import app.account.FragmentHost

/**
 * The presenter of the registration screen (registration.UserView; the screen, NavigationTarget(1),
 * is still missing). [register] signs up (ApiRepository.registerAccount → SignUpPresenter →
 * auth/registerNewUserV2 with this device's hardware id); SignUpPresenter stores the new account's
 * token in the AccountManager and hands the account to the view's onAccountSelected.
 */
class RegistrationPresenter(application: Application) : BaseViewModel(application) {

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    private val view: UserView get() = iView as UserView

    private val api: ApiRepository get() = repository as ApiRepository

    fun register(
        paramCode: String, paramValue: String, username: String, key: String, email: String,
        password: String, contactPhone: String, remember: Boolean
    ) {
        api.registerAccount(
            paramCode, paramValue, username, key, email, password, contactPhone,
            networkUtils.hardwareId, view, remember
        ).subscribe(object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: Any) {}

            override fun onError(e: Throwable) {
                ((e as? SignInException)?.error ?: Error.hell()).displayError(iView)
            }

            override fun onComplete() {}
        })
    }

    /**
     * Asks the operator for the SMS key that [register] needs (auth/getNewUserParam; [reset] for a
     * forgotten password) and shows the operator's answer.
     */
    fun requestKey(paramCode: String, paramValue: String, reset: Boolean) {
        addDisposable(api.checkImsi(paramCode, paramValue, reset, "", "").subscribe({ response ->
            if (response != null && response.isSuccessful) {
                response.body()?.message?.let { view.showMessage(it) }
            } else {
                Error.parseError(response?.code() ?: 0, response?.errorBody()?.string(), gson).displayError(view as FragmentHost)
            }
        }, { e -> ((e as? SignInException)?.error ?: Error.noConnection()).displayError(view as FragmentHost) }))
    }
}
