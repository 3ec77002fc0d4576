/*
 * Runs either a first sign-in or a token revalidation as an RxJava source. subscribe chooses the
 * repository call by mode and subscribes this object to it, so replies arrive through the
 * ApiSubscriber callbacks onResult and onError. A valid token adds or updates the stored account,
 * parses a Client from the token's userData, saves it when the manager is a SessionManager, tells
 * the host and completes the stream. subscribe must run first, because every later path uses the
 * emitter it stores.
 */
package app.api

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import timber.log.Timber
import accounts.AccountManager2
import android.accounts.Account
import com.library.nicklibrary.network.models.AccessToken
import com.library.nicklibrary.network.models.Error
import images.ListUtils
import images.SignInException
import md.esempla.mtc.api.model.account.Client
import network.ApiSubscriber
import retrofit2.Response
import auth.SessionManager
import app.account.AccountFragmentHost
import okhttp3.ResponseBody.Companion.toResponseBody

class SignInPresenter(
        private var account: Account?,
        private val iView: AccountFragmentHost,
        private val repository: ApiRepository,
        private val manager: AccountManager2
) : ApiSubscriber<Any>(iView, repository.parser()), ObservableOnSubscribe<Any> {
    /**
     * The primary constructor keeps revalidate mode; only the login constructor switches it to
     * MODE_LOGIN_SIGNUP.
     */
    private var mode = MODE_REVALIDATE
    /**
     * Assigned only in subscribe; callbacks that reach it earlier would throw because it is
     * uninitialized.
     */
    private lateinit var subscriber: ObservableEmitter<Any>

    private var login: String? = null
    private var password: String? = null
    private var hardwareId: String? = null

    companion object {

        private const val MODE_LOGIN_SIGNUP = 1

        private const val MODE_REVALIDATE = 2

    }

    constructor(
            login: String,
            password: String,
            hardwareId: String,
            iView: AccountFragmentHost,
            repository: ApiRepository,
            manager: AccountManager2
    ) : this(null, iView, repository, manager) {
        this.login = login
        this.password = password
        this.hardwareId = hardwareId
        this.mode = MODE_LOGIN_SIGNUP
    }

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        this.subscriber = emitter

        val observable = when (mode) {
            MODE_LOGIN_SIGNUP -> repository.login(
                    ListUtils.convert(login),
                    ListUtils.convert(password),
                    ListUtils.convert(hardwareId),
                    1
            )
            MODE_REVALIDATE -> {
                // Revalidation reads the token saved on the account; with no saved token an empty
                // one is sent, and its clientId is passed as a string.
                val token = AccessToken.provideFromAccount(
                        account,
                        manager.accountManager,
                        repository.parser()
                ) ?: AccessToken.empty()
                repository.refreshToken(token, token.clientId.toString(), 1)
            }
            else -> {
                // Any mode other than the two constants fails the stream with a SignInException
                // and subscribes to nothing; a throw from onError is only logged.
                try {
                    subscriber.onError(
                            SignInException(
                                    Error.hell(),
                                    repository.errorContext()
                            )
                    )
                } catch (t: Throwable) {
                    Timber.tag("Util").d(t)
                }
                return
            }
        }
        // The cast lets this subscriber of Response<Any> consume the repository observable
        // whatever type it is declared with.
        @Suppress("UNCHECKED_CAST")
        (observable as io.reactivex.Observable<Response<Any>>).subscribe(this)
    }

    private fun removeAccount() {
        account?.let {
            manager.removeAccount(it)
        }
    }

    /**
     * In login mode the error is only displayed and the stream is left open. In revalidate mode a
     * 401 removes the account, shows the login error and fails the stream, while any other code,
     * such as 500, keeps the stored account, reports it as ready and completes.
     */
    override fun onError(error: Error) {
        when (mode) {
            MODE_LOGIN_SIGNUP -> {
                removeAccount()
                error.displayError(displayContext())
            }
            MODE_REVALIDATE -> {
                if (error.httpCode == 401) {
                    resetAccount()
                    emitError(error)
                } else {
                    notifyAccountReady()
                    subscriber.onComplete()
                }
            }
        }
    }

    override fun onResult(t: Any) {
        handleToken(t as AccessToken)
    }

    private fun completeLogin(token: AccessToken, account: Account?) {
        val client = parser().fromJson(token.userData, Client::class.java)

        if (Client.checkNonNull(client)) {
            if (manager is SessionManager) manager.saveClient(client!!, account!!)
            notifyAccountReady()
            subscriber.onComplete()
        } else {
            emitError(Error.hell())
        }
    }

    private fun completeSignUp(token: AccessToken, account: Account?) {
        val client = parser().fromJson(token.userData, Client::class.java)

        if (Client.checkNonNull(client)) {
            if (manager is SessionManager) manager.saveClient(client!!, account!!)
            notifyAccountReady()
            subscriber.onComplete()
        } else {
            emitError(Error.hell())
        }
    }

    private fun notifyAccountReady() {
        account?.let { iView.onAccountSelected(it) }
    }

    /**
     * For a valid token, revalidation replaces the account with the manager's updated one; a null
     * result resets the account without ending the stream. Login adds a new account using the
     * password. An invalid token goes through handleResponse with the last response, or with a
     * synthetic 500 that has an empty body when there is none.
     */
    fun handleToken(token: AccessToken) {
        if (AccessToken.checkNonNull(token)) {
            if (mode == MODE_REVALIDATE) {
                account = manager.updateAccount(account, token)
                account?.let {
                    completeSignUp(token, it)
                } ?: run {
                    resetAccount()
                }
            } else {
                account = manager.addAccount(token, password)
                completeLogin(token, account)
            }
        } else {
            handleResponse(lastResponse() ?: Response.error<Any>(500, "".toResponseBody()))
        }
    }

    /**
     * Errors are sent only while the subscriber is not disposed, and a throw during delivery is
     * logged under the "Util" tag.
     */
    private fun emitError(error: Error) {
        try {
            if (!subscriber.isDisposed) {
                subscriber.onError(SignInException(error, repository.errorContext()))
            }
        } catch (e: Throwable) {
            Timber.tag("Util").d(e)
        }
    }

    /**
     * Besides removing the account, this shows the login error on the host's activity.
     */
    private fun resetAccount() {
        account?.let { manager.removeAccount(it) }
        manager.showLoginError(iView.getAppActivity())
    }
}
