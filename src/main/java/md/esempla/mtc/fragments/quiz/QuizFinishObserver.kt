/*
 * Handles the reply to the quiz-finish request. An error becomes a message on the view model.
 * Success marks loading as done and emits FinishQuiz as the page state. The subscription is handed
 * to the view model so it can be disposed with it.
 */
package md.esempla.mtc.fragments.quiz

import io.reactivex.disposables.Disposable
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.library.nicklibrary.network.models.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import md.esempla.mtc.api.model.quiz.FinishQuiz
import network.ApiSubscriber
import state.LoadingState

class QuizFinishObserver(private val viewModel: QuizViewModel, gson: Gson) : ApiSubscriber<Unit>(null, gson) {

    override fun onError(error: Error) {
        error.displayError(viewModel.context) {
            viewModel.showMessage(it)
        }
    }

    override fun onResult(t: Unit) {
        viewModel.setLoadingState(LoadingState.LOADED)
        // emit is a suspend call, so it needs a coroutine in the view model's scope.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.pageState.emit(FinishQuiz)
        }
    }

    override fun onSubscribe(d: Disposable) {
        viewModel.addDisposable(d)
    }
}
