package md.esempla.mtc.api.model.options

import Y3.a_2
import Y3.c_2
import android.os.Parcel
import android.os.Parcelable

class Chanel : Parcelable {

    @c_2("channel_number")
    @a_2
    var chanelNumber: Int = 0

    @c_2("channel_name")
    @a_2
    var chanelName: String? = null

    @c_2("channel_type")
    @a_2
    var chanelType: String? = null

    fun isEqualContents(t: Chanel): Boolean {
        return chanelName == t.chanelName && chanelNumber == t.chanelNumber
    }

    fun isEqualObjects(t: Chanel): Boolean {
        return chanelName == t.chanelName && chanelNumber == t.chanelNumber
    }


    private constructor(parcel: Parcel) {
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
