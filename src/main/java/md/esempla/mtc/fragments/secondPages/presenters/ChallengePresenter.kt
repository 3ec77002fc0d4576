/*
 * Fetches a challenge's info through getPointAllocation and shows it in the bound ChallengeView,
 * and submits a code through getServiceRecord. Both methods cast the repository call to a typed
 * Observable of Retrofit responses, show a loading toast on subscribe, register the subscription
 * with addDisposable, and take the body in ApiSubscriber's onResult. A successful submission
 * chains into loadChallenge, so it ends with a fresh fetch.
 */
package md.esempla.mtc.fragments.secondPages.presenters

import android.app.Application
import app.ui.base.BaseViewModel
import app.view.contract.ChallengeView
import network.ApiSubscriber
import images.toParam
import io.reactivex.disposables.Disposable
import md.esempla.mtc.R
import md.esempla.mtc.api.model.challenge.ChallengeInfo
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.app.AppComponent
import di.Injectable
import io.reactivex.Observable
import retrofit2.Response

class ChallengePresenter(application: Application) : BaseViewModel(application) {

    /**
     * Resolved on every access, so it follows whatever getView currently returns; the cast throws
     * if that view is not a ChallengeView.
     */
    private val view: ChallengeView
        get() = getView() as ChallengeView

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    fun loadChallenge(challengeId: Long) {
        apiRepository.run {
            // The unchecked cast fixes the element type so that ApiSubscriber receives a
            // ChallengeInfo body; the type is not checked at runtime.
            @Suppress("UNCHECKED_CAST")
            (getPointAllocation(challengeId, getClientId().toParam()) as Observable<Response<ChallengeInfo>>)
                .doOnSubscribe {
                    view.showToast(getString(R.string.loading))
                }
                .subscribe(object : ApiSubscriber<ChallengeInfo>(view, gson) {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onResult(t: ChallengeInfo) {
                        view.hideProgress()
                        view.showChallenge(t)
                    }

                })
        }
    }

    fun submitChallenge(userId: Long, code: String?) {
        apiRepository.run {
            @Suppress("UNCHECKED_CAST")
            (getServiceRecord(userId, code.toParam(), getClientId().toParam()) as Observable<Response<GeneralResponse>>)
                .doOnSubscribe {
                    view.showToast(getString(R.string.loading))
                }
                .subscribe(object : ApiSubscriber<GeneralResponse>(view, gson) {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onResult(t: GeneralResponse) {
                        // The GeneralResponse body is not read; success only triggers a reload.
                        loadChallenge(userId)
                    }

                })
        }
    }
}
