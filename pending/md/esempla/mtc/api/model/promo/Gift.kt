package md.esempla.mtc.api.model.promo

import Y3.a_2
import Y3.c_2
import android.os.Parcel
import android.os.Parcelable

class Gift private constructor(parcel: Parcel) : Parcelable {
    @a_2
    @c_2("remains_ms")
    var remainsMs: String? = null

    @a_2
    @c_2("id")
    var id: Long = 0

    @a_2
    @c_2("gift_id")
    var giftId: Long = 0

    @a_2
    @c_2("gift_all_id")
    var giftAllId: Long = 0

    @a_2
    @c_2("remains")
    var remains: String? = null

    @a_2
    @c_2("gift_code")
    var giftCode: String? = null

    @a_2
    @c_2("gift_name")
    var giftName: String? = null

    @a_2
    @c_2("gift_link")
    var giftLink: String? = null

    @a_2
    @c_2("gift_value")
    var giftValue: String? = null

    @a_2
    @c_2("gift_time")
    var giftTime: String? = null

    @a_2
    @c_2("gift_bdu_code")
    var giftBduCode: String? = null

    @a_2
    @c_2("gift_validated")
    var validated = false

    @a_2
    @c_2("gift_number")
    var giftNumber: String? = null

    @a_2
    @c_2("promo_name")
    var promoName: String? = null

    @a_2
    @c_2("motto")
    var motto: String? = null

    @a_2
    @c_2("validated_time")
    var validatedTime: String? = null

    @a_2
    @c_2("accountid")
    var accountId: Long = 0

    @a_2
    @c_2("client_id")
    var clientID: Long = 0

    @a_2
    @c_2("iscancel")
    var isCancel = false

    @a_2
    @c_2("background_link")
    var giftBackground: String? = null
    @a_2
    @c_2("history_background_link")
    var giftHistoryBackground: String? = null
    @a_2
    @c_2("scratch_link")
    var scratchBackground: String? = null
    @a_2
    @c_2("button_color")
    var buttonColor: String? = null
    @a_2
    @c_2("button_text")
    var buttonText: String? = null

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
    }

    fun isEqualContents(t: Gift): Boolean {
        return id == t.id && giftId == t.giftId && giftAllId == t.giftAllId && accountId == t.accountId && clientID == t.clientID && isCancel == t.isCancel
    }

    fun isEqualObjects(t: Gift): Boolean {
        return isEqualContents(t) && remains == t.remains && giftCode == t.giftCode && giftName == t.giftName && giftLink == t.giftLink && giftValue == t.giftValue && giftTime == t.giftTime && giftBduCode == t.giftBduCode && validated == t.validated && giftNumber == t.giftNumber && promoName == t.promoName && motto == t.motto && validatedTime == t.validatedTime
    }

    override fun describeContents(): Int {
        return 0
    }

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
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gift> = object : Parcelable.Creator<Gift> {
            override fun createFromParcel(parcel: Parcel): Gift {
                return Gift(parcel)
            }

            override fun newArray(size: Int): Array<Gift?> {
                return arrayOfNulls(size)
            }
        }
    }
}
