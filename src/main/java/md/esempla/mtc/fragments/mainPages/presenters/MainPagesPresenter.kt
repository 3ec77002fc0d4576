/*
 * Presenter for the main pages. It reads this app's system accounts into Client objects, sends
 * their ids and user names to apiRepository, and pushes the results into a ClientSelectionView.
 * Device registration runs through onAccountsUpdated, filterAdditionalAccounts, sendAccountsTokens
 * and then checkAccountTokens, which stores each returned token as an account and saves its
 * client. loadAccounts syncs the session with the returned clients before grouping them by service
 * type. Requests that can repeat keep their Disposable in a field, so a new call cancels the
 * previous one; other subscriptions go through addDisposable.
 */
package md.esempla.mtc.fragments.mainPages.presenters

import md.esempla.mtc.fragments.mainPages.GiftPromoDialog
import app.model.types.ScreenType
import com.google.gson.JsonObject
import android.accounts.Account
import android.app.Application
import android.util.Log
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import com.google.firebase.messaging.FirebaseMessaging
import com.library.nicklibrary.network.models.AccessToken
import com.library.nicklibrary.network.models.Error
import io.reactivex.disposables.Disposable
import images.ListUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import md.esempla.mtc.R
import md.esempla.mtc.activities.BaseActivity
import md.esempla.mtc.api.model.account.AdditionalAccount
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.ClientID
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.MtcMessage
import md.esempla.mtc.api.model.account.ServiceTypeClient
import md.esempla.mtc.api.model.account.SurveyResponse
import md.esempla.mtc.api.model.promo.GiftPromo
import md.esempla.mtc.app.AppComponent
import di.Injectable
import retrofit2.Response
import io.reactivex.Observable
import io.reactivex.Observer
import views.ClientSelectionView
import auth.SessionManager
import network.ApiSubscriber
import app.model.types.ConnectionTypes

