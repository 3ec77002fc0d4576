/*
 * Holds one history entry with an amount, a type and a date. Gson parses it from JSON, and it is
 * passed between components as a Parcelable. Both the parcel write and the parcel read use the
 * order amount, payType, payDate. getAmountString formats the amount for display.
 */
package md.esempla.mtc.api.model.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import md.esempla.mtc.R

class LPHistory : Parcelable {

    @SerializedName("lp_amount")
    @Expose
    var amount: Float = 0f

    @SerializedName("lp_type")
    @Expose
    var payType: String? = null

    @SerializedName("lp_expiration_date")
    @Expose
    var payDate: String? = null

    constructor(parcel: Parcel) {
        this.amount = parcel.readFloat()
        this.payType = parcel.readString()
        this.payDate = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses == on the Float amount, so an entry whose amount is NaN never matches itself here;
     * isEqualObjects below performs the identical check.
     */
    fun isEqualContents(t: LPHistory): Boolean {
        return this.amount == t.amount && this.payDate == t.payDate && this.payType == t.payType
    }

    fun isEqualObjects(t: LPHistory): Boolean {
        return this.amount == t.amount && this.payDate == t.payDate && this.payType == t.payType
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(this.amount)
        dest.writeString(this.payType)
        dest.writeString(this.payDate)
    }

    /**
     * Float.toString supplies the number, for example "5.0" for 5f, which fills the amount_mdl
     * pattern.
     */
    fun getAmountString(context: Context): String {
        return (context.getString(
            R.string.amount_mdl, this.amount.toString()
        ))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LPHistory> = object : Parcelable.Creator<LPHistory> {
            override fun createFromParcel(source: Parcel): LPHistory {
                return LPHistory(source)
            }

            override fun newArray(size: Int): Array<LPHistory?> {
                return arrayOfNulls(size)
            }
        }
    }

}
