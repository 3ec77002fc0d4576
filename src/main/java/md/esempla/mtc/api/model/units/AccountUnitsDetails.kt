/*
 * Holds one account unit balance, filled by Gson from the JSON keys in the annotations and moved
 * between Android components as a Parcelable. Every display getter first maps actualUnitCode
 * through UnitTypes.fromValue. MB, SMS and MIN show the raw quantity, KB goes through kb() into
 * megabytes, and SEC goes through sec() into minutes. When checkUnlimited() is false they show the
 * unlimited string, and any other unit type gives "N/A". getUnit() returns the unit label that
 * matches those conversions. The parcel-reading init block and writeToParcel must keep exactly the
 * same field order and types.
 */
package md.esempla.mtc.api.model.units

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import md.esempla.mtc.R
import app.model.types.UnitType
import app.model.types.UnitTypes

/**
 * The constructor is private, so outside this class only CREATOR below builds an instance from a
 * Parcel.
 */
class AccountUnitsDetails private constructor(parcel: Parcel) : Parcelable {
    @Expose
    @SerializedName("unitati")
    var unitText: String? = null

    @Expose
    @SerializedName("carried_over_quantity")
    var carriedOverQuantity: Float = 0f

    @Expose
    @SerializedName("available_quantity")
    var availableQuantity: Float = 0f

    @Expose
    @SerializedName("tariffid")
    var tariffId: Long = 0

    /**
     * Selects the branch in getAvailable, getPeriodic, getReported and getUnit, through
     * UnitTypes.fromValue.
     */
    @Expose
    @SerializedName("actual_unit_code")
    var actualUnitCode: Int = 0

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("desttype")
    var destType: String? = null

    @Expose
    @SerializedName("periodic_quantity")
    var periodicQuantity: Float = 0f

    @Expose
    @SerializedName("service")
    var service: String? = null

    @Expose
    @SerializedName("next_rc_date")
    var nextRcDate: String? = null

    @Expose
    @SerializedName("feedback")
    var feedback: Boolean = false

    @Expose
    @SerializedName("uuid")
    var uuid: String? = null

    @Expose
    @SerializedName("question")
    var question: String? = null

    @Expose
    @SerializedName("groupid")
    var groupId: Int = 0

    /**
     * Only the value 1 matters here: getBackground picks the addon colour for it and the other
     * colour for every other value.
     */
    @Expose
    @SerializedName("subgroupiddetails")
    var subGroupId: Int = 0

    @Expose
    @SerializedName("price")
    var price: Int = 0

