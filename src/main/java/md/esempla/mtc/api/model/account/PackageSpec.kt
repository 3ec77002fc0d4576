/*
 * Holds one name and value pair of a package specification, nested inside the MtcPackage spec
 * lists and parcelled with them.
 */
package md.esempla.mtc.api.model.account

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * The only constructor takes a Parcel, so every instance made in code is read from one. Init reads
 * name before value, matching writeToParcel, and a string written as null reads back as null.
 */
class PackageSpec(parcel: Parcel) : Parcelable {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("value")
    @Expose
    var value: String? = null

    init {
        name = parcel.readString()
        value = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageSpec> = object : Parcelable.Creator<PackageSpec> {
            override fun createFromParcel(parcel: Parcel): PackageSpec {
                return PackageSpec(parcel)
            }

            override fun newArray(size: Int): Array<PackageSpec?> {
                return arrayOfNulls(size)
            }
        }
    }
}
