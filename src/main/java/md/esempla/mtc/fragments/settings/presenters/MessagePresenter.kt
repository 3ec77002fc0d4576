/*
 * Sends the client's request for one message through getPointWithExpiry and updates the message
 * detail view when it succeeds. The request carries the client id as a number and as a string,
 * plus the message id, which orZero supplies for a null message. The title switches to
 * progress_loading on subscription, and on result the view's refresh runs before update. Without a
 * client no request is made and error_no_user is shown instead.
 */
package md.esempla.mtc.fragments.settings.presenters

import android.app.Application
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import di.Injectable
import network.ApiSubscriber
import io.reactivex.disposables.Disposable
import images.orZero
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.MtcMessage
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.app.AppComponent
import views.MessageDetailView

class MessagePresenter(application: Application) : BaseViewModel(application) {
    private val view: MessageDetailView get() = getView() as MessageDetailView

    fun sendMessage(message: MtcMessage?) {
        client?.run {
            with(apiRepository) {

                getPointWithExpiry(id, message?.id.orZero(), id.toString()).doOnSubscribe { view.setTitleRes(R.string.progress_loading) }
                        .subscribe(object : ApiSubscriber<GeneralResponse>(null, gson) {
                            override fun onSubscribe(d: Disposable) {
                                addDisposable(d)
                            }

                            override fun onResult(t: GeneralResponse) {
                                view.refresh()
                                view.update()
                            }
                        })
            }
        } ?: view.showMessageRes(R.string.error_no_user)
    }

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }
}
