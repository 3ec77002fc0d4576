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

class ItemsPresenter(application: Application) :
    BaseViewModel<TransactionsView>(application) {

    override fun inject(injectable: Injectable) {
        attachComponent(injectable as AppComponent)
    }

    protected fun attachComponent(component: AppComponent) {
        component.inject(this)
    }


    fun loadItems(id: Long, showProgress: Boolean) {
        val repository = getRepository() as ApiRepository
        repository.getPointSource(id, ListUtils.normalize(clientId))
            .doOnSubscribe {
                if (showProgress)
                    view.setTitleRes(R.string.text_please_wait)
            }
            .subscribe(object : ApiSubscriber<List<*>>(view, repository.gson) {

                override fun onNext(t: List<*>) {
                    view.hideProgress()
                    view.showItems(t)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })


    }

}
