/*
 * Registers a refreshed Firebase messaging token with the backend for every client account stored
 * on the device. When Firebase calls onNewToken, the service first injects its dependencies and
 * creates the disposable container. It then reads each account of the app's own account type and
 * turns it into a Client, dropping those that yield null. One registration request is sent per
 * client. Each request's subscription goes into the shared CompositeDisposable, which onDestroy
 * disposes. Successful responses are ignored, and failures are reported to Crashlytics.
 */
package md.esempla.mtc.core

import android.accounts.AccountManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.library.nicklibrary.network.models.Error
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.app.AppComponent
import md.esempla.mtc.app.MtcApp
import network.ApiSubscriber
import app.api.ApiRepository
import images.NetworkUtils
import images.ListUtils as StringUtils

class InstanceIdService : FirebaseMessagingService() {

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var repository: ApiRepository

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var networkUtils: NetworkUtils

    /**
     * Stays null until injectDependencies runs, which is why onDestroy and onSubscribe use safe
     * calls on it.
     */
    private var disposables: CompositeDisposable? = null
    private fun injectDependencies() {
        val component = (applicationContext as MtcApp).component() as AppComponent
        component.inject(this)
        disposables = CompositeDisposable()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables?.dispose()
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)

        // Must run before anything below reads accountManager, repository, gson or networkUtils,
        // since these lateinit fields would otherwise throw UninitializedPropertyAccessException.
        injectDependencies()

        // Every client stored on the device gets the new token
        val clients =
            accountManager.getAccountsByType(packageName).map {
                Client.getClientFromAccount(
                    it,
                    accountManager,
                    gson
                )
            }.filterNotNull()

        for (client in clients) {
            registerToken(client, s)
        }
    }


    private fun registerToken(client: Client, token: String) {
        // The client id is sent twice, once as a number and once as a string, and the device name
        // from networkUtils labels the registration.
        val registerTokenObservable = repository.getTokenPoint(
            StringUtils.orEmpty(token),
            client.id,
            networkUtils.getDeviceName(),
            client.id.toString()
        )
        registerTokenObservable.subscribe(object : ApiSubscriber<JsonObject>(null, gson) {
            override fun onSubscribe(d: Disposable) {
                disposables?.add(d)
            }

            override fun onError(error: Error) {
                super.onError(error)
                // The recorded exception carries a fixed message, and the received error reaches
                // only the superclass handler.
                FirebaseCrashlytics.getInstance().recordException(Exception("error on send token"))
            }

            // A successful response needs no further handling.
            override fun onResult(t: JsonObject) {
            }
        })


    }

}
