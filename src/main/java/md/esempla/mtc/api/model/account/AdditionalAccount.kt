/*
 * Describes an additional account as read from JSON, and parcels it field by field in declaration
 * order, with selected written as a single byte. isEqualObjects treats two entries as the same
 * when their usernames match, even if the other fields differ.
 */
package md.esempla.mtc.api.model.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AdditionalAccount : Parcelable {
    @SerializedName("accountname")
    @Expose
    val accountName: String?

    @SerializedName("username")
    @Expose
    var username: String? = null

    @SerializedName("hardware_id")
    @Expose
    var hardwareId : String? = null

    @SerializedName("typeofservice")
    @Expose
    val typeOfService: Int

    @SerializedName("accountid")
    @Expose
    val accountID: Int

    @SerializedName("key")
    @Expose
    var key: Int = 0

    /**
     * Unlike the other fields, selected has no Gson annotations, but it is still written to the
     * parcel.
     */
    var selected: Boolean = false

    /**
     * These reads must stay in step with writeToParcel, because a Parcel has no field names; if
     * one read moved, every later value would land in the wrong field.
     */
    private constructor(parcel: Parcel) {
        accountName = parcel.readString()
        username = parcel.readString()
        hardwareId = parcel.readString()
        typeOfService = parcel.readInt()
        accountID = parcel.readInt()
        key = parcel.readInt()
        selected = parcel.readByte() != 0.toByte()
    }

    fun isEqualContents(t: AdditionalAccount): Boolean {
        // The class overrides neither equals nor hashCode, so this comparison is reference
        // identity.
        return this == t
    }

    fun isEqualObjects(t: AdditionalAccount): Boolean {
        return username == t.username
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountName)
        dest.writeString(username)
        dest.writeString(hardwareId)
        dest.writeInt(typeOfService)
        dest.writeInt(accountID)
        dest.writeInt(key)
        dest.writeByte(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdditionalAccount> {
            override fun createFromParcel(parcel: Parcel) = AdditionalAccount(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AdditionalAccount>(size)
        }
    }
}
