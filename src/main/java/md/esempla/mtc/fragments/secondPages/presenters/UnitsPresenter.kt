package md.esempla.mtc.fragments.secondPages.presenters

import android.app.Application
import app.ui.base.BaseViewModel
import app.view.contract.ServiceUnitsView
import network.ApiSubscriber
import images.toParam
import io.reactivex.disposables.Disposable
import md.esempla.mtc.R
import md.esempla.mtc.activities.MainActivity3
import md.esempla.mtc.api.model.units.AccountUnitsDetails
import md.esempla.mtc.api.model.units.UnitsDetails
import md.esempla.mtc.app.AppComponent

class UnitsPresenter(application: Application) : BaseViewModel(application) {

    private val view get() = getView() as ServiceUnitsView

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    fun loadUnits(id: Long, progress: Boolean) {
        with(apiRepository) {
            getIndexedItem(id, clientId.toParam())
                .f { if (progress) view.showLoading(R.string.loading) }
                .a(object : ApiSubscriber<List<AccountUnitsDetails>>(view, gson) {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onResult(t: List<AccountUnitsDetails>) {
                        showGroupedUnits(t)

                        t.firstOrNull()?.takeIf { it.feedback }?.let {
                            (view.activity as MainActivity3).showFeedback(it.uuid, it.question)
                        }
                    }
                })
        }
    }

    private fun showGroupedUnits(units: List<AccountUnitsDetails>) {
        val filtered = units
            .groupBy { it.groupId }
            .filterValues { it.isNotEmpty() }
            .map { (_, list) ->
                val first = list.first()
                UnitsDetails(list, first.service, first.nextRcDate)
            }
        view.hideLoading()
        view.showUnits(filtered)
    }
}
