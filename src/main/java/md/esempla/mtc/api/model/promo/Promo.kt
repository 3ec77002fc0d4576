/*
 * Promo carries a url, a type and an image, set either directly through the constructor or from a
 * Parcel. It writes them back to a Parcel in the order url, type, image, which the parcel
 * constructor reads in the same order.
 */
package md.esempla.mtc.api.model.promo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class Promo : Parcelable {

    @Expose
    @SerializedName("url")
    var url: String? = null

    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("image")
    var image: String? = null

    /**
     * Parameters come in the order url, image, type, unlike the parcel order url, type, image.
     */
    constructor(url: String?, image: String?, type: String?) {
        this.url = url
        this.image = image
        this.type = type
    }
    /**
     * Reads must follow writeToParcel's order, or the type and image values swap.
     */
    constructor(parcel: Parcel) {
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
        val CREATOR: Parcelable.Creator<Promo> = object : Parcelable.Creator<Promo> {
            override fun createFromParcel(parcel: Parcel): Promo {
                return Promo(parcel)
            }

            override fun newArray(size: Int): Array<Promo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
