/*
 * Gson model of one answer option, with string constants for radio, check and input. equals and
 * hashCode both cover all five fields, so two answers with identical values compare equal and hash
 * alike.
 */
package md.esempla.mtc.api.model.quiz

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

public class QuizAnswer {

  @Expose
  @SerializedName("answer")
  public var answer: String? = null

  @Expose
  @SerializedName("id")
  public var id: Int = 0

  @Expose
  @SerializedName("mandatory")
  public var mandatory: Boolean = false

  @Expose
  @SerializedName("type_")
  public var type: String? = null

  @Expose
  @SerializedName("value")
  public var value: String? = ""

  public constructor()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Needs an exact class match, so an instance of a subclass never equals a QuizAnswer.
    if (QuizAnswer::class.java != other?.javaClass) return false

    other as QuizAnswer

    if (id != other.id) return false
    if (answer != other.answer) return false
    if (type != other.type) return false
    if (mandatory != other.mandatory) return false
    if (value != other.value) return false

    return true
  }

  /**
   * The usual 31-multiplier hash, seeded with id; null strings add 0.
   */
  override fun hashCode(): Int {
    var result = id
    result = 31 * result + (answer?.hashCode() ?: 0)
    result = 31 * result + (type?.hashCode() ?: 0)
    result = 31 * result + mandatory.hashCode()
    result = 31 * result + (value?.hashCode() ?: 0)
    return result
  }

  public companion object {
    public const val TYPE_RADIO: String = "radio"
    public const val TYPE_CHECK: String = "check"
    public const val TYPE_INPUT: String = "input"
  }
}
