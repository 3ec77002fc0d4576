/*
 * Gift holds one gift record whose fields are mapped from JSON keys through Gson annotations and
 * are also copied to and from an Android Parcel. The private constructor reads a Parcel and
 * writeToParcel writes one, and both must use the same field order and types. CREATOR is the entry
 * point that calls that constructor. isEqualContents and isEqualObjects compare two gifts at two
 * levels of detail, and the second builds on the first.
 */
package md.esempla.mtc.api.model.promo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class Gift private constructor(parcel: Parcel) : Parcelable {
    /**
     * Declared first but written and read last in the parcel, because parcel order follows
     * writeToParcel and init, not declaration order.
     */
    @Expose
    @SerializedName("remains_ms")
    var remainsMs: String? = null

    @Expose
    @SerializedName("id")
    var id: Long = 0

    @Expose
    @SerializedName("gift_id")
    var giftId: Long = 0

    @Expose
    @SerializedName("gift_all_id")
    var giftAllId: Long = 0

    @Expose
    @SerializedName("remains")
    var remains: String? = null

    @Expose
    @SerializedName("gift_code")
    var giftCode: String? = null

    @Expose
    @SerializedName("gift_name")
    var giftName: String? = null

    @Expose
    @SerializedName("gift_link")
    var giftLink: String? = null

    @Expose
    @SerializedName("gift_value")
    var giftValue: String? = null

    @Expose
    @SerializedName("gift_time")
    var giftTime: String? = null

    @Expose
    @SerializedName("gift_bdu_code")
    var giftBduCode: String? = null

    /**
     * Stored in the parcel as an int, 1 for true and 0 for false.
     */
    @Expose
    @SerializedName("gift_validated")
    var validated = false

    @Expose
    @SerializedName("gift_number")
    var giftNumber: String? = null

    @Expose
    @SerializedName("promo_name")
    var promoName: String? = null

    @Expose
    @SerializedName("motto")
    var motto: String? = null

    @Expose
    @SerializedName("validated_time")
    var validatedTime: String? = null

    @Expose
    @SerializedName("accountid")
    var accountId: Long = 0

    @Expose
    @SerializedName("client_id")
    var clientID: Long = 0

    @Expose
    @SerializedName("iscancel")
    var isCancel = false

    @Expose
    @SerializedName("background_link")
    var giftBackground: String? = null
    @Expose
    @SerializedName("history_background_link")
    var giftHistoryBackground: String? = null
    @Expose
    @SerializedName("scratch_link")
    var scratchBackground: String? = null
    @Expose
    @SerializedName("button_color")
    var buttonColor: String? = null
    @Expose
    @SerializedName("button_text")
    var buttonText: String? = null

    /**
     * Property initializers run first, then this block overwrites every field from the parcel. The
     * reads must match writeToParcel in type and order, or later fields receive shifted data; for
     * example, swapping the giftCode and giftName reads would silently exchange their values.
     */
    init {
        id = parcel.readLong()
        giftId = parcel.readLong()
        giftAllId = parcel.readLong()
        remains = parcel.readString()
        giftCode = parcel.readString()
        giftName = parcel.readString()
        giftLink = parcel.readString()
        giftValue = parcel.readString()
        giftTime = parcel.readString()
        giftBduCode = parcel.readString()
        // Any int other than 1 reads as false.
        validated = parcel.readInt() == 1
        giftNumber = parcel.readString()
        promoName = parcel.readString()
        motto = parcel.readString()
        validatedTime = parcel.readString()
        accountId = parcel.readLong()
        clientID = parcel.readLong()
        isCancel = parcel.readInt() == 1
        giftBackground = parcel.readString()
        giftHistoryBackground = parcel.readString()
        scratchBackground = parcel.readString()
        buttonColor = parcel.readString()
        buttonText = parcel.readString()
        remainsMs = parcel.readString()
    }

    /**
     * True when the three identifiers, the account, the client and the cancel flag all match.
     * String fields and validated are ignored, so two copies of the same gift with different
     * remains still compare equal.
     */
    fun isEqualContents(t: Gift): Boolean {
        return id == t.id && giftId == t.giftId && giftAllId == t.giftAllId && accountId == t.accountId && clientID == t.clientID && isCancel == t.isCancel
    }

    /**
     * Adds the text fields and validated to the isEqualContents check. remainsMs, the three
     * background links and the two button fields are not compared.
     */
    fun isEqualObjects(t: Gift): Boolean {
        return isEqualContents(t) && remains == t.remains && giftCode == t.giftCode && giftName == t.giftName && giftLink == t.giftLink && giftValue == t.giftValue && giftTime == t.giftTime && giftBduCode == t.giftBduCode && validated == t.validated && giftNumber == t.giftNumber && promoName == t.promoName && motto == t.motto && validatedTime == t.validatedTime
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is not read. Strings may be null because Parcel.writeString accepts null and
     * readString returns it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(giftId)
        dest.writeLong(giftAllId)
        dest.writeString(remains)
        dest.writeString(giftCode)
        dest.writeString(giftName)
        dest.writeString(giftLink)
        dest.writeString(giftValue)
        dest.writeString(giftTime)
        dest.writeString(giftBduCode)
        dest.writeInt(if (validated) 1 else 0)
        dest.writeString(giftNumber)
        dest.writeString(promoName)
        dest.writeString(motto)
        dest.writeString(validatedTime)
        dest.writeLong(accountId)
        dest.writeLong(clientID)
        dest.writeInt(if (isCancel) 1 else 0)
        dest.writeString(giftBackground)
        dest.writeString(giftHistoryBackground)
        dest.writeString(scratchBackground)
        dest.writeString(buttonColor)
        dest.writeString(buttonText)
        dest.writeString(remainsMs)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gift> = object : Parcelable.Creator<Gift> {
            override fun createFromParcel(parcel: Parcel): Gift {
                return Gift(parcel)
            }

            // Returns an array of the requested size filled with nulls, for the framework to fill.
            override fun newArray(size: Int): Array<Gift?> {
                return arrayOfNulls(size)
            }
        }
    }
}
