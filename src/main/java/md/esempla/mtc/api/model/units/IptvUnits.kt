/*
 * Groups four AccountUnit values for an IPTV subscription and parcels each one as a nested
 * Parcelable. The order is speed, channelsSD, channelsHD, then stb, and any of them may be null.
 */
package md.esempla.mtc.api.model.units

import android.os.Parcel
import android.os.Parcelable

class IptvUnits(var speed: AccountUnit?, var channelsSD: AccountUnit?, var channelsHD: AccountUnit?, var stb: AccountUnit?) : Parcelable {

    /**
     * Reads the four units in the same order writeParcelable wrote them. AccountUnit's class
     * loader is passed so each nested value can be rebuilt through its own creator.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readParcelable(AccountUnit::class.java.classLoader),
            parcel.readParcelable(AccountUnit::class.java.classLoader),
            parcel.readParcelable(AccountUnit::class.java.classLoader),
            parcel.readParcelable(AccountUnit::class.java.classLoader))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(speed, flags)
        dest.writeParcelable(channelsSD, flags)
        dest.writeParcelable(channelsHD, flags)
        dest.writeParcelable(stb, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IptvUnits> = object : Parcelable.Creator<IptvUnits> {
            override fun createFromParcel(parcel: Parcel): IptvUnits {
                return IptvUnits(parcel)
            }

            override fun newArray(size: Int): Array<IptvUnits?> {
                return arrayOfNulls(size)
            }
        }
    }

}
