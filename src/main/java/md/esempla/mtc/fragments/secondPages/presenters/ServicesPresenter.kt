package md.esempla.mtc.fragments.secondPages.presenters

import android.app.Application
import app.ui.base.BaseViewModel
import app.view.contract.LPHistoryView
import network.ApiSubscriber
import images.toParam
import io.reactivex.disposables.Disposable
import md.esempla.mtc.R
import md.esempla.mtc.app.AppComponent

class ServicesPresenter(application: Application) : BaseViewModel(application) {

    private val view: LPHistoryView
        get() = getView() as LPHistoryView

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    fun loadServices(serviceId: Long, servicesLoading: Boolean) {
        apiRepository.run {
            getPointHolder(serviceId, clientId.toParam())
                .f {
                    if (servicesLoading) view.showLoading(R.string.loading)
                }.a(object : ApiSubscriber<List<AccountServiceDetails>>(view, gson) {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onResult(t: List<AccountServiceDetails>) {
                        view.hideLoading()
                        view.showServices(t)
                    }
                })
        }
    }
}
