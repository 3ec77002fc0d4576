/*
 * Carries a set of multiscreen login details and device limits, which Gson parses from JSON and
 * which travel on as a Parcelable. writeToParcel and the private Parcel constructor share a field
 * order that ends with headerText and then footerText, unlike the declaration order. Keeping the
 * two sides in step is what makes a parcelled copy match the original. The retrieve methods give
 * callers non-null header and footer text.
 */
package md.esempla.mtc.api.model.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class MultiscreenCredential : Parcelable{

    /**
     * Starts as an empty string, while headerText starts as null; after unparcelling either may be
     * null, so read both through the retrieve methods.
     */
    @SerializedName("footer_text")
    @Expose
    var footerText: String? = ""

    @SerializedName("username")
    @Expose
    var username: String? = null

    @SerializedName("password")
    @Expose
    var password: String? = null

    /**
     * Written and read as a Long; using an int on one side only would shift every later field in
     * the parcel.
     */
    @SerializedName("asid")
    @Expose
    var asId: Long = 0

    @SerializedName("max_devices")
    @Expose
    var maxDevices: Int = 0

    @SerializedName("mobile")
    @Expose
    var mobile: Int = 0

    @SerializedName("stationary")
    @Expose
    var stationary: Int = 0

    @SerializedName("allowchangequantity")
    @Expose
    var allowchangequantity: Int = 0

    @SerializedName("header_text")
    @Expose
    var headerText: String? = null


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.username)
        dest.writeString(this.password)
        dest.writeLong(this.asId)
        dest.writeInt(this.maxDevices)
        dest.writeInt(this.mobile)
        dest.writeInt(this.stationary)
        dest.writeInt(this.allowchangequantity)
        dest.writeString(this.headerText)
        dest.writeString(this.footerText)
    }


    /**
     * Turns a null footer into an empty string, so the result is never null.
     */
    fun retrieveFooterText(): String{
        return this.footerText ?: ""
    }
    fun retrieveHeaderText(): String{
        return this.headerText ?: ""
    }

    /**
     * Both header and footer are strings, so swapping their read order on one side only would
     * silently swap their values instead of failing.
     */
    private constructor(parcel: Parcel) {
        this.username = parcel.readString()
        this.password = parcel.readString()
        this.asId = parcel.readLong()
        this.maxDevices = parcel.readInt()
        this.mobile = parcel.readInt()
        this.stationary = parcel.readInt()
        this.allowchangequantity = parcel.readInt()
        this.headerText = parcel.readString()
        this.footerText = parcel.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiscreenCredential> = object : Parcelable.Creator<MultiscreenCredential> {
            override fun createFromParcel(parcel: Parcel): MultiscreenCredential {
                return MultiscreenCredential(parcel)
            }

            override fun newArray(size: Int): Array<MultiscreenCredential?> {
                return arrayOfNulls(size)
            }
        }
    }
}
