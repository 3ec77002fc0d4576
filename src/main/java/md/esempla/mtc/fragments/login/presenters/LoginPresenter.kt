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
 * form (LoginFragment); both are views.SplashView, told apart by the flow that reports.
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
        (component as AppComponent).inject(this)
    }

    private val api: ApiRepository get() = repository as ApiRepository

    fun checkSession() {
        // The host's account is preferred and the session account is the fallback.
        val account = iView.getAuthHost().account ?: manager.sessionAccount
        // No account means nothing to revalidate. The splash gets onAuthError with the login
        // prompt.
        if (account == null) {
            authError(getContext().getString(R.string.login_to_continue), false)
            return
        }
        api.createAccountSession(account, signInView(false)).subscribe(SessionObserver(false))
    }

    fun login(username: String, password: String) {
        api.createLoginSession(username, password, networkUtils.hardwareId, signInView(true))
            .subscribe(SessionObserver(true))
    }

    fun saveLanguage(languageContext: LanguageContext) {
        preferences.edit { putString("default_language", languageContext.languageCode) }
    }

    /** SignInPresenter reports to an AccountFragmentHost: its account goes to the screen's own callback. */
    private fun signInView(fromForm: Boolean): AccountFragmentHost {
        val host = iView
        // A view that is already an AccountFragmentHost gets SignInPresenter's callbacks directly,
        // bypassing accountReady. Other views are wrapped, and the wrapper delegates to the view
        // current at this call.
        return host as? AccountFragmentHost ?: object : AccountFragmentHost, FragmentHost by host {
            override fun onAccountSelected(account: Account?) {
                accountReady(account, fromForm)
            }

            // Whatever SignInPresenter passes as an account name is shown as a message.
            override fun showAccountName(accountName: String?) {
                showError(accountName)
            }
        }
    }

    private fun accountReady(account: Account?, fromForm: Boolean) {
        // A view that is not a SplashView gets no success callback.
        val view = iView as? views.SplashView ?: return
        if (fromForm) view.onAccountReady(account) else view.onLoginSuccess(account)
    }

    private fun authError(message: String?, fromForm: Boolean) {
        // A form error stays on the form as a message. A session error goes to the splash's
        // onAuthError.
        when (val view = iView) {
            is views.SplashView -> if (fromForm) view.displayMessage(message) else view.onAuthError(message)
            else -> showError(message)
        }
    }

    private fun showError(message: String?) {
        when (val view = iView) {
            is views.SplashView -> view.displayMessage(message)
            else -> view.showMessage(message)
        }
    }

    /** The end of a sign-in: success was already reported through onAccountSelected. */
    private inner class SessionObserver(private val fromForm: Boolean) : Observer<Any> {
        override fun onSubscribe(d: Disposable) {
            addDisposable(d)
        }

        override fun onNext(t: Any) {}

        override fun onError(e: Throwable) {
            // Errors other than SignInException get the generic Error.hell() message.
            val error = (e as? SignInException)?.error ?: Error.hell()
            authError(error.getMessage(getContext()), fromForm)
        }

        override fun onComplete() {}
    }
}
