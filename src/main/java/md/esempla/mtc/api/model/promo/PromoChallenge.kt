/*
 * PromoChallenge carries a url, a type and a banner image mapped from JSON, and copies them to and
 * from an Android Parcel.
 */
package md.esempla.mtc.api.model.promo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class PromoChallenge(parcel: Parcel) : Parcelable {

    @Expose
    @SerializedName("url")
    var url: String? = null

    @Expose
    @SerializedName("type")
    var type: String? = null

    /**
     * The JSON key banner is stored in this field.
     */
    @Expose
    @SerializedName("banner")
    var image: String? = null

    /**
     * Every instance built through this constructor takes its values from the parcel, read in the
     * same order writeToParcel writes them.
     */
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
