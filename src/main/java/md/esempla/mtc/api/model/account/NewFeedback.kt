/*
 * Builds the request body for submitting feedback as a list of Survey entries.
 */
package md.esempla.mtc.api.model.account

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewFeedback {

    @SerializedName("survey")
    @Expose
    var survey: List<Survey> = ArrayList()

    companion object {
        // Produces exactly two entries, both with id 1. The first holds the given question and
        // answer; the second has the literal question "uuid" and the uuid argument as its answer.
        fun createNewFeedback(uuid: String, question: String, answer: Any) =
                NewFeedback().apply {
                    survey = listOf(
                            Survey().apply {
                                id = 1
                                this.question = question
                                this.answer = answer
                            },
                            Survey().apply {
                                id = 1
                                this.question = "uuid"
                                this.answer = uuid
                            }
                    )
                }
    }
}