    /**
     * The integer price is turned into text and placed into the localized price template.
     */
    fun getPrice(context: Context): String {
        return context.getString(R.string.units_item_price, price.toString())
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block runs
     * after the defaults above and overwrites them. Each read must match the type and position of
     * the same field in writeToParcel, or every later field is misread. The boolean comes back
     * from an int, and only 1 counts as true.
     */
    init {
        unitText = parcel.readString()
        carriedOverQuantity = parcel.readFloat()
        availableQuantity = parcel.readFloat()
        tariffId = parcel.readLong()
        actualUnitCode = parcel.readInt()
        description = parcel.readString()
        destType = parcel.readString()
        periodicQuantity = parcel.readFloat()
        service = parcel.readString()
        nextRcDate = parcel.readString()
        feedback = parcel.readInt() == 1
        uuid = parcel.readString()
        question = parcel.readString()
        groupId = parcel.readInt()
        subGroupId = parcel.readInt()
        price = parcel.readInt()
    }

    /**
     * Compares the tariff and the three quantities, so two items with the same tariffId but a
     * changed available amount match in isEqualObjects and differ here.
     */
    fun isEqualContents(item: AccountUnitsDetails): Boolean {
        return tariffId == item.tariffId
                && availableQuantity == item.availableQuantity
                && periodicQuantity == item.periodicQuantity
                && carriedOverQuantity == item.carriedOverQuantity
    }

    /**
     * Identity is the tariffId alone, and no other field is compared.
     */
    fun isEqualObjects(item: AccountUnitsDetails): Boolean {
        return tariffId == item.tariffId
    }

    /**
     * Returns true only when both available and periodic quantities are non-negative, and the
     * getters show numbers only in that case. A negative value in either field switches all three
     * getters to the unlimited string.
     */
    private fun checkUnlimited(): Boolean {
        return availableQuantity >= 0f && periodicQuantity >= 0f
    }

    // Converts the last value to MB when all three quantities allow it.
    private fun kb(unitAvailable: Float, unitPeriodic: Float, unitCarriedOver: Float, unit: Float): String {
        return if (kbCanBeMB(unitAvailable) && kbCanBeMB(unitPeriodic) && kbCanBeMB(unitCarriedOver))
            sizeToString(kbToMB(unit))
        else
            sizeToString(unit)
    }

    // Conversion to MB is always allowed.
    private fun kbCanBeMB(unit: Float): Boolean {
        return true
    }

    /**
     * Values of 1 MB or less collapse to zero. For example, 3000 KB gives 2.93, which sizeToString
     * shows as "2", while 512 KB gives 0.5 and then 0.
     */
    private fun kbToMB(unit: Float): Float {
        val mb = unit / KB_IN_MB
        return if (mb > 1f) mb else 0f
    }

    /**
     * Only the first two arguments are tested, and the third is the value that is converted and
     * formatted. The callers pass in that slot whichever quantity they display.
     */
    private fun sec(unitAvailable: Float, unitPeriodic: Float, unitCarriedOver: Float): String {
        return if (secCanBeMIN(unitAvailable) && secCanBeMIN(unitPeriodic))
            sizeToString(secToMIN(unitCarriedOver))
        else
            sizeToString(unitCarriedOver)
    }

    // Conversion to minutes is always allowed.
    private fun secCanBeMIN(unit: Float): Boolean {
        return true
    }

    /**
     * For example, 90 s gives 1.5 min and is shown as "1". 30 s gives 0.5, but because it is at
     * least 20 s it becomes 1, and 10 s becomes 0.
     */
    private fun secToMIN(unit: Float): Float {
        val min = unit / SEC_IN_MIN
        return if (min > 1f) min else if (unit >= 20) 1f else 0f
    }

    /**
     * toInt() drops the fraction toward zero, so 2.9 becomes "2" and -1.5 becomes "-1".
     */
    private fun sizeToString(size: Float): String {
        return size.toInt().toString()
    }

    /**
     * The available quantity is passed both as one of the tested values and as the value to
     * format.
     */
    fun getAvailable(context: Context): String {
        return when (UnitTypes.fromValue(actualUnitCode)) {
            UnitType.UNIT_MB, UnitType.UNIT_SMS, UnitType.UNIT_MIN ->
                if (checkUnlimited()) sizeToString(availableQuantity) else context.getString(R.string.units_item_unlim)
            UnitType.UNIT_KB ->
                if (checkUnlimited()) {
                    kb(availableQuantity, periodicQuantity, carriedOverQuantity, availableQuantity)
                } else {
                    context.getString(R.string.units_item_unlim)
                }
            UnitType.UNIT_SEC ->
                if (checkUnlimited()) sec(availableQuantity, periodicQuantity, availableQuantity)
                else context.getString(R.string.units_item_unlim)
            else -> "N/A"
        }
    }

    /**
     * Returns a resolved colour int, not a resource id.
     */
    fun getBackground(context: Context): Int {
        return ContextCompat.getColor(context, if (subGroupId == 1) R.color.addon_units else R.color.sms_units)
    }

    fun getPayDate(context: Context): String {
        return context.getString(R.string.units_item_payDate, nextRcDate)
    }

    fun getPeriodic(context: Context): String {
        return when (UnitTypes.fromValue(actualUnitCode)) {
            UnitType.UNIT_MB, UnitType.UNIT_SMS, UnitType.UNIT_MIN ->
                if (checkUnlimited()) sizeToString(periodicQuantity) else context.getString(R.string.units_item_unlim)
            UnitType.UNIT_KB -> {
                if (checkUnlimited()) {
                    kb(availableQuantity, periodicQuantity, carriedOverQuantity, periodicQuantity)
                } else {
                    context.getString(R.string.units_item_unlim)
                }
            }
            UnitType.UNIT_SEC ->
                if (checkUnlimited()) {
                    sec(availableQuantity, periodicQuantity, periodicQuantity)
                } else {
                    context.getString(R.string.units_item_unlim)
                }
            else -> "N/A"
        }
    }

    fun getReported(context: Context): String {
        return when (UnitTypes.fromValue(actualUnitCode)) {
            UnitType.UNIT_MB, UnitType.UNIT_SMS, UnitType.UNIT_MIN ->
                if (checkUnlimited()) sizeToString(carriedOverQuantity) else context.getString(R.string.units_item_unlim)
            UnitType.UNIT_KB ->
                if (checkUnlimited()) kb(availableQuantity, periodicQuantity, carriedOverQuantity, carriedOverQuantity)
                else context.getString(R.string.units_item_unlim)
            UnitType.UNIT_SEC ->
                if (checkUnlimited()) sec(availableQuantity, periodicQuantity, carriedOverQuantity)
                else context.getString(R.string.units_item_unlim)
            else -> "N/A"
        }
    }

    /**
     * Because kbCanBeMB and secCanBeMIN return true for every input, KB units are always labelled
     * as megabytes and SEC units as minutes. This matches the conversions done in kb() and sec().
     * Each label string is formatted with an empty argument.
     */
    fun getUnit(context: Context): String {
        return when (UnitTypes.fromValue(actualUnitCode)) {
            UnitType.UNIT_MB ->
                context.getString(R.string.units_m, "")
            UnitType.UNIT_SMS ->
                context.getString(R.string.units_sms, "")
            UnitType.UNIT_MIN ->
                context.getString(R.string.units_min, "")
            UnitType.UNIT_KB ->
                if (kbCanBeMB(availableQuantity)
                    && kbCanBeMB(periodicQuantity)
                    && kbCanBeMB(carriedOverQuantity)) {
                    context.getString(R.string.units_m, "")
                } else {
                    context.getString(R.string.units_k, "")
                }
            UnitType.UNIT_SEC ->
                if (secCanBeMIN(availableQuantity)
                    && secCanBeMIN(periodicQuantity)
                    && secCanBeMIN(carriedOverQuantity)) {
                    context.getString(R.string.units_min, "")
                } else {
                    context.getString(R.string.units_s, "")
                }
            else -> "N/A"
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is the parcel layout that the init block reads back. Any field added to one
     * side must be added at the same position on the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(unitText)
        dest.writeFloat(carriedOverQuantity)
        dest.writeFloat(availableQuantity)
        dest.writeLong(tariffId)
        dest.writeInt(actualUnitCode)
        dest.writeString(description)
        dest.writeString(destType)
        dest.writeFloat(periodicQuantity)
        dest.writeString(service)
        dest.writeString(nextRcDate)
        dest.writeInt(if (feedback) 1 else 0)
        dest.writeString(uuid)
        dest.writeString(question)
        dest.writeInt(groupId)
        dest.writeInt(subGroupId)
        dest.writeInt(price)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountUnitsDetails> = object : Parcelable.Creator<AccountUnitsDetails> {
            override fun createFromParcel(parcel: Parcel): AccountUnitsDetails {
                return AccountUnitsDetails(parcel)
            }

            override fun newArray(size: Int): Array<AccountUnitsDetails?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * These divisors are used by secToMIN and kbToMB.
         */
        private const val SEC_IN_MIN = 60f
        private const val KB_IN_MB = 1024f
    }
}
