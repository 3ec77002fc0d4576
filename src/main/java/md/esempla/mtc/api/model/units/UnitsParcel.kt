/*
 * Wraps a list of AccountUnit so it can be passed as a Parcelable, restoring an empty list rather
 * than null when the parcel holds none. Both comparison methods treat the list as an unordered
 * collection.
 */
package md.esempla.mtc.api.model.units

import android.os.Parcel
import android.os.Parcelable

import images.ListUtils

class UnitsParcel: Parcelable {
    var units:List<AccountUnit> = emptyList()

    /**
     * Each list must contain every element of the other, using AccountUnit equality, so order and
     * duplicates are ignored: [a, a, b] matches [b, a].
     */
    fun isEqualContents(that:UnitsParcel):Boolean{
        val res = this.units.containsAll(ListUtils.orEmpty(that.units)) && that.units.containsAll(ListUtils.orEmpty(this.units))
        return res
    }

    /**
     * Same two-way containment test as isEqualContents.
     */
    fun isEqualObjects(that:UnitsParcel):Boolean{
        val res = this.units.containsAll(ListUtils.orEmpty(that.units)) && that.units.containsAll(ListUtils.orEmpty(this.units))
        return res
    }

    constructor(units:List<AccountUnit>){
        this.units = units
    }

    override fun describeContents():Int {
        return 0
    }

    override fun writeToParcel(parcel:Parcel, flags:Int){
        parcel.writeTypedList(this.units)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnitsParcel> = object : Parcelable.Creator<UnitsParcel>{
            override fun createFromParcel(parcel:Parcel): UnitsParcel {
                return UnitsParcel(parcel)
            }
            override fun newArray(size:Int): Array<UnitsParcel?> {
                return arrayOfNulls(size)
            }
        }
    }

    private constructor(parcel:Parcel){
        this.units = parcel.createTypedArrayList(AccountUnit.CREATOR) ?: emptyList<AccountUnit>()
    }
}
