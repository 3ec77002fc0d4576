/*
 * Represents one invoice entry from the server: Gson parses it, it is carried between components
 * as a Parcelable, and Context-based helpers format it for display. Value equality over all four
 * fields backs both isEqualContents and isEqualObjects. hashCode uses the same fields, so equal
 * objects hash alike. The parcel order must match on both sides: period, periodStr, totalToPay,
 * billStatus.
 */
package md.esempla.mtc.api.model.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import md.esempla.mtc.R

import java.util.Objects

class InvoiceFile : Parcelable {

    @SerializedName("perioada")
    @Expose
    var period: String? = null

    @SerializedName("perioada_str")
    @Expose
    var periodStr: String? = null

    @SerializedName("total_to_pay")
    @Expose
    var totalToPay: Float = 0f

    @SerializedName("bill_status")
    @Expose
    var billStatus: Int = 0

    /**
     * Reads in writeToParcel's order; a mismatch would make later fields read the wrong bytes.
     */
    constructor(parcel: Parcel) {
        this.period = parcel.readString()
        this.periodStr = parcel.readString()
        this.totalToPay = parcel.readFloat()
        this.billStatus = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Delegates to equals, as isEqualObjects does, so both methods give the same answer for any
     * pair.
     */
    fun isEqualContents(t: InvoiceFile): Boolean {
        return this == t
    }

    /**
     * Picks a label resource by billStatus: 1 gives unpaid_bills, 2 gives paid, and any value
     * outside 0 to 2 gives all.
     */
    fun getBillStatus(context: Context): String{
        return context.getString(when(billStatus){
            0 -> 2131886894
            1 -> R.string.unpaid_bills
            2 -> R.string.paid
            else -> R.string.all
        })
    }

    fun getTotalToPay(context: Context): String{
        // Float.toString drives the text, so 12.5f becomes "12.5" and 10f becomes "10.0" inside
        // the my_subscription_amount pattern.
        return context.getString(R.string.my_subscription_amount, totalToPay.toString())
    }

    fun isEqualObjects(t: InvoiceFile): Boolean {
        return this == t
    }

    @ColorInt
    fun getBillColor(context: Context): Int {
        // Status 1 is yellow and status 2 is green; every other value, 0 included, is white.
        return when(billStatus){
            1 -> ContextCompat.getColor(context, R.color.yellow)
            2 -> ContextCompat.getColor(context, R.color.green)
            else -> ContextCompat.getColor(context, R.color.white)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvoiceFile) return false

        // compareTo treats NaN as equal to NaN and tells 0.0 apart from -0.0. Float.hashCode, used
        // by Objects.hash on the boxed value, does the same, so equals and hashCode stay
        // consistent.
        return this.totalToPay.compareTo(other.totalToPay) == 0 &&
                this.billStatus == other.billStatus &&
                this.period == other.period &&
                this.periodStr == other.periodStr
    }

    override fun hashCode(): Int {
        return Objects.hash(period, periodStr, totalToPay, billStatus)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.period)
        dest.writeString(this.periodStr)
        dest.writeFloat(this.totalToPay)
        dest.writeInt(this.billStatus)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceFile> = object : Parcelable.Creator<InvoiceFile> {
            override fun createFromParcel(parcel: Parcel): InvoiceFile {
                return InvoiceFile(parcel)
            }

            override fun newArray(size: Int): Array<InvoiceFile?> {
                return arrayOfNulls(size)
            }
        }
    }

}
