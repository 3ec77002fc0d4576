package md.esempla.mtc.api.model.options

import Y3.a_2
import Y3.c_2
import android.os.Parcel
import android.os.Parcelable
import extensions.orZero

class CamaradInfo : Parcelable {

    @c_2("service")
    @a_2
    var service: String? = null

    @c_2("ff_limit_prefixes")
    @a_2
    var ffLimitPrefixes: String? = null

    @c_2("ffmaxdest")
    @a_2
    var ffMaxDest = 0

    @c_2("changenumberprice")
    @a_2
    var changeNumberPrice = 0

    @c_2("addnumberprice")
    @a_2
    var addNumberPrice = 0

    @c_2("numbers")
    @a_2
    var numbers: MutableList<CamaradNumber>? = null

    constructor()

    // Pads the list with empty entries up to ffMaxDest
    fun validateNumbers() {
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
