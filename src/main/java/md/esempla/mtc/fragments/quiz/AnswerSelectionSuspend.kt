package md.esempla.mtc.fragments.quiz

import kotlinx.coroutines.CoroutineScope
import md.esempla.mtc.api.model.quiz.QuizAnswer
import md.esempla.mtc.api.model.quiz.QuizQuestion

internal class AnswerSelectionSuspend(
    private val question: QuizQuestion,
    private val f: suspend () -> Unit,
    private val isChecked: Boolean,
    private val item: QuizAnswer
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Check if the question has any answers with type "radio"
        if (question.answers?.firstOrNull { it.type == "radio" } == null) {
            f()
            return
        }

        // Check how many answers are selected
        val selectedAnswers = question.answers?.filter { it.value == "true" } ?: emptyList()
        when (selectedAnswers.size) {
            0 -> {
                // If no answers are selected, select the first one by default
                question.answers?.firstOrNull()?.value = "true"
            }
            1 -> {
                // If exactly one answer is selected, do nothing
            }
            else -> {
                // If multiple answers are selected, enforce single selection
                question.answers?.forEach { it.value = "false" }
                if (isChecked) {
                    item.value = "true"
                } else {
                    question.answers?.firstOrNull()?.value = "true"
                }
            }
        }

        // Run the completion callback
        f()
    }
}
