/*
 * Orders quiz questions by orderid, ascending; compareValues ranks a null before any non-null
 * value.
 */
package md.esempla.mtc.fragments.quiz

import md.esempla.mtc.api.model.quiz.QuizQuestion

class QuestionOrderComparator : Comparator<QuizQuestion> {

    override fun compare(a: QuizQuestion, b: QuizQuestion): Int {
        return compareValues(a.orderid, b.orderid)
    }
}
