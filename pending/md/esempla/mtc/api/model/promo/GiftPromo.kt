package md.esempla.mtc.api.model.promo

import Y3.a_2
import Y3.c_2
import android.os.Parcel
import android.os.Parcelable

class GiftPromo private constructor(parcel: Parcel) : Parcelable {
    @a_2
    @c_2("id")
    var id: Long = 0

    @a_2
    @c_2("promo_code")
    var promoCode: String? = null

    @a_2
    @c_2("promo_name")
    var promoName: String? = null

    @a_2
    @c_2("motto")
    var motto: String? = null

    @a_2
    @c_2("start_date")
    var startDate: String? = null

    @a_2
    @c_2("end_date")
    var endDate: String? = null

    @a_2
    @c_2("promo_image")
    var promoImage: String? = null

    @a_2
    @c_2("promo_link")
    var promoLink: String? = null

    @a_2
    @c_2("active")
    var active = false

    @a_2
    @c_2("isgift")
    var isGift = false

    @a_2
    @c_2("ismatches")
    var isMatches = false

    @a_2
    @c_2("isquiz")
    var isQuiz = false

    @a_2
    @c_2("accept_terms")
    var acceptTerms = 0

    @a_2
    @c_2("button_color")
    var buttonColor: String? = null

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
