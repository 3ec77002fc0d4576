/*
 * Gson-mapped, Parcelable holder for a service's number list, its prefix string, a destination
 * limit and two prices. validateNumbers pads the list up to ffMaxDest. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package md.esempla.mtc.api.model.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import images.orZero

class CamaradInfo : Parcelable {

    @SerializedName("service")
    @Expose
    var service: String? = null

    @SerializedName("ff_limit_prefixes")
    @Expose
    var ffLimitPrefixes: String? = null

    @SerializedName("ffmaxdest")
    @Expose
    var ffMaxDest = 0

    @SerializedName("changenumberprice")
    @Expose
    var changeNumberPrice = 0

    @SerializedName("addnumberprice")
    @Expose
    var addNumberPrice = 0

    @SerializedName("numbers")
    @Expose
    var numbers: MutableList<CamaradNumber>? = null

    constructor()

    // Pads the list with empty entries up to ffMaxDest
    fun validateNumbers() {
        // This method only ever grows the list. With ffMaxDest 5 and 2 entries, diff is 3 and
        // three blank CamaradNumber objects are appended. A list that is already long enough is
        // left as it is. A null list stays null because each numbers?.add call is skipped.
        if (numbers?.size.orZero() < ffMaxDest) {
            val diff = ffMaxDest - numbers?.size.orZero()
            for (i in 0 until diff) {
                numbers?.add(CamaradNumber())
            }
        }
    }

    private constructor(parcel: Parcel) {
        service = parcel.readString()
        ffLimitPrefixes = parcel.readString()
        ffMaxDest = parcel.readInt()
        changeNumberPrice = parcel.readInt()
        addNumberPrice = parcel.readInt()
        // createTypedArrayList gives a mutable ArrayList, so validateNumbers can add to the list
        // after it is unparcelled.
        numbers = parcel.createTypedArrayList(CamaradNumber.CREATOR)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(service)
        dest.writeString(ffLimitPrefixes)
        dest.writeInt(ffMaxDest)
        dest.writeInt(changeNumberPrice)
        dest.writeInt(addNumberPrice)
        dest.writeTypedList(numbers)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CamaradInfo> {
            override fun createFromParcel(parcel: Parcel) = CamaradInfo(parcel)
            override fun newArray(size: Int) = arrayOfNulls<CamaradInfo>(size)
        }
    }

}
