/*
 * Gson model of a quiz. Each field takes the JSON key named in its @SerializedName, and questions
 * holds the nested QuizQuestion list.
 */
package md.esempla.mtc.api.model.quiz

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

public class Quiz {

  @Expose
  @SerializedName("expires")
  public var expires: String? = null

  @Expose
  @SerializedName("id")
  public var id: Int = 0

  @Expose
  @SerializedName("insert_time")
  public var insertTime: String? = null

  @Expose
  @SerializedName("questions")
  public var questions: List<QuizQuestion>? = null

  @Expose
  @SerializedName("remains_ms")
  public var remainsMs: String? = null

  @Expose
  @SerializedName("status")
  public var status: Boolean = false

  @Expose
  @SerializedName("title")
  public var title: String? = null

  /**
   * True when questions is null or empty, false once any question is present.
   */
  public fun check(): Boolean = questions.isNullOrEmpty()
}
