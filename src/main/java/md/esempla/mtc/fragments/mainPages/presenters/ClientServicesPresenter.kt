/*
 * Lists the user's clients grouped by service type and starts one combined payment for the chosen
 * ones, driving a PayAllView. loadClients reads client ids from the device accounts and asks the
 * repository for the points of those clients. It then groups the returned clients by service type
 * and passes the groups to the view. payAll takes those groups back, keeps the selected clients
 * with a positive sum, requests a payment URL and opens it in a browser. Both requests hand their
 * subscriptions to addDisposable and send the first client id as a separate string argument.
 */
package md.esempla.mtc.fragments.mainPages.presenters

import io.reactivex.disposables.Disposable
import android.app.Application
import android.content.ActivityNotFoundException
import network.ApiSubscriber
import app.api.ApiRepository
import app.model.types.ConnectionTypes
import app.ui.base.BaseViewModel
import views.PayAllView
import com.google.gson.JsonObject
import di.Injectable
import images.ListUtils
import images.OrientationHelper
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.ClientID
import md.esempla.mtc.api.model.account.PayAllModel
import md.esempla.mtc.api.model.account.ServiceTypeClient
import md.esempla.mtc.app.AppComponent

class ClientServicesPresenter(application: Application) : BaseViewModel(application) {

    /**
     * The view is read again on each access and cast to PayAllView, so the attached view must
     * implement that interface or the cast throws ClassCastException.
     */
    private val view get() = getView() as PayAllView
    override fun inject(injectable: Injectable) {
        // A null injectable, or one that is not an AppComponent, makes this line throw.
        inject((injectable as AppComponent?)!!)
    }

    fun inject(component: AppComponent) {
        component.inject(this)
    }


    private fun groupByServiceType(list: List<Client>) {
        // groupBy keeps service types in the order they first appear and keeps each client's
        // original order. For example, clients of types A, B, A give [A: c1, c3] and [B: c2].
        val result = list.groupBy { it.serviceType }
        val data = result.map { ServiceTypeClient(ConnectionTypes.fromValue(it.key), it.value) }
        view.showClients(data)
    }

    private val clientIdsFromAccounts: List<ClientID>
        get() {
            val accounts = accountManager.getAccountsByType(getContext().packageName)
            // mapNotNull drops every account for which getClientFromAccount returns null, so the
            // list can be shorter than the list of accounts.
            val clients = accounts.mapNotNull {
                Client.getClientFromAccount(
                    it,
                    accountManager,
                    (repository as ApiRepository?)!!.gson
                )
            }
            return clients.map { ClientID(it.id.toString()) }
        }

    fun loadClients(showLoading: Boolean) {
        val clientIds = clientIdsFromAccounts
        // With no client accounts, no request is made and the loading indicator is simply hidden.
        if (clientIds.isNotEmpty()) {
            // The full id list goes as the first argument, and only the first id is sent as the
            // extra string argument.
            val clientID = clientIds.firstOrNull()
            (repository as ApiRepository?)!!.getClientPoints(
                clientIds,
                true,
                false,
                ListUtils.nonNullString(clientID?.clientID)
            )
                .doOnSubscribe { if (showLoading) view.showLoading(R.string.loading_payments) }
                .subscribe(object : ApiSubscriber<List<Client>>(view, (repository as ApiRepository).gson) {
                    // The groups are pushed to the view before loading is hidden, so the list is
                    // in place when the indicator goes away.
                    fun handleClients(clients: List<Client>) {
                        groupByServiceType(clients)
                        view.hideLoading()
                    }

                    override fun onResult(response: List<Client>) {
                        handleClients(response)
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
        } else {
            view.hideLoading()
        }
    }

    fun payAll(services: List<ServiceTypeClient>) {
        val clientIds = clientIdsFromAccounts

        val clients =
            services.flatMap { ListUtils.safeList(it.clients) }.filter {
                it.selected
                        &&
                        it.sumSelected > 0
            }
                .map { PayAllModel(it.sumSelected, it.accountCode) }
        // If there are no accounts or nothing is selected, the method returns without calling the
        // view at all.
        if (clientIds.isNotEmpty() && clients.isNotEmpty()) {
            val clientID = clientIds.firstOrNull()
            (repository as ApiRepository?)!!.getPointLogList(
                clients,
                ListUtils.nonNullString(clientID?.clientID)
            )
                .doOnSubscribe { view.showProgress(getString(R.string.title_processing)) }
                .subscribe(object : ApiSubscriber<JsonObject>(view, (repository as ApiRepository).gson) {
                    fun handlePayment(j: JsonObject) {
                        // The payment URL is read from the PAYURL field of the response.
                        val url = j.get("PAYURL").asString
                        // Loading is hidden before the browser is launched, so the indicator is
                        // cleared even when no browser is found.
                        view.hideLoading()
                        try {
                            // An ActivityNotFoundException from openUrl is caught below and shown
                            // as a no-browser error.
                            OrientationHelper.openUrl(getContext(), url)
                        } catch (ex: ActivityNotFoundException) {
                            view.showError(getString(R.string.no_browser))
                        }
                    }

                    override fun onResult(t: JsonObject) {
                        handlePayment(t)
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
        }
    }
}
