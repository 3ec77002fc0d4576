/*
 * Starts a quiz unless quiz.check() is true: it replaces the view model's questions with the
 * sorted list and then emits the first page.
 */
package md.esempla.mtc.fragments.quiz

import md.esempla.mtc.R
import md.esempla.mtc.api.model.quiz.CurrentQuizPage
import md.esempla.mtc.api.model.quiz.Quiz

class LoadQuizLambda(private val quiz: Quiz, private val viewModel: QuizViewModel) {

    suspend fun invoke() {
        if (quiz.check()) {
            viewModel.showMessage(R.string.quiz_is_finished)
        } else {
            viewModel.currentQuiz = quiz
            viewModel.questions.clear()
            viewModel.questions.addAll((quiz.questions ?: emptyList()).sortedWith(QuestionOrderComparator()))
            // An empty question list leaves currentQuiz set but emits no page.
            val firstQuestion = viewModel.questions.firstOrNull() ?: return
            // Pages count from 1, so three questions give page 1 of 3 with the last flag false.
            viewModel.pageState.emit(CurrentQuizPage(firstQuestion, 1, viewModel.questions.size, viewModel.questions.size == 1))
        }
    }
}
