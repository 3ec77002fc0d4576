/*
 * Submits a match score and loads the match list through the API repository, and reports each
 * result to the MatchView returned by the base class. Both requests cast the repository and
 * subscribe with an ApiSubscriber built on the view and the repository's Gson. Each subscription's
 * Disposable is passed to addDisposable through bindDisposable. The client id defaults to zero and
 * the getClientId value defaults to empty before every call.
 */
package md.esempla.mtc.fragments.mainPages.presenters

import android.app.Application
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import network.ApiSubscriber
import io.reactivex.disposables.Disposable
import di.Injectable
import com.library.nicklibrary.network.models.Error
import images.orEmptyString
import images.orZero
import md.esempla.mtc.R
import md.esempla.mtc.api.model.Match
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.app.AppComponent
import views.MatchView

class HomePagePresenter(application: Application) :
    BaseViewModel(application) {

    /**
     * The getter casts on every access, so it throws ClassCastException if the attached view is
     * not a MatchView.
     */
    private val view: MatchView get() = getView() as MatchView

    private fun bindDisposable(d: Disposable) {
        addDisposable(d)
    }

    override fun inject(injectable: Injectable) {
        inject(injectable as AppComponent)
    }

    protected fun inject(component: AppComponent) {
        component.inject(this)
    }

    fun submitMatchScore(match: Match?, homeScore: Int, awayScore: Int) {
        // A null match returns at once, with no request and no loading dialog.
        val match = match ?: return
        val repository = apiRepository as ApiRepository
        val observable = repository
            .getPointRange(client?.id.orZero(), match.id, homeScore, awayScore, getClientId().orEmptyString())
            .doOnSubscribe { view.showLoadingDialog(R.string.dialog_message_loading) }
        observable.subscribe(object : ApiSubscriber<GeneralResponse>(view, repository.gson) {
            override fun onSubscribe(d: Disposable) {
                bindDisposable(d)
            }

            override fun onResult(t: GeneralResponse) {
                view.hideLoading()
                view.onSubmitSuccess()
            }

            override fun onError(error: Error) {
                view.hideLoading()
                // The error text goes to showError through displayError, and onSubmitFailed runs
                // after it, once the dialog is already hidden.
                error.displayError(getContext()) { view.showError(it) }
                view.onSubmitFailed()
            }
        })
    }

    fun loadMatches() {
        val repository = apiRepository as ApiRepository
        val observable = repository
            .getMatches(client?.id.orZero(), getClientId().orEmptyString())
        observable.subscribe(object : ApiSubscriber<List<Match>>(view, repository.gson) {
            override fun onSubscribe(d: Disposable) {
                bindDisposable(d)
            }

            override fun onResult(t: List<Match>) {
                // Only the first five matches reach the view; a shorter list passes through whole,
                // and an empty list gives an empty display.
                view.showMatches(t.take(5))
            }
        })
    }
}
