package md.esempla.mtc.fragments.login.presenters

import android.accounts.Account
import android.app.Application
import androidx.core.content.edit
import app.account.AccountFragmentHost
import app.account.FragmentHost
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import com.library.nicklibrary.network.models.Error
import di.Injectable
import images.LanguageContext
import images.SignInException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import md.esempla.mtc.R
import md.esempla.mtc.app.AppComponent

/**
 * The presenter of the splash screen (SplashFragment, views.SplashView) and of the username/password
 * form (LoginFragment, contracts.SplashView).
 *
 * - [checkSession]: revalidates the stored account (ApiRepository.createAccountSession → SignInPresenter
 *   → auth/requestToken). A 401 makes SignInPresenter remove the account and route to login; the
 *   splash is then told through onAuthError. With no stored account the splash is sent to login.
 * - [login]: signs in (ApiRepository.createLoginSession → SignInPresenter → auth/login); SignInPresenter
 *   stores the returned AccessToken in the AccountManager and the form gets onAccountReady.
 * - [saveLanguage]: keeps the chosen language (pref `default_language`); changeLanguage is BaseViewModel's.
 */
class LoginPresenter(application: Application) : BaseViewModel(application) {

    override fun inject(component: Injectable) {
        (component as AppComponent).inject2(this)
    }

    private val api: ApiRepository get() = repository as ApiRepository

    fun checkSession() {
        val account = iView.getAuthHost().account ?: manager.sessionAccount
        if (account == null) {
            authError(getContext().getString(R.string.login_to_continue))
            return
        }
        api.createAccountSession(account, signInView()).subscribe(SessionObserver())
    }

    fun login(username: String, password: String) {
        api.createLoginSession(username, password, networkUtils.hardwareId, signInView())
            .subscribe(SessionObserver())
    }

    fun saveLanguage(languageContext: LanguageContext) {
        preferences.edit { putString("default_language", languageContext.languageCode) }
    }

    /** SignInPresenter reports to an AccountFragmentHost: its account goes to the screen's own callback. */
    private fun signInView(): AccountFragmentHost {
        val host = iView
        return host as? AccountFragmentHost ?: object : AccountFragmentHost, FragmentHost by host {
            override fun onAccountSelected(account: Account?) {
                accountReady(account)
            }

            override fun showAccountName(accountName: String?) {
                showError(accountName)
            }
        }
    }

    private fun accountReady(account: Account?) {
        when (val view = iView) {
            is views.SplashView -> view.onLoginSuccess(account)
            is contracts.SplashView -> view.onAccountReady(account)
        }
    }

    private fun authError(message: String?) {
        when (val view = iView) {
            is views.SplashView -> view.onAuthError(message)
            else -> showError(message)
        }
    }

    private fun showError(message: String?) {
        when (val view = iView) {
            is contracts.SplashView -> view.displayMessage(message)
            else -> view.showMessage(message)
        }
    }

    /** The end of a sign-in: success was already reported through onAccountSelected. */
    private inner class SessionObserver : Observer<Any> {
        override fun onSubscribe(d: Disposable) {
            addDisposable(d)
        }

        override fun onNext(t: Any) {}

        override fun onError(e: Throwable) {
            val error = (e as? SignInException)?.error ?: Error.hell()
            authError(error.getMessage(getContext()))
        }

        override fun onComplete() {}
    }
}
