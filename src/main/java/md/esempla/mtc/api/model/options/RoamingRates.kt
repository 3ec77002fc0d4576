/*
 * Holds roaming data as two nullable lists that Gson fills from the "countries" and "operators"
 * keys, and passes it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle countries first, then operators, and CREATOR rebuilds instances through that
 * constructor.
 */
package md.esempla.mtc.api.model.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class RoamingRates : Parcelable {
    @SerializedName("countries")
    @Expose
    var countries: List<Country>? = null

    @SerializedName("operators")
    @Expose
    var operators: List<Operator>? = null

    /**
     * Must read in the order writeToParcel writes, and a list written as null comes back as null.
     */
    private constructor(`in`: Parcel) {
        countries = `in`.createTypedArrayList(Country.CREATOR)
        operators = `in`.createTypedArrayList(Operator.CREATOR)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(countries)
        dest.writeTypedList(operators)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoamingRates> = object : Parcelable.Creator<RoamingRates> {
            override fun createFromParcel(parcel: Parcel): RoamingRates {
                return RoamingRates(parcel)
            }

            override fun newArray(size: Int): Array<RoamingRates?> {
                return arrayOfNulls(size)
            }
        }
    }

}
