/*
 * GiftPromo holds one promotion's details, mapped from JSON through Gson annotations and copied to
 * and from an Android Parcel. The init block and writeToParcel share one field order. In the shown
 * code, CREATOR is the only caller of the private parcel constructor. acceptTerms is kept as a raw
 * int and read as a flag through acceptTerms().
 */
package md.esempla.mtc.api.model.promo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class GiftPromo private constructor(parcel: Parcel) : Parcelable {
    @Expose
    @SerializedName("id")
    var id: Long = 0

    @Expose
    @SerializedName("promo_code")
    var promoCode: String? = null

    @Expose
    @SerializedName("promo_name")
    var promoName: String? = null

    @Expose
    @SerializedName("motto")
    var motto: String? = null

    @Expose
    @SerializedName("start_date")
    var startDate: String? = null

    @Expose
    @SerializedName("end_date")
    var endDate: String? = null

    @Expose
    @SerializedName("promo_image")
    var promoImage: String? = null

    @Expose
    @SerializedName("promo_link")
    var promoLink: String? = null

    @Expose
    @SerializedName("active")
    var active = false

    @Expose
    @SerializedName("isgift")
    var isGift = false

    @Expose
    @SerializedName("ismatches")
    var isMatches = false

    @Expose
    @SerializedName("isquiz")
    var isQuiz = false

    /**
     * Kept as an int rather than a Boolean and passed through the parcel unchanged.
     */
    @Expose
    @SerializedName("accept_terms")
    var acceptTerms = 0

    @Expose
    @SerializedName("button_color")
    var buttonColor: String? = null

    /**
     * Reads fields in the exact order writeToParcel writes them. The four flags arrive as ints,
     * and only 1 means true.
     */
    init {
        id = parcel.readLong()
        promoCode = parcel.readString()
        promoName = parcel.readString()
        motto = parcel.readString()
        startDate = parcel.readString()
        endDate = parcel.readString()
        promoImage = parcel.readString()
        promoLink = parcel.readString()
        active = parcel.readInt() == 1
        isGift = parcel.readInt() == 1
        isMatches = parcel.readInt() == 1
        isQuiz = parcel.readInt() == 1
        acceptTerms = parcel.readInt()
        buttonColor = parcel.readString()
    }

    /**
     * True only when the stored value is exactly 1, so 0, 2 or -1 all give false.
     */
    fun acceptTerms(): Boolean {
        return acceptTerms == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(promoCode)
        dest.writeString(promoName)
        dest.writeString(motto)
        dest.writeString(startDate)
        dest.writeString(endDate)
        dest.writeString(promoImage)
        dest.writeString(promoLink)
        // Booleans go out as 1 or 0 to match the == 1 checks in init.
        dest.writeInt(if (active) 1 else 0)
        dest.writeInt(if (isGift) 1 else 0)
        dest.writeInt(if (isMatches) 1 else 0)
        dest.writeInt(if (isQuiz) 1 else 0)
        dest.writeInt(acceptTerms)
        dest.writeString(buttonColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftPromo> = object : Parcelable.Creator<GiftPromo> {
            override fun createFromParcel(parcel: Parcel): GiftPromo {
                return GiftPromo(parcel)
            }

            override fun newArray(size: Int): Array<GiftPromo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
