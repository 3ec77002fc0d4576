/*
 * Links additional accounts to the account held by the host activity. linkAccounts keeps only the
 * selected entries, and linkSelectedAccounts sends them in one hardware request along with the
 * current access token, hardware id and client id. storeAccounts then saves each returned token as
 * a new account with its parsed Client, shows the response message and dismisses the view. The
 * view must be a HistoryListView and its host activity a BaseActivity, since both are cast without
 * checks.
 */
package md.esempla.mtc.fragments.mainPages.presenters

import network.ApiSubscriber
import di.Injectable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import android.app.Application
import com.library.nicklibrary.network.models.AccessToken
import com.library.nicklibrary.network.models.Error
import auth.SessionManager
import images.orEmptyText
import app.ui.base.BaseViewModel
import md.esempla.mtc.R
import md.esempla.mtc.activities.BaseActivity
import md.esempla.mtc.api.model.account.AdditionalAccount
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.app.AppComponent
import views.HistoryListView

class AccountLinkPresenter(application: Application) : BaseViewModel(application) {

    /**
     * Re-read and cast on every access, so a view of another type throws ClassCastException at the
     * point of use.
     */
    private val view get() = getView() as HistoryListView

    override fun inject(injectable: Injectable) {
        inject(injectable as AppComponent)
    }

    fun inject(component: AppComponent) {
        component.inject(this)
    }

    fun linkAccounts(accounts: List<AdditionalAccount>) {
        val sAdditionalAccounts: MutableList<AdditionalAccount> = ArrayList()
        accounts.forEach {
            if (it.selected)
                sAdditionalAccounts.add(it)
        }

        // For example, three accounts with only the second selected send a one-element list; with
        // none selected no request is made and only the message is shown.
        if (sAdditionalAccounts.size > 0)
            linkSelectedAccounts(sAdditionalAccounts)
        else
            view.showMessage(R.string.no_account_selected)
    }

    private fun linkSelectedAccounts(sAdditionalAccounts: List<AdditionalAccount>) {
        val account = (view.getHostActivity() as BaseActivity).account
        var accessToken = AccessToken.provideFromAccount(account, accountManager,
                apiRepository.gson)
        // The list is flattened and gathered back with toList, so submitHardwareRequest runs once
        // with all selected accounts; the token and client id both go through orEmptyText first.
        val linkedAccounts = Observable
                .just<List<AdditionalAccount>>(sAdditionalAccounts)
                .doOnSubscribe { view.showProgress(R.string.loading) }
                .flatMapIterable<AdditionalAccount> { x -> x }
                .toList()
                .flatMapObservable { apiRepository.submitHardwareRequest(it, networkUtils.hardwareId,
                        accessToken?.token.orEmptyText(), getClientId().orEmptyText()) }
        linkedAccounts.subscribe(object : ApiSubscriber<List<AccessToken>>(view, apiRepository.gson) {
            override fun onResult(t: List<AccessToken>) {
                val response = lastResponse()
                // The message comes from the "message" header of the last response; storing runs
                // before hideProgress.
                storeAccounts(t, response?.headers()?.get("message"))
                view.hideProgress()
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }
        })
    }

    private fun storeAccounts(accessTokens: List<AccessToken>, message: String?) {
        // An empty token list skips storing, but the message is still shown and the view
        // dismissed.
        if (accessTokens.isNotEmpty()) {
            val account = (view.getHostActivity() as BaseActivity).account
            val password = accountManager.getPassword(account)

            for (i in accessTokens.indices) {
                // Each token is added through manager with the host account's password, then its
                // userData JSON is parsed as a Client; if the check fails an error is shown and
                // the loop goes on with the next token.
                val linkedAccount = manager.addAccount(accessTokens[i], password)
                val client = apiRepository.gson.fromJson(accessTokens[i].userData, Client::class.java)
                if (Client.checkNonNull(client)) {
                    (manager as SessionManager).saveClient(client!!, linkedAccount)

                } else
                    showError(Error.hell())
            }
        }
        (view.getHostActivity() as BaseActivity).showMessage(message)
        view.dismiss()
    }

    private fun showError(error: Error) {
        view.showError(error.getMessage(getContext()))
    }

}
