/*
 * Loads one page of pending stores. Page 0 is turned into categories grouped by groupId, and any
 * later page is shown as a flat list. The progress flag controls whether a loading indicator
 * appears when the request is subscribed. Both result paths hide the loading state before they
 * update the StoreListView.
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
import md.esempla.mtc.api.model.options.StoreCategory
import md.esempla.mtc.app.AppComponent
import views.StoreListView

class StoreGroupPresenter(application: Application) :
    BaseViewModel(application) {


    /**
     * The getter casts on every access and throws if the view is not a StoreListView.
     */
    private val view: StoreListView
        get() = getView() as StoreListView


    override fun inject(injectable: Injectable) {
        inject(injectable as AppComponent)
    }

    private fun bindDisposable(d: Disposable) {
        addDisposable(d)
    }

    protected fun inject(component: AppComponent) {
        component.inject(this)
    }

    fun loadStores(page: Int, progress: Boolean) {
        val repository = apiRepository as ApiRepository
        val observable = repository
            .getPendingItems(page)
            .doOnSubscribe {
                // Passing false skips the indicator, for example when more pages are fetched.
                // hideLoading is still called on every result.
                if (progress) view.showLoading(R.string.dialog_message_loading)
            }

        observable.subscribe(object : ApiSubscriber<List<Store>>(view, gson) {
            override fun onSubscribe(d: Disposable) {
                bindDisposable(d)
            }

            override fun onResult(t: List<Store>) {
                // Only page 0 and negative pages take the grouping branch; a page such as 2
                // appends plain stores.
                if (page > 0) {
                    view.hideLoading()
                    view.showStores(t)
                } else {
                    displayGroups(t)
                }
            }
        })
    }

    private fun displayGroups(stores: List<Store>) {
        val groupedCategories = groupStores(stores)
        view.hideLoading()
        view.showCategories(groupedCategories)
    }

    // Groups the stores by group id; each category takes its name, id and zone from its first store.
    private fun groupStores(stores: List<Store>): List<StoreCategory> =
        stores.fold(mutableMapOf<Int?, MutableList<Store>>()) { acc, store ->
            acc.getOrPut(store.groupId) { mutableListOf() }.add(store)
            // The same map is returned at each step, so stores collect in place. For example,
            // groupIds 1, 2, 1 give {1:[a,c], 2:[b]}, which becomes two categories in first-seen
            // order. A null groupId becomes its own key.
            acc
        }.filter { it.value.isNotEmpty() }
            .map { (_, storeList) ->
                storeList.firstOrNull()?.let { StoreCategory(storeList,it.groupName, it.groupId,it.zone) }
            }
            .filterNotNull()

}
