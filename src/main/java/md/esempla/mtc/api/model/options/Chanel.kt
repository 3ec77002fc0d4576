/*
 * Gson-mapped, Parcelable channel record with a number, a name and a type. Its only constructor
 * reads from a Parcel.
 */
package md.esempla.mtc.api.model.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class Chanel : Parcelable {

    @SerializedName("channel_number")
    @Expose
    var chanelNumber: Int = 0

    @SerializedName("channel_name")
    @Expose
    var chanelName: String? = null

    @SerializedName("channel_type")
    @Expose
    var chanelType: String? = null

    fun isEqualContents(t: Chanel): Boolean {
        // Matches on name and number only and ignores chanelType. isEqualObjects applies the same
        // test.
        return chanelName == t.chanelName && chanelNumber == t.chanelNumber
    }

    fun isEqualObjects(t: Chanel): Boolean {
        return chanelName == t.chanelName && chanelNumber == t.chanelNumber
    }


    private constructor(parcel: Parcel) {
        // Fields are read in the order writeToParcel writes them (name, number, type), which
        // differs from the declaration order. Both sides must change together.
        chanelName = parcel.readString()
        chanelNumber = parcel.readInt()
        chanelType = parcel.readString()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(chanelName)
        dest.writeInt(chanelNumber)
        dest.writeString(chanelType)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Chanel> {
            override fun createFromParcel(parcel: Parcel) = Chanel(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Chanel>(size)
        }
    }

}
