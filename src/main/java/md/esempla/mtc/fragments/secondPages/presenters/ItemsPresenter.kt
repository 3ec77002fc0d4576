/*
 * Fetches a list of Transaction records for an id and passes them to the attached
 * TransactionsView. The injector must be an AppComponent, which injects this presenter and so
 * provides apiRepository before loadItems runs. Each subscription's Disposable is handed to
 * addDisposable.
 */
package md.esempla.mtc.fragments.secondPages.presenters

import network.ApiSubscriber
import io.reactivex.disposables.Disposable
import android.app.Application
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import images.ListUtils
import md.esempla.mtc.R
import md.esempla.mtc.app.AppComponent
import app.view.contract.TransactionsView
import di.Injectable
import io.reactivex.Observable
import md.esempla.mtc.api.model.options.Transaction
import retrofit2.Response

class ItemsPresenter(application: Application) :
    BaseViewModel(application) {

    /**
     * The cast runs on every access, so it throws ClassCastException if the attached view is not a
     * TransactionsView.
     */
    private val view: TransactionsView get() = getView() as TransactionsView

    override fun inject(injectable: Injectable) {
        attachComponent(injectable as AppComponent)
    }

    protected fun attachComponent(component: AppComponent) {
        component.inject(this)
    }


    fun loadItems(id: Long, showProgress: Boolean) {
        val repository = apiRepository
        // Because of erasure, this cast checks only for Observable; a wrong element type would
        // surface later, when items are read.
        @Suppress("UNCHECKED_CAST")
        (repository.getPointSource(id, ListUtils.normalize(getClientId())) as Observable<Response<List<Transaction>>>)
            .doOnSubscribe {
                // When showProgress is false no title is set, but onResult still calls
                // hideProgress.
                if (showProgress)
                    view.setTitleRes(R.string.text_please_wait)
            }
            .subscribe(object : ApiSubscriber<List<Transaction>>(view, repository.gson) {

                override fun onResult(t: List<Transaction>) {
                    view.hideProgress()
                    view.showFilteredList(t)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })


    }

}
