/*
 * Groups a list of AccountUnitsDetails with a name and an until-date, and carries them across
 * Android components as a Parcelable. The two comparison methods walk the unit lists index by
 * index and delegate to each item's own check, while name and untilDate take no part in them.
 * untilDate(context) turns the stored date into a localized string.
 */
package md.esempla.mtc.api.model.units

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import images.ListUtils

import md.esempla.mtc.R

class UnitsDetails: Parcelable {
    var units:List<AccountUnitsDetails>? = null
    var name:String? = null
    var untilDate:String? = null

    /**
     * Sizes from ListUtils.countOrZero must match first. Items are then compared by position, so
     * the same units in another order fail, and the non-local return exits on the first mismatch.
     */
    fun isEqualContents(that:UnitsDetails):Boolean{
        val thisSize = ListUtils.countOrZero(this.units?.size)
        val thatSize = ListUtils.countOrZero(that.units?.size)
        if(thisSize != thatSize){
            return false
        }
        // When this.units is null the loop is skipped and the result is true once the sizes
        // matched; a null item in that.units is skipped as well.
        this.units?.forEachIndexed{
            index, item ->
            that.units?.get(index)?.let{otherItem ->
                if(otherItem.isEqualContents(item).not()){
                    return false
                }
            }
        }
        return true
    }

    /**
     * Mirrors isEqualContents but calls isEqualObjects on each pair.
     */
    fun isEqualObjects(that:UnitsDetails):Boolean{
        val thisSize = ListUtils.countOrZero(this.units?.size)
        val thatSize = ListUtils.countOrZero(that.units?.size)
        if(thisSize != thatSize){
            return false
        }
        this.units?.forEachIndexed{
            index, item ->
            that.units?.get(index)?.let{otherItem ->
                if(otherItem.isEqualObjects(item).not()){
                    return false
                }
            }
        }
        return true
    }

    constructor(units:List<AccountUnitsDetails>?, name:String?, untilDate:String?){
        this.units = units
        this.name = name
        this.untilDate = untilDate
    }

    override fun describeContents(): Int {
        return 0
    }

    fun untilDate(context: Context): String {
        // Fills the payment_until string resource with untilDate as its format argument.
        return context.getString(R.string.payment_until, untilDate)
    }

    override fun writeToParcel(parcel:Parcel, flags:Int){
        parcel.writeTypedList(this.units)
        parcel.writeString(this.name)
        parcel.writeString(this.untilDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnitsDetails> = object : Parcelable.Creator<UnitsDetails>{
            override fun createFromParcel(parcel:Parcel): UnitsDetails {
                return UnitsDetails(parcel)
            }
            override fun newArray(size:Int): Array<UnitsDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads back in the order written: typed list, then name, then untilDate; units comes back
     * null if a null list was written.
     */
    private constructor(parcel:Parcel){
        this.units = parcel.createTypedArrayList(AccountUnitsDetails.CREATOR)
        this.name = parcel.readString()
        this.untilDate = parcel.readString()
    }
}
