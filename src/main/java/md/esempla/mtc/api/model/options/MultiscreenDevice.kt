/*
 * Represents one multiscreen device, an id and a name, which Gson parses from JSON and which is
 * passed on as a Parcelable, with id written before name.
 */
package md.esempla.mtc.api.model.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class MultiscreenDevice : Parcelable {

    @SerializedName("id")
    @Expose
    var id: Long = 0

    @SerializedName("name")
    @Expose
    var name: String? = null

    /**
     * The only constructor is private and takes a Parcel, so code outside this class gets
     * instances from Gson or from CREATOR.
     */
    private constructor(parcel: Parcel) {
        this.id = parcel.readLong()
        this.name = parcel.readString()
    }

    /**
     * This method and isEqualObjects both need name and id to match, so a device whose name
     * changed under the same id counts as different in both.
     */
    fun isEqualContents(t: MultiscreenDevice): Boolean {
        return this.name == t.name && t.id == this.id
    }

    fun isEqualObjects(t: MultiscreenDevice): Boolean {
        return this.name == t.name && t.id == this.id
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiscreenDevice> = object : Parcelable.Creator<MultiscreenDevice> {
            override fun createFromParcel(parcel: Parcel): MultiscreenDevice {
                return MultiscreenDevice(parcel)
            }

            override fun newArray(size: Int): Array<MultiscreenDevice?> {
                return arrayOfNulls(size)
            }
        }
    }

}
