/*
 * Gson-mapped, Parcelable country with an id, zone level, name and code. It also serves as a
 * RoamingSuggestion whose body is its name.
 */
package md.esempla.mtc.api.model.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import images.orEmptyString
import suggestion.RoamingSuggestion

class Country : Parcelable, RoamingSuggestion {

    @SerializedName("id")
    @Expose
    var id = 0

    @SerializedName("zone_level")
    @Expose
    var zoneLevel = 0

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("code")
    @Expose
    var code: String? = null

    /**
     * The only constructor is private and reads a Parcel, so the shown code creates instances
     * through CREATOR.
     */
    private constructor(parcel: Parcel) {
        // The read order (id, zoneLevel, name, code) must stay in step with writeToParcel.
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

    /**
     * A null name goes through orEmptyString, so the suggestion body is a non-null String.
     */
    override fun getBody() = name.orEmptyString()


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel) = Country(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Country>(size)
        }
    }


}
