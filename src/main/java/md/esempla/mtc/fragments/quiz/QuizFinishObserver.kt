package md.esempla.mtc.fragments.quiz

import io.reactivex.disposables.Disposable
import androidx.lifecycle.viewModelScope
import com.google.gson.d_2
import com.library.nicklibrary.network.models.Error
import kotlinx.coroutines.W_2
import kotlinx.coroutines.launch
import md.esempla.mtc.api.model.quiz.FinishQuiz
import messages.showMessage
import network.ApiSubscriber
import state.LoadState

class QuizFinishObserver(private val viewModel: QuizViewModel, gson: d_2) : ApiSubscriber<Unit>(null, gson) {

    override fun onError(error: Error) {
        error.displayError(viewModel.getContext()) {
            viewModel.showMessage(it)
        }
    }

    override fun onFinished(t: Unit) {
        viewModel.setLoadState(LoadState.success())
        viewModel.viewModelScope.launch(W_2.a()) {
            viewModel.finishQuiz.emit(FinishQuiz)
        }
    }

    override fun onSubscribe(d: Disposable) {
        viewModel.addDisposable(d)
    }
}
