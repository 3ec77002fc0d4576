/*
 * A base view model that reaches the server through an ApiRepository, finds the current client
 * through the host's account, and talks to the screen through FragmentHost. Network calls
 * subscribe with ApiSubscriber variants whose disposables are registered with addDisposable, and
 * results go back through ListListener or ListCallback. destroy dismisses the last dialog recorded
 * by showDialog before the base cleanup, and changeLanguage updates the language context and asks
 * the host activity to rebuild itself.
 */
package app.ui.base

import android.app.Application
import app.account.AuthComponent
import app.account.FragmentHost
import app.api.ApiRepository
import com.google.gson.Gson
import app.model.types.ConnectionType
import com.library.nicklibrary.network.models.Error
import images.Destination
import images.LanguageContext
import images.ListUtils
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.promo.Promo
import md.esempla.mtc.api.model.promo.PromoChallenge
import md.esempla.mtc.util.ListCallback
import md.esempla.mtc.util.ListListener
import network.ApiSubscriber
import io.reactivex.disposables.Disposable

abstract class BaseViewModel protected constructor(application: Application) :
    AuthComponent(application) {
    /**
     * The cast assumes the repository given to AuthComponent is an ApiRepository; any other type
     * throws ClassCastException here and in the methods below.
     */
    val apiRepository: ApiRepository
        get() = repository as ApiRepository

    val gson: Gson
        get() = apiRepository.gson

    fun getView(): FragmentHost = iView

    /**
     * Computed on each read from the host's current account, so it can change between calls.
     */
    val client: Client?
        get() {
            val account = iView.getAuthHost().account
            return Client.getClientFromAccount(
                account,
                accountManager,
                (repository as ApiRepository).gson
            )
        }

    /**
     * A missing client or id goes through ListUtils.nonNullString, so a String is returned either
     * way.
     */
    fun getClientId(): String {
        return ListUtils.nonNullString(client?.id?.toString())
    }

    /** The text of a string resource, for the presenters' progress and error messages. */
    fun resolveString(res: Int): String = getContext().getString(res)

    // The dialog a response opened last; it is dismissed with the presenter
    private var dialog: androidx.fragment.app.DialogFragment? = null

    /**
     * Only records the dialog, replacing any recorded before; showing it is left to the caller.
     */
    fun showDialog(dialog: androidx.fragment.app.DialogFragment) {
        this.dialog = dialog
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even after the host's state is saved; the
     * reference is then dropped.
     */
    override fun destroy() {
        dialog?.dismissAllowingStateLoss()
        dialog = null
        super.destroy()
    }

    /**
     * The host first stores the new code through showError, then gets Destination(1), which
     * BaseActivity.navigateTo answers by dismissing fragment hosts and recreating.
     */
    fun changeLanguage(languageContext: LanguageContext) {
        this.languageContext.update(languageContext, getContext())
        iView.getAuthHost().showError(languageContext.languageCode)
        iView.getAuthHost().navigateTo(
            Destination(1)
        )
    }

    /**
     * The subscriber gets no host and the flag false, and a failure reaches the listener as
     * onStart with no items.
     */
    fun loadServices(callback: ListListener, service_type: ConnectionType, accountId: Long) {
        (repository as ApiRepository)
            .getBillingItem(service_type.getType(), accountId)
            .subscribe(object : ApiSubscriber<List<Promo>>(null, (repository as ApiRepository).gson, false) {

                override fun onSubscribe(disposable: Disposable) {
                    addDisposable(disposable)
                }

                override fun onResult(t: List<Promo>) {
                    callback.onItemsLoaded(t)
                }

                override fun onError(error: Error) {
                    callback.onStart()
                }
            })
    }

    fun submitList(callback: ListCallback, accountId: Long, list: List<*>) {
        // An empty list sends no request and triggers no callback.
        if (list.isNotEmpty()) {
            (repository as ApiRepository).updateListItems(accountId, ListUtils.nonNullString(getClientId()), list)
                .subscribe(
                    ListSubscriber(
                        callback,
                        this, iView,
                        (repository as ApiRepository).gson
                    )
                )
        }
    }

    /**
     * Ties each subscription's disposable to the view model and forwards results to the callback.
     */
    protected class ListSubscriber(
        private val callback: ListCallback,
        private val viewModel: BaseViewModel,
        fragmentHost: FragmentHost?,
        gson: com.google.gson.Gson?
    ) : ApiSubscriber<List<PromoChallenge>>(fragmentHost, gson) {

        override fun onSubscribe(disposable: Disposable) {
            viewModel.addDisposable(disposable)
        }

        // An empty or missing result is reported the same way as a failure.
        override fun onResult(t: List<PromoChallenge>) {
            if (!t.isNullOrEmpty()) {
                callback.onItemsLoaded(t)
            } else {
                callback.onStart()
            }
        }

        override fun onError(error: Error) {
            callback.onStart()
        }
    }
}
