/*
 * Loads the channel list for one account. The generic point-log response is cast to a channel
 * list, and an ApiSubscriber unwraps it. The progress dialog is dismissed on both result and
 * error, and the list is passed to the view.
 */
package md.esempla.mtc.fragments.secondPages.presenters

import android.app.Application
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import app.view.contract.ListPresenter
import com.library.nicklibrary.network.models.Error
import di.Injectable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import md.esempla.mtc.api.model.options.Chanel
import md.esempla.mtc.app.AppComponent
import network.ApiSubscriber
import retrofit2.Response

/**
 * The presenter of the IPTV channel list (ChannelsFragment).
 *
 * - [loadChannels]: the account's channels (account/getIPTVChannelsList, through
 *   ApiRepository.getPointLog), handed to the view's list.
 */
class ChannelsPresenter(application: Application) : BaseViewModel(application) {

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    private val view: ListPresenter get() = iView as ListPresenter

    private val api: ApiRepository get() = repository as ApiRepository

    /** Loads the channels of account [accountId]; [progress] shows the progress dialog meanwhile. */
    fun loadChannels(accountId: Long, progress: Boolean) {
        // The dialog is shown only when asked for, but both outcomes below dismiss it either way.
        if (progress) iView.getAuthHost().showProgress()
        // The cast is unchecked. Generics are erased, so a body whose elements are not Chanel
        // fails only when the view uses them.
        @Suppress("UNCHECKED_CAST")
        (api.getPointLog(accountId, getClientId()) as Observable<Response<List<Chanel>>>)
            .subscribe(object : ApiSubscriber<List<Chanel>>(view, api.parser()) {
                override fun onSubscribe(d: Disposable) {
                    // The subscription is registered with addDisposable, as the other requests of
                    // this presenter base are.
                    addDisposable(d)
                }

                override fun onResult(t: List<Chanel>) {
                    iView.getAuthHost().dismissProgress()
                    view.showTransactions(t)
                }

                override fun onError(error: Error) {
                    iView.getAuthHost().dismissProgress()
                    // The parent handler still runs after the dialog is dismissed, so
                    // ApiSubscriber's own error reporting is kept.
                    super.onError(error)
                }
            })
    }
}
