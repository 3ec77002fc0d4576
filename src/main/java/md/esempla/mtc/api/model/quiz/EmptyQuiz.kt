/*
 * QuizState singleton with no members, told apart from other states only by its type.
 */
package md.esempla.mtc.api.model.quiz

import state.QuizState

public object EmptyQuiz: QuizState
