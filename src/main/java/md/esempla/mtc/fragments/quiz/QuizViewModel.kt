/*
 * Loads a quiz for a client through Rx, then hands the result to LoadQuizLambda on the IO
 * dispatcher. Screen state is exposed as a StateFlow that starts at EmptyQuiz. Navigation finds
 * the current question's position in questions and emits a CurrentQuizPage for its neighbour.
 * Navigation and answering run in coroutines that wrap the work in loading states. Submission
 * sends currentQuiz to the repository, or emits FinishQuiz straight away when no quiz is held.
 */
package md.esempla.mtc.fragments.quiz

import timber.log.Timber
import io.reactivex.disposables.Disposable
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.api.ApiRepository
import base.BaseViewModel
import com.library.nicklibrary.network.models.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import md.esempla.mtc.api.model.quiz.CurrentQuizPage
import md.esempla.mtc.api.model.quiz.EmptyQuiz
import md.esempla.mtc.api.model.quiz.FinishQuiz
import md.esempla.mtc.api.model.quiz.Quiz
import md.esempla.mtc.api.model.quiz.QuizAnswer
import md.esempla.mtc.api.model.quiz.QuizQuestion
import md.esempla.mtc.app.AppComponent
import state.QuizState
import network.ApiSubscriber
import state.LoadingState

class QuizViewModel(app: Application) : BaseViewModel<AppComponent, ApiRepository>(app) {

    /**
     * Until a CurrentQuizPage is emitted here, moveQuestion returns without doing anything.
     */
    internal val pageState = MutableStateFlow<QuizState>(EmptyQuiz)
    val pageFlow = pageState.asStateFlow()
    internal var currentQuiz: Quiz? = null
    /**
     * The list order defines navigation; a question's index plus one is the page number shown.
     */
    internal val questions = mutableListOf<QuizQuestion>()

    override fun inject(component: AppComponent) = component.inject(this)
    fun loadQuizIfNeeded(forced: Boolean, clientID: String) {
        // A held quiz is reused unless forced is true.
        if (currentQuiz == null || forced) loadQuiz(clientID)
    }

    /**
     * A non-numeric clientID makes toLong throw before any request is built.
     */
    private fun loadQuiz(clientID: String) {
        repository
            .getPointDetails(clientID.toLong(), clientID)
            .doOnSubscribe { setLoadingState(LoadingState.LOADING) }
            .subscribe(object : ApiSubscriber<Quiz>(null, repository.gson) {
                // The subscription goes to addDisposable rather than being dropped.
                override fun onSubscribe(d: Disposable) = addDisposable(d)
                override fun onResult(t: Quiz) {
                    setupQuiz(t)
                    setLoadingState(LoadingState.LOADED)
                }

                override fun onError(error: Error) {
                    // ErrorMessageHandler routes the message that displayError produces into
                    // showError.
                    error.displayError(context, ErrorMessageHandler(this@QuizViewModel))
                }
            })
    }

    internal fun setupQuiz(quiz: Quiz) {
        launchCoroutine(Dispatchers.IO) {
            LoadQuizLambda(quiz, this@QuizViewModel).invoke()
        }
    }

    private suspend fun isQuestionAnswered(question: QuizQuestion): Boolean {
        return withContext(Dispatchers.IO) { AnswerCheckLambda(question).check() }
    }

    // Moving forward is blocked (and f is called) while the current question still lacks a required answer.
    internal suspend fun moveQuestion(goBack: Boolean, f: () -> Unit) {
        val currentPage = pageState.value
        if (currentPage !is CurrentQuizPage) return
        val currentIndex = questions.indexOfFirst { it.id == currentPage.question.id }
        // Example with 5 questions: going back from index 0, going forward from index 4, or a
        // question missing from the list all return with no emission.
        if (currentIndex < 0 || currentIndex == 0 && goBack || currentIndex + 1 == questions.size && !goBack) return

        if (!goBack && isQuestionAnswered(currentPage.question)) {
            // The continuation f is launched in viewModelScope, which runs on the main dispatcher,
            // while this method itself runs on IO.
            viewModelScope.launch {
                QuizCompletionLambda(f).invoke()
            }
        } else {
            val nextIndex = if (goBack) currentIndex - 1 else currentIndex + 1
            val nextQuestion = nextIndex.let {
                try {
                    questions[it]
                } catch (e: Throwable) {
                    Timber.tag("Util").d(e)
                    null
                }
            }

            if (nextQuestion != null) {
                // Example: forward from index 2 of 5 gives nextIndex 3, page 4 of 5, not last;
                // nextIndex 4 gives page 5 and isLast true.
                pageState.emit(CurrentQuizPage(nextQuestion, nextIndex + 1, questions.size, nextIndex + 1 == questions.size))
            }
        }
    }

    fun goToNext(f: () -> Unit) {
        launchCoroutine(Dispatchers.IO) {
            // moveQuestion suspends until it finishes, so LOADED follows the emission; only the
            // launched f may run after it.
            setLoadingState(LoadingState.LOADING)
            moveQuestion(false, f)
            setLoadingState(LoadingState.LOADED)
        }
    }

    fun goToPrevious(f: () -> Unit) {
        launchCoroutine(Dispatchers.IO) {
            setLoadingState(LoadingState.LOADING)
            moveQuestion(true, f)
            setLoadingState(LoadingState.LOADED)
        }
    }

    fun answerQuestion(question: QuizQuestion, item: QuizAnswer, checked: Boolean, f: (QuizQuestion) -> Unit) {
        launchCoroutine(Dispatchers.IO) {
            // The callback is rebound so it always receives the question passed in here.
            AnswerSelectionSuspend(question, { f(question) }, checked, item).invoke(this)
        }
    }

    fun submitQuiz(clientID: String) {
        launchCoroutine(Dispatchers.IO) {
            val quiz = currentQuiz
            // Reads currentQuiz once into a local, so the null check and the submit use the same
            // value.
            if (quiz != null) repository
                .submitQuiz(quiz, clientID)
                .doOnSubscribe(StateUpdateLambda(this@QuizViewModel)::invoke)
                .subscribe(QuizFinishObserver(this@QuizViewModel, repository.gson))
            else pageState.emit(FinishQuiz)
        }
    }
}
