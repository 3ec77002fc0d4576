package md.esempla.mtc.api.model.options

import Y3.a_2
import Y3.c_2
import android.os.Parcel
import android.os.Parcelable
import extensions.orEmptyString
import suggestion.RoamingSuggestion

class Country : Parcelable, RoamingSuggestion {

    @c_2("id")
    @a_2
    var id = 0

    @c_2("zone_level")
    @a_2
    var zoneLevel = 0

    @c_2("name")
    @a_2
    var name: String? = null

    @c_2("code")
    @a_2
    var code: String? = null

    private constructor(parcel: Parcel) {
        id = parcel.readInt()
        zoneLevel = parcel.readInt()
        name = parcel.readString()
        code = parcel.readString()

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(zoneLevel)
        dest.writeString(name)
        dest.writeString(code)
    }

    override fun getBody() = name.orEmptyString()


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel) = Country(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Country>(size)
        }
    }


}
