/*
 * Holds the package name, days left until billing and the abonament value, read from JSON keys
 * that differ from the property names, and passes them between components as a Parcelable.
 */
package md.esempla.mtc.api.model.account

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import md.esempla.mtc.R

class PackageInfo(
        @SerializedName("pachet")
        @Expose
        var packageName: String?,

        @SerializedName("daysuntilbc")
        @Expose
        var daysUntilBill: Int,

        @SerializedName("abonament")
        @Expose
        var abonament: Int) : Parcelable {
    /**
     * Formats daysUntilBill through the hoop_dash_n string resource, so the displayed text depends
     * on that resource's format.
     */
    fun getDaysUntilBill(context: Context) = context.getString(R.string.hoop_dash_n, daysUntilBill)

    override fun describeContents(): Int = 0

    /**
     * Reads in constructor argument order, which must stay aligned with writeToParcel.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(packageName)
        parcel.writeInt(daysUntilBill)
        parcel.writeInt(abonament)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageInfo> = object : Parcelable.Creator<PackageInfo> {
            override fun createFromParcel(source: Parcel): PackageInfo = PackageInfo(source)

            override fun newArray(size: Int): Array<out PackageInfo?> = arrayOfNulls(size)
        }
    }
}
