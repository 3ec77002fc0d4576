/*
 * Adapts a (String?) -> Unit callback that forwards possibly-null error messages to
 * QuizViewModel.showError.
 */
package md.esempla.mtc.fragments.quiz

class ErrorMessageHandler(private val viewModel: QuizViewModel) : (String?) -> Unit {

    override fun invoke(errorMessage: String?) {
        viewModel.showError(errorMessage)
    }
}
