/*
 * Groups MtcPackage entries under a title, filled from JSON and passed between components as a
 * Parcelable, with each package nested in its own parcel form.
 */
package md.esempla.mtc.api.model.account

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class MtcPackageParent() : Parcelable {

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("package")
    @Expose
    var packages: List<MtcPackage>? = null

    /**
     * Compares the lists with List equality, which checks each element with MtcPackage's default
     * identity equals. Lists of separately parsed but identical packages therefore differ.
     */
    fun isEqualContents(other: MtcPackageParent): Boolean = title == other.title && packages == other.packages

    fun isEqualObjects(other: MtcPackageParent): Boolean = title == other.title && packages == other.packages

    override fun describeContents(): Int = 0

    private constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        packages = parcel.createTypedArrayList(MtcPackage.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeTypedList(packages)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<MtcPackageParent> {
        override fun createFromParcel(parcel: Parcel): MtcPackageParent = MtcPackageParent(parcel)

        override fun newArray(size: Int): Array<out MtcPackageParent?> = arrayOfNulls(size)
    }

}
