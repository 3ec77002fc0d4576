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

class ChallengePresenter(application: Application) : BaseViewModel(application) {

    private val view: ChallengeView
        get() = getView() as ChallengeView

    public override fun inject(component: AppComponent) {
        component.inject(this)
    }

    fun loadChallenge(challengeId: Long) {
        apiRepository.run {
            getChallengeInfo(challengeId, clientId.toParam())
                .f {
                    view.showLoadingMessage(getString(R.string.loading))
                }
                .a(object : ApiSubscriber<ChallengeInfo>(view, gson) {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onResult(t: ChallengeInfo) {
                        view.hideLoading()
                        view.showChallenge(t)
                    }

                })
        }
    }

    fun submitChallenge(userId: Long, code: String?) {
        apiRepository.run {
            getServiceRecord(userId, code.toParam(), clientId.toParam())
                .f {
                    view.showLoadingMessage(getString(R.string.loading))
                }
                .a(object : ApiSubscriber<GeneralResponse>(view, gson) {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onResult(t: GeneralResponse) {
                        loadChallenge(userId)
                    }

                })
        }
    }
}
