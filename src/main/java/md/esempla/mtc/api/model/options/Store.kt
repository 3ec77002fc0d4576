/*
 * Models one store location that Gson reads: identity, address, coordinates, info, opening and
 * closing times for weekdays, Saturday and Sunday, and grouping fields. It is parceled field by
 * field in one fixed order, with divider stored as a byte. The three schedule methods turn each
 * pair of times into a localized line using string resources and OrientationHelper.format. latLng
 * gives the coordinates as a map LatLng.
 */
package md.esempla.mtc.api.model.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import images.OrientationHelper
import md.esempla.mtc.R

class Store : Parcelable {
    @SerializedName("id")
    @Expose
    var id: Long = 0

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("address")
    @Expose
    var address: String? = null

    @SerializedName("latitude")
    @Expose
    var latitude: Double = 0.0

    @SerializedName("longitude")
    @Expose
    var longitude: Double = 0.0

    @SerializedName("info")
    @Expose
    var info: String? = null

    @SerializedName("media_links")
    @Expose
    var mediaLinks: String? = null

    @SerializedName("w_opening_time")
    @Expose
    var wOpeningTime: String? = null

    @SerializedName("w_closing_time")
    @Expose
    var wClosingTime: String? = null

    @SerializedName("sat_opening_time")
    @Expose
    var satOpeningTime: String? = null

    @SerializedName("sat_closing_time")
    @Expose
    var satClosingTime: String? = null

    @SerializedName("sun_opening_time")
    @Expose
    var sunOpeningTime: String? = null

    @SerializedName("sun_closing_time")
    @Expose
    var sunClosingTime: String? = null

    @SerializedName("group_id")
    @Expose
    var groupId: Int = 0

    @SerializedName("group_name")
    @Expose
    var groupName: String? = null

    var divider: Boolean = false

    @SerializedName("zona")
    @Expose
    var zone: Int = 0

    /**
     * Reads in exactly the order writeToParcel writes, so changing one side without the other
     * shifts every later field.
     */
    private constructor(`in`: Parcel) {
        id = `in`.readLong()
        name = `in`.readString()
        address = `in`.readString()
        latitude = `in`.readDouble()
        longitude = `in`.readDouble()
        info = `in`.readString()
        mediaLinks = `in`.readString()
        wOpeningTime = `in`.readString()
        wClosingTime = `in`.readString()
        satOpeningTime = `in`.readString()
        satClosingTime = `in`.readString()
        sunOpeningTime = `in`.readString()
        sunClosingTime = `in`.readString()
        groupId = `in`.readInt()
        groupName = `in`.readString()
        divider = `in`.readByte().toInt() != 0
        zone = `in`.readInt()
    }

    /**
     * Equality here rests on id alone, so two stores with the same id but different names or hours
     * count as equal.
     */
    fun isEqualContents(t: Store): Boolean = t.id == id

    /**
     * Same id-only check as isEqualContents.
     */
    fun isEqualObjects(t: Store): Boolean = t.id == id

    /**
     * Builds a new LatLng on each read from the current latitude and longitude.
     */
    val latLng: LatLng
        get() = LatLng(latitude, longitude)

    /**
     * Equal opening and closing times, including both null, mean the store is closed that day.
     * Otherwise both strings go through OrientationHelper.format and are joined with a dash. If
     * the times differ while one of them is null, the !! throws NullPointerException.
     */
    fun getWorkingDayString(context: Context): String {
        return if (wClosingTime == wOpeningTime) {
            "${context.getString(R.string.wed)}-${context.getString(R.string.working_day)}: ${
                context.getString(
                    R.string.response_closed
                )
            }"
        } else {
            "${context.getString(R.string.wed)}-${context.getString(R.string.working_day)}: ${
                OrientationHelper.format(wOpeningTime!!)
            }" +
                    "-${OrientationHelper.format(wClosingTime!!)}"
        }
    }

    /**
     * Follows the rule of getWorkingDayString for the Saturday pair, prefixed with the
     * R.string.sat label.
     */
    fun getSaturdayDayString(context: Context): String {
        return if (satClosingTime == satOpeningTime) {
            "${context.getString(R.string.sat)}: ${context.getString(R.string.response_closed)}"
        } else {
            "${context.getString(R.string.sat)}: ${
                OrientationHelper.format(satOpeningTime!!)
            }" +
                    "-${OrientationHelper.format(satClosingTime!!)}"
        }
    }

    /**
     * Same rule for the Sunday pair, labelled with R.string.dma.
     */
    fun getSundayString(context: Context): String {
        return if (sunClosingTime == sunOpeningTime) {
            "${context.getString(R.string.dma)}: ${context.getString(R.string.response_closed)}"
        } else {
            "${context.getString(R.string.dma)}: ${
                OrientationHelper.format(sunOpeningTime!!)
            }" +
                    "-${OrientationHelper.format(sunClosingTime!!)}"
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(address)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(info)
        dest.writeString(mediaLinks)
        dest.writeString(wOpeningTime)
        dest.writeString(wClosingTime)
        dest.writeString(satOpeningTime)
        dest.writeString(satClosingTime)
        dest.writeString(sunOpeningTime)
        dest.writeString(sunClosingTime)
        dest.writeInt(groupId)
        dest.writeString(groupName)
        // divider is stored as a byte, and the Parcel constructor reads any non-zero value back as
        // true.
        dest.writeByte((if (divider) 1 else 0).toByte())
        dest.writeInt(zone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Store> = object : Parcelable.Creator<Store> {
            override fun createFromParcel(source: Parcel): Store {
                return Store(source)
            }

            override fun newArray(size: Int): Array<Store?> {
                return arrayOfNulls(size)
            }
        }
    }

}
