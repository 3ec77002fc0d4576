/*
 * Quiz state for one question; progress is an integer percent, e.g. order 1 of 3 gives 33.
 */
package md.esempla.mtc.api.model.quiz

import state.QuizState

public class CurrentQuizPage(
  public val question: QuizQuestion,
  public val order: Int,
  public val pages: Int,
  public val isLast: Boolean
): QuizState {
  public val progress: Int
    get() = if (pages == order) 100 else (order * 100) / pages
}
