/*
 * Requests page 0 of pending items as a list of Store and gives it to a MapView. A loading dialog
 * appears when the request is subscribed and is hidden before the stores are shown. The Disposable
 * goes to addDisposable, and injection works by casting the Injectable to AppComponent.
 */
package md.esempla.mtc.fragments.map.presenters

import android.app.Application
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import network.ApiSubscriber
import io.reactivex.disposables.Disposable
import di.Injectable
import md.esempla.mtc.R
import md.esempla.mtc.api.model.options.Store
import md.esempla.mtc.app.AppComponent
import views.MapView

/**
 * Presenter for the map screen. Loads the stores and hands the result to the view.
 */
class MapPresenter(application: Application) : BaseViewModel(application) {

    private val view: MapView get() = getView() as MapView

    private fun bindDisposable(d: Disposable) {
        addDisposable(d)
    }

    override fun inject(injectable: Injectable) {
        inject(injectable as AppComponent)
    }

    protected fun inject(component: AppComponent) {
        component.inject(this)
    }

    fun loadMarkers() {
        val repository = apiRepository as ApiRepository
        val observable = repository
            .getPendingItems(0)
            .doOnSubscribe { view.showLoadingDialog(R.string.dialog_message_loading) }

        // This uses the base class gson, not the repository's as HomePagePresenter does.
        observable.subscribe(object : ApiSubscriber<List<Store>>(view, gson) {
            override fun onSubscribe(d: Disposable) {
                bindDisposable(d)
            }

            override fun onResult(t: List<Store>) {
                // The dialog is hidden before the stores are drawn, so the markers appear over a
                // clear screen.
                view.hideLoading()
                view.showStores(t)
            }

        })
    }
}
