package md.esempla.mtc.api.model.promo

import Y3.a_2
import Y3.c_2
import android.os.Parcel
import android.os.Parcelable

class PromoChallenge(parcel: Parcel) : Parcelable {

    @a_2
    @c_2("url")
    var url: String? = null

    @a_2
    @c_2("type")
    var type: String? = null

    @a_2
    @c_2("banner")
    var image: String? = null

    init {
        url = parcel.readString()
        type = parcel.readString()
        image = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(type)
        dest.writeString(image)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoChallenge> = object : Parcelable.Creator<PromoChallenge> {
            override fun createFromParcel(parcel: Parcel): PromoChallenge {
                return PromoChallenge(parcel)
            }

            override fun newArray(size: Int): Array<PromoChallenge?> {
                return arrayOfNulls(size)
            }
        }
    }
}