class MainPagesPresenter(application: Application) :
    BaseViewModel(application) {

    /**
     * Casts getView() again on every access, so the attached view must implement
     * ClientSelectionView whenever a callback reaches it.
     */
    private val view get() = getView() as ClientSelectionView


    /**
     * Holds the latest loadAccounts subscription so the next call and destroy can cancel it.
     */
    private var loadDisposable: Disposable? = null
    private var promoDisposable: Disposable? = null
    private var sessionDisposable: Disposable? = null
    private var accountsDisposable: Disposable? = null

    /**
     * Cancels any earlier registration so that only one response reaches the view. The device is
     * registered under the current client's user name in upper case, or empty if there is no
     * client, plus the hardware id and the user names of all stored clients.
     */
    fun onAccountsUpdated() {
        if (accountsDisposable != null) {
            accountsDisposable?.dispose()
        }
        val name = ListUtils.orEmpty(client?.userName)
        val users = getUserNames()
        val observable = apiRepository.registerDevice(name.uppercase(), networkUtils.hardwareId, users)
        observable.subscribe(object : Observer<Response<List<AdditionalAccount>>> {
            override fun onNext(response: Response<List<AdditionalAccount>>) {
                val accounts = ListUtils.orEmptyList(response.body())
                view.showAccounts(accounts)

                // Filter accounts by matching hardwareId with device's hardwareId
                filterAdditionalAccounts(accounts)
            }

            override fun onError(e: Throwable) {
            }

            override fun onSubscribe(d: Disposable) {
                accountsDisposable = d
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Matching is a substring test, not equality, so an account's hardwareId only has to contain
     * the device id. A null hardwareId is treated as empty. Nothing is sent when no account
     * matches.
     */
    fun filterAdditionalAccounts(accounts: List<AdditionalAccount>) {
        val filteredAccounts: MutableList<AdditionalAccount> = mutableListOf()
        for (account in accounts) {
            if (ListUtils.orEmpty(account.hardwareId).contains(networkUtils.hardwareId)) {
                filteredAccounts.add(account)
            }
        }

        // If there are filtered accounts, proceed to send/manage tokens
        if (filteredAccounts.size > 0) {
            sendAccountsTokens(filteredAccounts)
        }
    }

    /**
     * Reads the stored access token of the activity's system account once and uses it for the
     * whole batch.
     */
    private fun sendAccountsTokens(accounts: List<AdditionalAccount?>) {
        val activity = view.activity as BaseActivity
        val systemAccount = activity.account
        val accessToken =
            AccessToken.provideFromAccount(systemAccount, accountManager, repository.gson)
        // flatMapIterable followed by toList rebuilds the same list. flatMapObservable therefore
        // receives all accounts in one emission and makes a single submitHardwareRequest for the
        // whole batch, not one per account.
        val list = Observable.just(accounts)
            .doOnSubscribe { disposable -> }
            .flatMapIterable { input -> input }

            .toList()
            .flatMapObservable { account ->
                apiRepository.submitHardwareRequest(
                    account,
                    networkUtils.hardwareId,
                    ListUtils.orEmpty(accessToken?.token),
                    ListUtils.orEmpty(getClientId())
                )
            }
        list.subscribe(object :
            ApiSubscriber<List<AccessToken>>(view, repository.gson) {
            override fun onResult(result: List<AccessToken>) {
                val tokens: List<AccessToken> = result as List<AccessToken>
                // The response's "message" header is passed on so that checkAccountTokens can show
                // it when no tokens come back.
                checkAccountTokens(tokens, lastResponse()?.headers()?.get("message"))
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }
        })
    }


    /**
     * Each token becomes a new account protected by the system account's password. Its userData is
     * parsed as Client JSON and saved only if Client.checkNonNull accepts it. The view gets one
     * callback per token, so two tokens can trigger onClientSaved twice. An empty list shows the
     * server message instead.
     */
    private fun checkAccountTokens(tokens: List<AccessToken>, message: String?) {
        if (tokens.isNotEmpty()) {
            val activity = view.activity as BaseActivity
            val systemAccount: Account = activity.account
            val systemAccountPassword: String? = accountManager.getPassword(systemAccount)
            for (token in tokens) {
                val additionalAccount = manager.addAccount(token, systemAccountPassword)

                val client: Client? = repository.gson.fromJson<Client?>(
                    token.userData,
                    Client::class.java
                )
                if (Client.checkNonNull(client)) {
                    (manager as SessionManager).saveClient(client!!, additionalAccount)
                    view.onClientSaved()
                } else {
                    view.showError(Error.hell().getMessage(getContext()))
                }
            }
        } else {
            val activity = view.activity as BaseActivity
            activity.showMessage(message)
        }
    }

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    /**
     * Scans the system accounts whose type is this package name and skips any that yield no
     * Client. The result can therefore be shorter than the list of accounts. Each id is wrapped as
     * a string.
     */
    fun getClientIds(): List<ClientID> {
        val systemAccounts = accountManager.getAccountsByType(getContext().packageName)
        val clients = mutableListOf<Client>()
        for (systemAccount in systemAccounts) {
            val client = Client.getClientFromAccount(systemAccount, accountManager, repository.gson)
            if (client != null) {
                clients.add(client)
            }
        }
        return clients.map { ClientID(it.id.toString()) }
    }

    /**
     * Uses the same scan as getClientIds but returns user names. Null names are dropped, so the
     * list holds no nulls despite its declared type.
     */
    fun getUserNames(): List<String?> {
        val systemAccounts = accountManager.getAccountsByType(getContext().packageName)
        val clients = mutableListOf<Client>()
        for (systemAccount in systemAccounts) {
            val client = Client.getClientFromAccount(systemAccount, accountManager, repository.gson)
            if (client != null) {
                clients.add(client)
            }
        }
        return clients.mapNotNull { it.userName }
    }


    /**
     * Cancels any earlier promo request before starting a new one.
     */
    fun loadGiftPromo(account: MtcAccount, client: Client) {
        if (promoDisposable != null) {
            promoDisposable!!.dispose()
        }
        val observable =
            apiRepository.getPointLedger(account.accountId, client.id.toString())
        observable.subscribe(object :
            ApiSubscriber<GiftPromo>(view, repository.gson) {
            override fun onResult(result: GiftPromo) {
                val promo: GiftPromo = result as GiftPromo
                // Sets the flag before showing the dialog so that it is already true when the
                // dialog appears.
                GiftPromoDialog.isAvailable = true
                view.showGiftPromo(promo, account, client)
            }

            override fun onSubscribe(d: Disposable) {
                promoDisposable = d
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    // The challenge types the home carousel asks promo/ChallengesList for: it opens each one as GO_WIN
    fun getChallengePromos(): List<String> = listOf(ScreenType.GO_WIN.name)

    /**
     * Copies client into a local value so that the null check and the id read see the same value.
     * The subscriber gets a null view.
     */
    fun loadSurvey(account: MtcAccount) {
        val currentClient = client
        if (currentClient != null) {
            val observable = apiRepository.getPointLimit(account.accountId, currentClient.id.toString())
            observable.doOnSubscribe { disposable -> }
                .subscribe(object : ApiSubscriber<SurveyResponse>(null, repository.gson) {
                    override fun onResult(result: SurveyResponse) {
                        val response: SurveyResponse = result as SurveyResponse
                        view.showSurvey(response)
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
        } else {
            // Without a current client, the error_payment resource is shown and no request is
            // made.
            view.showErrorResource(R.string.error_payment)
        }
    }




    /**
     * Sends the FCM token, or an empty string if it is null, with the client id twice (once as a
     * number, once as a string) and the hardware id. The reply goes to JsonObjectCallback.
     */
    private fun sendClientToken(client:Client, fcmToken: String?) {
            apiRepository.getTokenPoint(
                ListUtils.orEmpty(fcmToken),
               client.id,
                networkUtils.hardwareId,
                client.id.toString()
            ).subscribe(JsonObjectCallback())

    }


    /**
     * Ignores responses and completion and only logs errors under the "MainPresenter" tag.
     */
    class JsonObjectCallback : Observer<Response<JsonObject>> {
        override fun onNext(jsonObjectResponse: Response<JsonObject>) {}
        override fun onSubscribe(d: Disposable) {}
        override fun onError(e: Throwable) {
            Timber.tag("MainPresenter").e(e)
        }
        override fun onComplete() {}
    }

    /**
     * Compares only counts: the readable local clients against the distinct client ids across all
     * groups. For example, 3 local clients and groups listing ids 1, 2, 2 give 3 ≠ 2, so the
     * result is true. The same count with different ids gives false. A null list counts as zero
     * ids.
     */
    fun hasAccountsChanged(point: List<ServiceTypeClient>?): Boolean {
        val size = getClientIds().size
        val clients: List<Long> = ListUtils.orEmptyList(point?.flatMap { it.getToClientsID() })
        return size != clients.toSet().size
    }

    /**
     * @param showLoading whether the loading indicator is shown while the request is subscribed
     */
        fun loadAccounts(showLoading: Boolean) {
            loadDisposable?.dispose()

            val clientIds: List<ClientID?> = getClientIds()
            if (clientIds.isNotEmpty()) {
                // The list is known to be non-empty here, so the first id is always present and is
                // also sent separately as a string.
                val clientId = clientIds.firstOrNull()
                // The map step replaces the session's client accounts with the response body on
                // each emission, before the subscriber sees it. The response then passes through
                // unchanged.
                apiRepository.getClientPoints(clientIds, false, showLoading,
                    ListUtils.orEmpty(clientId?.clientID))
                    .map { response ->
                        (manager as SessionManager).syncClientAccounts(response.body() as MutableList<Client>?)
                        response
                    }
                    .doOnSubscribe {
                        // The loading indicator appears only when requested, and only once the
                        // request is subscribed.
                        if (showLoading) {
                            view.showLoading(R.string.loading)
                        }
                    }
                    .subscribe(object : ApiSubscriber<List<Client>>(view, repository.gson) {
                        override fun onSubscribe(d: Disposable) {
                            loadDisposable = d
                        }

                        override fun onResult(result: List<Client>) {

                            // Treats a null result as an empty list, so grouping still runs and
                            // the view receives an empty menu.
                            val items = result ?: emptyList()
                            groupClientsByService(items)
                            view.hideLoading()
                        }


                    })
            } else {
                // With no local clients there is nothing to request, so only the loading state is
                // cleared.
                view.hideLoading()
            }
        }

        /**
         * groupBy keeps the order in which service types first appear. For example, clients with
         * types A, B, A give two groups, A with the first and third clients and B with the second.
         * Each raw type is converted with ConnectionTypes.fromValue.
         */
        private fun groupClientsByService(clients: List<Client>) {
            val grouped = clients.groupBy { it.serviceType }

            val menuList = grouped.map { (type, clientsList) ->
                ServiceTypeClient(
                    ConnectionTypes.fromValue(type),
                    clientsList
                )
            }

            view.showServiceGroups(menuList)
        }


    /**
     * Stops at the first message not marked readed. An empty list reports no unread messages.
     */
    fun checkUnreadMessages() {
        val client = client
        if (client != null) {
            apiRepository.getPointTotal(client.id, client.id.toString())
                .doOnSubscribe { disposable  -> }
                .subscribe(object : ApiSubscriber<List<MtcMessage>>(null, repository.gson) {
                    override fun onResult(result: List<MtcMessage>) {
                        val list: List<MtcMessage> = (result as List<MtcMessage>)
                        var hasUnread = false
                        for (mtcMessage in list) {
                            if (!mtcMessage.readed) {
                                hasUnread = true
                                break
                            }
                        }
                        view.showUnreadMessages(hasUnread)
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
        } else {
            view.showErrorResource(R.string.error_payment)
        }
    }

    /**
     * Runs the base cleanup first, then cancels each stored subscription that has been set.
     */
    override fun destroy() {
        super.destroy()
        if (accountsDisposable != null) {
            accountsDisposable?.dispose()
        }
        if (loadDisposable != null) {
            loadDisposable?.dispose()
        }
        if (promoDisposable != null) {
            promoDisposable?.dispose()
        }
        if (sessionDisposable != null) {
            sessionDisposable?.dispose()
        }

    }

          /**
           * Waits 5000 ms on the main dispatcher, then fetches the FCM token. It sends one request
           * per system account that yields a Client. Each call schedules its own delayed send, so
           * two calls send the token twice.
           */
          fun scheduleTokenSend() {
        // Delay the token send using coroutines
        launch(Dispatchers.Main) {
            delay(5000)  // 5-second delay
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                Log.i("MainPresenter", "sendToken: $token")
                val systemAccounts = accountManager.getAccountsByType(getContext().packageName)

                for (systemAccount in systemAccounts) {
                    val client = Client.getClientFromAccount(
                        systemAccount,
                        accountManager,
                        repository.gson
                    )
                    if (client != null) {
                        sendClientToken(client, token!!)
                    }
                }
            }
        }
    }

}
