/*
 * Wraps a plain listener so it can be called from a coroutine.
 */
package md.esempla.mtc.fragments.quiz

class QuizCompletionLambda(private val listener: () -> Unit) {

    suspend fun invoke() {
        listener()
    }
}
