/*
 * Subscriber for calls that return a GeneralResponse, used where the caller needs no outcome.
 * onResult forwards to an empty handle, and onSubscribe and onError have empty bodies.
 */
package md.esempla.mtc.fragments.mainPages.presenters

import io.reactivex.disposables.Disposable
import network.ApiSubscriber
import app.account.FragmentHost
import com.google.gson.Gson
import md.esempla.mtc.api.model.options.GeneralResponse

// Result and errors of sending a gift are ignored.
class GeneralResponseObserver(view: FragmentHost, gson: Gson) : ApiSubscriber<GeneralResponse>(view, gson) {
    override fun onResult(response: GeneralResponse) {
        handle(response)
    }

    fun handle(generalResponse: GeneralResponse) {}
    /**
     * The Disposable is not stored, so the request cannot be cancelled through this observer.
     */
    override fun onSubscribe(d: Disposable) {}
    /**
     * This empty override replaces the error handling that ApiSubscriber would otherwise apply.
     */
    override fun onError(e: Throwable) {}
}
