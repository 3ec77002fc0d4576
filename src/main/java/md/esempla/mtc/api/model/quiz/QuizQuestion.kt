/*
 * Gson model of one quiz question: its ids, orderid, a string field named questions and the nested
 * QuizAnswer list, all filled by Gson after the empty constructor runs.
 */
package md.esempla.mtc.api.model.quiz

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

public class QuizQuestion() {

  @Expose
  @SerializedName("answers")
  public var answers: List<QuizAnswer>? = null

  @Expose
  @SerializedName("id")
  public var id: Int = 0

  @Expose
  @SerializedName("id_quiz")
  public var idQuiz: Int = 0

  @Expose
  @SerializedName("orderid")
  public var orderid: Int = 0

  @Expose
  @SerializedName("questions")
  public var questions: String? = null
}
