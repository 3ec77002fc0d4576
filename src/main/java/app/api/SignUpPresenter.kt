/*
 * Registers a user through repository.registerWithContact as an RxJava source of Client. subscribe
 * stores the emitter and subscribes this object. A token from onResult is stored as an account,
 * with accessType as the second argument, and its userData is parsed into a Client. That Client is
 * saved, the view is told of the account, and the Client is emitted with onNext. The stream is
 * never completed here, and onError only shows the error.
 */
package app.api

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import android.accounts.Account
import com.library.nicklibrary.network.models.AccessToken
import com.library.nicklibrary.network.models.Error
import images.ListUtils
import images.SignInException
import md.esempla.mtc.api.model.account.Client
import network.ApiSubscriber
import auth.SessionManager
import registration.UserView

class SignUpPresenter: ApiSubscriber<Any>, ObservableOnSubscribe<Client> {

    private val login: String?
    private val password: String?
    private val deviceId: String?
    private val clientId: String?
    private val sessionId: String?
    private val accessType: String?
    private val appId: String?
    private val appKey: String?
    private val userView: UserView
    private val repository: ApiRepository
    private val manager: SessionManager
    private val remember: Boolean
    /**
     * Stays null until handleToken adds an account, so removeAccount before that does nothing.
     */
    private var account: Account?
    private lateinit var subscriber: ObservableEmitter<Client>

    constructor(
            login: String?,
            password: String?,
            deviceId: String?,
            clientId: String?,
            sessionId: String?,
            accessType: String?,
            appId: String?,
            appKey: String?,
            userIView: UserView,
            repository: ApiRepository,
            manager: SessionManager,
            remember: Boolean
    ) : super(userIView, repository.parser()) {
        this.login = login
        this.password = password
        this.deviceId = deviceId
        this.clientId = clientId
        this.sessionId = sessionId
        this.accessType = accessType
        this.appKey = appKey
        this.appId = appId
        this.userView = userIView
        this.repository = repository
        this.manager = manager
        this.remember = remember
        this.account = null
    }

    /**
     * The cast lets this Response<Any> subscriber consume the registration observable.
     */
    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: ObservableEmitter<Client>) {
        this.subscriber = emitter
        (repository.registerWithContact(
                ListUtils.convert(login),
                ListUtils.convert(password),
                ListUtils.convert(deviceId),
                ListUtils.convert(clientId),
                ListUtils.convert(sessionId),
                ListUtils.convert(accessType),
                ListUtils.convert(appId),
                remember,
                ListUtils.convert(appKey),
                1
        ) as io.reactivex.Observable<retrofit2.Response<Any>>).subscribe(this)
    }

    private fun removeAccount() {
        account?.let {
            manager.removeAccount(it)
        }
    }

    /**
     * The failure is not forwarded to the emitter, so subscribers see neither an error nor
     * completion.
     */
    override fun onError(error: Error) {
        removeAccount()
        error.displayError(displayContext())
    }

    override fun onResult(t: Any) {
        handleToken(t as AccessToken)
    }

    /**
     * A parseable Client is saved and emitted. Otherwise the stream fails with Error.hell() and
     * the added account stays stored.
     */
    private fun completeLogin(token: AccessToken, account: Account?) {
        val client = parser().fromJson(token.userData, Client::class.java)

        if (Client.checkNonNull(client)) {
            manager.saveClient(client!!, account!!)
            resetAccount()
            subscriber.onNext(client)
        } else {
            emitError(Error.hell())
        }
    }

    /**
     * An invalid token is handled by handleResponse using the last recorded response.
     */
    fun handleToken(token: AccessToken) {
        if (AccessToken.checkNonNull(token)) {
            account = manager.addAccount(token, accessType)
            completeLogin(token, account)
        } else {
            handleResponse(lastResponse()!!)
        }
    }

    private fun emitError(error: Error) {
        subscriber.onError(SignInException(error, repository.errorContext()))
    }

    /**
     * Despite its name, this only tells the view which account is selected and removes nothing.
     */
    private fun resetAccount() {
        account?.let { userView.onAccountSelected(it) }
    }

}
