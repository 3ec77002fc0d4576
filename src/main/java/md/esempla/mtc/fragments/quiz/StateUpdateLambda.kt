/*
 * Ignores the given Disposable and sets the view model's loading state to LOADING.
 */
package md.esempla.mtc.fragments.quiz

import io.reactivex.disposables.Disposable
import state.LoadingState

internal class StateUpdateLambda(private val viewModel: QuizViewModel) : (Disposable) -> Unit {
    override fun invoke(d: Disposable) {
        viewModel.setLoadingState(LoadingState.LOADING)
    }
}
