package md.esempla.mtc.fragments.quiz

import P4.b_2
import state.LoadState

internal class StateUpdateLambda(private val viewModel: QuizViewModel) : (b_2) -> Unit {
    override fun invoke(d: b_2) {
        viewModel.setLoadState(LoadState.loading())
    }
}
