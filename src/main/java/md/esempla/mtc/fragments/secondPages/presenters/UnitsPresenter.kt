/*
 * Loads unit details for an id through getIndexedItem, groups them for a ServiceUnitsView, and may
 * ask the auth host for feedback. onResult renders the grouped summary first and then checks the
 * returned entries for a feedback request. showGroupedUnits collapses the entries that share a
 * groupId into one UnitsDetails each.
 */
package md.esempla.mtc.fragments.secondPages.presenters

import android.app.Application
import app.ui.base.BaseViewModel
import app.view.contract.ServiceUnitsView
import network.ApiSubscriber
import images.toParam
import io.reactivex.disposables.Disposable
import md.esempla.mtc.R
import md.esempla.mtc.api.model.units.AccountUnitsDetails
import md.esempla.mtc.api.model.units.UnitsDetails
import md.esempla.mtc.app.AppComponent
import di.Injectable
import io.reactivex.Observable
import retrofit2.Response

class UnitsPresenter(application: Application) : BaseViewModel(application) {

    private val view get() = getView() as ServiceUnitsView

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    fun loadUnits(id: Long, progress: Boolean) {
        with(apiRepository) {
            @Suppress("UNCHECKED_CAST")
            (getIndexedItem(id, getClientId().toParam()) as Observable<Response<List<AccountUnitsDetails>>>)
                .doOnSubscribe { if (progress) view.showToast(getString(R.string.loading)) }
                .subscribe(object : ApiSubscriber<List<AccountUnitsDetails>>(view, gson) {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onResult(t: List<AccountUnitsDetails>) {
                        showGroupedUnits(t)

                        // Only the first element is checked; an empty list or a false feedback
                        // flag shows no request.
                        t.firstOrNull()?.takeIf { it.feedback }?.let {
                            view.getAuthHost().showFeedbackRequest(it.uuid, it.question)
                        }
                    }
                })
        }
    }

    private fun showGroupedUnits(units: List<AccountUnitsDetails>) {
        // groupBy keeps groups in the order their groupId first appears: groupIds 1, 2, 1 give two
        // summaries, and group 1 holds the first and third entries.
        val filtered = units
            .groupBy { it.groupId }
            .filterValues { it.isNotEmpty() }
            .map { (_, list) ->
                val first = list.first()
                // Service and nextRcDate come from the group's first entry, so values on later
                // entries are not used for these fields.
                UnitsDetails(list, first.service, first.nextRcDate)
            }
        view.hideProgress()
        view.showSummaryItems(filtered)
    }
}
