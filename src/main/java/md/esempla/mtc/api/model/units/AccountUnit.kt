/*
 * Models one account balance entry that Gson reads from JSON and Android passes between components
 * as a Parcelable. availableQuantity and totalQuantity are kept raw in the unit named by
 * actualUnitCode, and the public getters turn them into display text, unit labels, a color and a
 * visibility flag. KB scales to MB and GB, and seconds to minutes, only past 1024 or 60. The text
 * and label getters run the same tests, so a number and its label agree. Negative quantities lead
 * to the unlimited text or to empty strings.
 */
package md.esempla.mtc.api.model.units

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.model.types.UnitType
import app.model.types.UnitTypes
import images.ListUtils
import md.esempla.mtc.R
import timber.log.Timber
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

public class AccountUnit() : Parcelable {

  val unitCodeAvailableVisibility = View.VISIBLE

  /**
   * pentru total_quantity -1 sau available_quantity -1 este valabilitatea fara volum
   */
  @Expose
  @SerializedName("available_quantity")
  public var availableQuantity: Float = 0f

  @Expose
  @SerializedName("actual_unit_code")
  public var actualUnitCode: Int = 0

  @Expose
  @SerializedName("description")
  public var description: String? = null

  @Expose
  @SerializedName("desttype")
  public var destType: String? = null

  @Expose
  @SerializedName("total_quantity")
  public var totalQuantity: Float = 0f

  @Expose
  @SerializedName("groupid")
  public var groupId: Int = 0

  @Expose
  @SerializedName("next_rc_date")
  public var nextRcDate: String? = null

  /**
   * Reads the seven fields in exactly the order writeToParcel writes them. Changing one order
   * without the other shifts values into the wrong fields.
   */
  private constructor(parcel: Parcel) : this() {
    availableQuantity = parcel.readFloat()
    actualUnitCode = parcel.readInt()
    description = parcel.readString()
    destType = parcel.readString()
    totalQuantity = parcel.readFloat()
    groupId = parcel.readInt()
    nextRcDate = parcel.readString()
  }

  /**
   * This and isEqualObjects both just delegate to equals, so they always return the same result.
   */
  public fun isEqualContents(t: AccountUnit): Boolean = this == t

