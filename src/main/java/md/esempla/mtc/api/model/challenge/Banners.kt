/*
 * Holds one banner entry, an image URL tied to a range of steps. Gson fills it from the annotated
 * JSON keys, and it moves between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle fromStep, toStep and bannerUrl in the same order, because a Parcel
 * carries no field names.
 */
package md.esempla.mtc.api.model.challenge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class Banners : Parcelable {

    @SerializedName("from_step")
    @Expose
    var fromStep: Int = 0

    @SerializedName("to_step")
    @Expose
    var toStep: Int = 0

    @SerializedName("banner_url")
    @Expose
    var bannerUrl: String? = null

    /**
     * The cast is unchecked, so a null or non-Banners argument throws instead of returning false.
     */
    fun isEqualContents(o: Any?): Boolean {
        return isEqualContents(o as Banners)
    }

    fun isEqualContents(t: Banners): Boolean {
        return  fromStep == t.fromStep && toStep == t.toStep && bannerUrl == t.bannerUrl
    }

    fun isEqualObjects(o: Any?): Boolean {
        return isEqualObjects(o as Banners)
    }

    fun isEqualObjects(t: Banners): Boolean {
        return  fromStep == t.fromStep && toStep == t.toStep && bannerUrl == t.bannerUrl
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fromStep)
        parcel.writeInt(toStep)
        parcel.writeString(bannerUrl)
    }

    constructor() {

    }

    constructor(parcel: Parcel) {
        fromStep = parcel.readInt()
        toStep = parcel.readInt()
        bannerUrl = parcel.readString()
    }

    /**
     * Because the companion object is named CREATOR, the class gets a static CREATOR field, which
     * is the field the Parcelable framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<Banners> {
        override fun createFromParcel(parcel: Parcel): Banners {
            return Banners(parcel)
        }

        override fun newArray(size: Int): Array<Banners?> {
            return arrayOfNulls(size)
        }
    }
}
