/*
 * Loads a list of LPHistory entries for the given id through getPointHolder and shows it in an
 * LPHistoryView. The repository Observable is cast to a typed Retrofit response stream, the
 * subscription is passed to addDisposable, and on success the progress indicator is hidden before
 * the list is shown.
 */
package md.esempla.mtc.fragments.secondPages.presenters

import android.app.Application
import app.ui.base.BaseViewModel
import app.view.contract.LPHistoryView
import network.ApiSubscriber
import images.toParam
import io.reactivex.disposables.Disposable
import md.esempla.mtc.R
import md.esempla.mtc.api.model.options.LPHistory
import md.esempla.mtc.app.AppComponent
import di.Injectable
import io.reactivex.Observable
import retrofit2.Response

class ServicesPresenter(application: Application) : BaseViewModel(application) {

    private val view: LPHistoryView
        get() = getView() as LPHistoryView

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    fun loadServices(serviceId: Long, servicesLoading: Boolean) {
        apiRepository.run {
            @Suppress("UNCHECKED_CAST")
            (getPointHolder(serviceId, getClientId().toParam()) as Observable<Response<List<LPHistory>>>)
                .doOnSubscribe {
                    // The loading toast appears only when servicesLoading is true, so a caller can
                    // refresh without it.
                    if (servicesLoading) view.showToast(getString(R.string.loading))
                }.subscribe(object : ApiSubscriber<List<LPHistory>>(view, gson) {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onResult(t: List<LPHistory>) {
                        view.hideProgress()
                        view.showList(t)
                    }
                })
        }
    }
}