  public fun isEqualObjects(t: AccountUnit): Boolean = this == t

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AccountUnit) return false

    if (other.availableQuantity.compareTo(this.availableQuantity) != 0) return false
    if (this.actualUnitCode != other.actualUnitCode) return false
    if (other.totalQuantity.compareTo(this.totalQuantity) != 0) return false
    if (this.groupId != other.groupId) return false
    if (this.description != other.description) return false
    if (this.nextRcDate != other.nextRcDate) return false
    if (this.destType != other.destType) return false

    return true
  }

  /**
   * Returns the same value for every AccountUnit, so any two objects that equals accepts always
   * share a hash.
   */
  override fun hashCode(): Int = javaClass.hashCode()

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeFloat(availableQuantity)
    parcel.writeInt(actualUnitCode)
    parcel.writeString(description)
    parcel.writeString(destType)
    parcel.writeFloat(totalQuantity)
    parcel.writeInt(groupId)
    parcel.writeString(nextRcDate)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Runs the 1024 test twice: kbToMB turns KB into MB, then kbCanBeMB tests that MB value. 5242880
   * KB gives 5120 MB, which passes; 51200 KB gives 50 MB, which fails. Any amount from 0 to 1024
   * KB gives 0 MB, which also passes.
   */
  private fun getAvailableCanBeGB(): Boolean {
    return this.kbCanBeMB(this.getAvailableMB())
  }

  private fun getAvailableCanBeMB(): Boolean {
    return this.kbCanBeMB(this.availableQuantity)
  }

  private fun getAvailableGB(): Float {
    return this.mbToGB(this.getAvailableMB())
  }

  private fun getAvailableMB(): Float {
    return this.kbToMB(this.availableQuantity)
  }

  /**
   * Unlimited only when both quantities are negative; a negative total alone falls through to the
   * per-unit text.
   */
  private fun getCheckIfUnlimited(): Boolean {
    return this.totalQuantity < 0.0f && this.availableQuantity < 0.0f
  }

  /**
   * The when must cover every UnitType, so a new type needs a color here before this compiles.
   */
  private fun getProgressUnitColor(): Int {
    return Color.parseColor(
      when (UnitTypes.fromValue(this.actualUnitCode)) {
        UnitType.UNIT_KB, UnitType.UNIT_MB, UnitType.UNIT_GB -> COLOR_INTERNET
        UnitType.UNIT_SMS -> COLOR_SMS
        UnitType.UNIT_LEI -> COLOR_LEI
        UnitType.UNIT_CHANELS_HD -> COLOR_CHANELS_HD
        UnitType.UNIT_CHANELS_SD, UnitType.UNIT_CHANELS_ADON -> COLOR_CHANELS_SD
        UnitType.UNIT_RADIO -> COLOR_RADIO
        UnitType.UNIT_STB -> COLOR_STB
        UnitType.UNIT_MIN, UnitType.UNIT_SEC -> COLOR_MINUTES
        UnitType.UNIT_INTERNET_SPEED -> COLOR_INTERNET_SPEED
      }
    )
  }

  private fun getTotalCanBeGB(): Boolean {
    return this.kbCanBeMB(this.getTotalMB())
  }

  private fun getTotalCanBeMB(): Boolean {
    return this.kbCanBeMB(this.totalQuantity)
  }

  private fun getTotalGB(): Float {
    return this.mbToGB(this.getTotalMB())
  }

  private fun getTotalMB(): Float {
    return this.kbToMB(this.totalQuantity)
  }

  /**
   * True for 0, for -1 and below, or strictly above 1024: 2048 gives true, while 1024 and 512 give
   * false.
   */
  private fun kbCanBeMB(f: Float): Boolean {
    return f == 0.0f || f <= -1.0f || f / 1024.0f > 1.0f
  }

  /**
   * Keeps the quotient only above 1: 3072 gives 3.0, and 512 gives 0.0, not 0.5.
   */
  private fun kbToMB(f: Float): Float {
    return (f / 1024.0f).let {
      if (it > 1.0f) {
        it
      } else {
        0.0f
      }
    }
  }

  /**
   * Divides only when the result exceeds 1, else returns the input unchanged: 2048 gives 2.0, and
   * 500 stays 500.0.
   */
  private fun mbToGB(f: Float): Float {
    return (f / 1024.0f).let {
      if (it > 1.0f) {
        it
      } else {
        f
      }
    }
  }

  /**
   * Same shape as kbCanBeMB with 60: true for 0, for -1 and below, or above 60. 90 gives true, 45
   * false.
   */
  private fun secCanBeMIN(sec: Float): Boolean {
    return sec == 0.0f || sec <= -1.0f || sec / 60.0f > 1.0f
  }

  private fun secToMIN(sec: Float): Float {
    return (sec / 60.0f).let {
      if (it > 1.0f) {
        it
      } else (sec >= 20).let {
        if (it) {
          1.0f
        } else {
          0.0f
        }
      }
    }
  }

  /**
   * Minutes only above one minute, else the seconds unchanged: 150 gives 2.5, and 45 stays 45.0.
   */
  private fun secToMin(sec: Float): Float {
    return (sec / 60.0f).let {
      if (it > 1.0f) {
        it
      } else {
        sec
      }
    }
  }

  /**
   * toInt truncates toward zero, so 2.9 shows as 2 and -1.5 as -1.
   */
  private fun sizeToString(size: Float): String {
    return (size.toInt()).toString()
  }

  /**
   * Always two decimals with half-even rounding, so 1.5 becomes 1.50. DecimalFormat(String) uses
   * the default locale's symbols, so the separator may be a comma.
   */
  private fun sizeToStringGB(size: Float): String {
    val decimalFormat = DecimalFormat("0.00")
    decimalFormat.roundingMode = RoundingMode.HALF_EVEN
    return decimalFormat.format(size as Number)
  }

  /**
   * True for a total of zero or more; most branches below print an empty string when it is false.
   */
  val checkIfNoTotal: Boolean
    get() = this.totalQuantity >= 0.0f

  val showValidDate: Boolean
    get() = true

  /**
   * The unlimited text wins first. After that, each unit type scales availableQuantity, and most
   * of them print nothing when totalQuantity is negative, because they test checkIfNoTotal.
   */
  fun getUnitAvailableText(context: Context): String =
    if (getCheckIfUnlimited()) { context.getString(R.string.unit_unlimited) } else {
      when (UnitTypes.fromValue(actualUnitCode)) {
        // 5242880 KB prints 5.00 (GB), 51200 prints 50 (MB) and 800 prints 800. 0 passes both
        // tests and prints 0.00.
        UnitType.UNIT_KB -> {
          if (this.checkIfNoTotal) {
            if (this.getAvailableCanBeMB()) {
              if (this.getAvailableCanBeGB()) {
                this.sizeToStringGB(this.getAvailableGB())
              } else {
                this.sizeToString(this.getAvailableMB())
              }
            } else {
              this.sizeToString(this.availableQuantity)
            }
          } else ""
        }

        // MB above 1024 prints as GB with two decimals, so 2048 gives 2.00. Smaller values print
        // as whole MB, while 0 takes the GB branch and prints 0.00.
        UnitType.UNIT_MB -> {
          if (this.checkIfNoTotal) {
            if (this.getAvailableCanBeMB()) {
              this.sizeToStringGB(this.mbToGB(this.availableQuantity))
            } else {
              this.sizeToString(this.availableQuantity)
            }
          } else ""
        }

        UnitType.UNIT_GB -> {
          if (this.checkIfNoTotal) {
            this.sizeToStringGB(this.availableQuantity)
          } else ""
        }

        UnitType.UNIT_SMS -> {
          if (this.checkIfNoTotal) {
            this.sizeToString(this.availableQuantity)
          } else ""
        }

        // These types skip the total check and print the truncated amount even when totalQuantity
        // is negative.
        UnitType.UNIT_LEI, UnitType.UNIT_CHANELS_HD, UnitType.UNIT_CHANELS_SD,
                UnitType.UNIT_CHANELS_ADON, UnitType.UNIT_RADIO, UnitType.UNIT_STB,
              -> {
          this.sizeToString(this.availableQuantity)
        }

        UnitType.UNIT_MIN -> {
          if (this.checkIfNoTotal) {
            this.sizeToString(this.availableQuantity)
          } else ""
        }

        // No total check here: 150 seconds prints 2, and 45 prints 45. 0 takes the minutes branch,
        // but secToMin returns it unchanged.
        UnitType.UNIT_SEC -> {
          if (this.secCanBeMIN(this.availableQuantity)) {
            this.sizeToString(this.secToMin(this.availableQuantity))
          } else {
            this.sizeToString(this.availableQuantity)
          }
        }

        // Text appears only for a total of -1 or below. A negative available amount together with
        // it already returned the unlimited text, so the speed formatted here is non-negative. It
        // is upper-cased with Locale.ROOT.
        UnitType.UNIT_INTERNET_SPEED -> {
          if (this.totalQuantity <= -1.0f) {
            context.getString(R.string.unit_speed_value, sizeToString(this.availableQuantity)).uppercase(Locale.ROOT)
          } else {
            ""
          }
        }
      }
    }

  /**
   * Gives the label for the number from getUnitAvailableText (isAvailable true) or
   * getUnitTotalText (false) by running the same tests on that quantity. The flag must match the
   * text shown beside it.
   */
  fun getUnitCodeText(context: Context, isAvailable: Boolean): String =
    when (UnitTypes.fromValue(actualUnitCode)) {
      // Uses the same two tests as the text: 51200 KB gets the MB label, and 5242880 KB gets the
      // GB label.
      UnitType.UNIT_KB -> {
        if (isAvailable) {
          if (getAvailableCanBeMB()) {
            if (getAvailableCanBeGB()) {
              context.getString(R.string.unit_gb)
            } else {
              context.getString(R.string.unit_mb)
            }
          } else {
            context.getString(R.string.unit_kb)
          }
        } else {
          if (getTotalCanBeMB()) {
            if (getTotalCanBeGB()) {
              context.getString(R.string.unit_gb)
            } else {
              context.getString(R.string.unit_mb)
            }
          } else {
            context.getString(R.string.unit_kb)
          }
        }
      }

      // Any MB value that kbCanBeMB accepts (above 1024, zero, or -1 and below) is labelled GB,
      // matching the two-decimal number.
      UnitType.UNIT_MB -> {
        (if (isAvailable) {
          getAvailableCanBeMB()
        } else {
          getTotalCanBeMB()
        }).let {
          if (it) {
            context.getString(R.string.unit_gb)
          } else {
            context.getString(R.string.unit_mb)
          }
        }
      }

      UnitType.UNIT_GB -> context.getString(R.string.unit_gb)
      UnitType.UNIT_SMS -> context.getString(R.string.unit_sms)
      UnitType.UNIT_LEI -> context.getString(R.string.unit_lei)
      UnitType.UNIT_CHANELS_HD, UnitType.UNIT_CHANELS_SD, UnitType.UNIT_CHANELS_ADON,
      UnitType.UNIT_RADIO, UnitType.UNIT_STB -> ""

      UnitType.UNIT_MIN -> context.getString(R.string.unit_min)
      // 90 seconds gets the minutes label, 45 the seconds label.
      UnitType.UNIT_SEC -> {
        if (isAvailable) {
          secCanBeMIN(availableQuantity)
        } else {
          secCanBeMIN(totalQuantity)
        }.let {
          if (it) {
            context.getString(R.string.unit_min)
          } else {
            context.getString(R.string.unit_sec)
          }
        }
      }

      UnitType.UNIT_INTERNET_SPEED -> context.getString(R.string.unit_mbit)
    }

  /**
   * Hides the total only in the unlimited case, when both quantities are negative.
   */
  fun getUnitCodeTotalVisibility(): Int {
    return if (getCheckIfUnlimited()) {
      View.GONE
    } else View.VISIBLE
  }

  fun getUnitNameTextColor(): Int {
    return getProgressUnitColor()
  }

  /**
   * Mirrors getUnitAvailableText for totalQuantity but has no unlimited branch. Types guarded by
   * checkIfNoTotal print an empty string for a negative total.
   */
  fun getUnitTotalText(): String =
    when (UnitTypes.fromValue(actualUnitCode)) {
      UnitType.UNIT_KB -> {
        if (checkIfNoTotal) {
          if (getTotalCanBeMB()) {
            if (getTotalCanBeGB()) {
              sizeToStringGB(getTotalGB())
            } else {
              sizeToString(getTotalMB())
            }
          } else {
            sizeToString(totalQuantity)
          }
        } else ""
      }

      UnitType.UNIT_MB -> {
        if (checkIfNoTotal) {
          if (getTotalCanBeMB()) {
            sizeToStringGB(mbToGB(totalQuantity))
          } else {
            sizeToString(totalQuantity)
          }
        } else ""
      }

      // Truncated to whole numbers, so 2.5 shows as 2.
      UnitType.UNIT_GB -> {
        if (checkIfNoTotal) {
          sizeToString(totalQuantity)
        } else ""
      }

      UnitType.UNIT_SMS, UnitType.UNIT_MIN -> {
        if (checkIfNoTotal) {
          sizeToString(totalQuantity)
        } else ""
      }

      UnitType.UNIT_LEI -> sizeToString(totalQuantity)
      UnitType.UNIT_CHANELS_HD, UnitType.UNIT_CHANELS_SD, UnitType.UNIT_CHANELS_ADON,
      UnitType.UNIT_RADIO, UnitType.UNIT_STB,
      -> sizeToString(totalQuantity)

      // A 150-second total prints 2 (minutes), and a negative total prints nothing.
      UnitType.UNIT_SEC -> {
        if (checkIfNoTotal) {
          if (secCanBeMIN(totalQuantity)) {
            sizeToString(secToMin(totalQuantity))
          } else {
            sizeToString(totalQuantity)
          }
        } else ""
      }

      UnitType.UNIT_INTERNET_SPEED -> sizeToString(totalQuantity)
    }

  /**
   * Parses normalizeDate's output as dd.MM.yyyy and formats it back the same way. Text after the
   * date is dropped, and lenient parsing rolls an out-of-range day into the next month. Any
   * failure is logged under the Util tag and yields null.
   */
  fun resolveShortValidity(): String? {
    return try {
      val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy")
      val parseDate: Date = simpleDateFormat.parse(ListUtils.normalizeDate(nextRcDate)) ?: return null

      simpleDateFormat.format(parseDate)
    } catch (th: Throwable) {
      Timber.tag("Util").d(th)
      null
    }
  }

  public companion object {
    private const val COLOR_CHANELS_HD: String = "#f6587a"
    private const val COLOR_CHANELS_SD: String = "#65bee1"
    private const val COLOR_DEFAULT: String = "#41beb1"
    private const val COLOR_INTERNET: String = "#0094b2"
    private const val COLOR_INTERNET2: String = "#0094b2"
    private const val COLOR_INTERNET_SPEED: String = "#80c91d"
    private const val COLOR_INTERURBAN_FIX: String = "#0046ae"
    private const val COLOR_INTERURBAN_MOBIL: String = "#ef2a57"
    private const val COLOR_LEI: String = "#fdc002"
    private const val COLOR_MINUTES: String = "#2865b0"
    private const val COLOR_MTC_NETWORK_FIX: String = "#0046ae"
    private const val COLOR_NATIONAL: String = "#ef2a57"
    private const val COLOR_NATZONA0: String = "#ef2a57"
    private const val COLOR_RADIO: String = "#5dce9c"
    private const val COLOR_SMS: String = "#449845"
    private const val COLOR_STB: String = "#26357e"
    private const val COLOR_TINTERNET: String = "#0094b2"
    private const val COLOR_UNITE: String = "#e11b22"

    @JvmField
    public val CREATOR: Parcelable.Creator<AccountUnit> = object : Parcelable.Creator<AccountUnit> {

      override fun createFromParcel(parcel: Parcel): AccountUnit {
        return AccountUnit(parcel)
      }

      override fun newArray(size: Int): Array<AccountUnit?> {
        return arrayOfNulls(size)
      }
    }
  }
}
