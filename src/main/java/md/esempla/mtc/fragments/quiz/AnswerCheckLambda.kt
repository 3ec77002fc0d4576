/*
 * Decides whether a question still blocks progress, using each answer's type, mandatory flag and
 * string value.
 */
package md.esempla.mtc.fragments.quiz

import md.esempla.mtc.api.model.quiz.QuizQuestion

class AnswerCheckLambda(private val question: QuizQuestion) {

    // Returns true when a mandatory input is blank or no radio/check option is selected.
    fun check(): Boolean {
        // Null answers, or none mandatory or radio, mean nothing is required, so the result is
        // false.
        val answers = question.answers ?: return false
        val hasRequiredAnswer = answers.any { it.mandatory || it.type == "radio" }
        if (!hasRequiredAnswer) return false
        if (answers.filter { it.type == "input" && it.mandatory }
                .filter { it.value.isNullOrBlank() }
                .isNotEmpty()) return true
        // Only the exact string "true" counts as selected, so two radios valued "false" and null
        // give no selection and return true.
        return answers
            .filter { it.type == "radio" || it.type == "check" }
            .map { it.value == "true" }
            .let { it.isNotEmpty() && !it.contains(true) }
    }
}
