/*
 * Gson model of one survey question, with an id, the question text and an answer of open type.
 */
package md.esempla.mtc.api.model.account

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Survey {

    @Expose
    @SerializedName("id")
    var id: Int = 0

    @Expose
    @SerializedName("question")
    var question: String? = null

    @Expose
    @SerializedName("answer")
    var answer: Any? = null

}
