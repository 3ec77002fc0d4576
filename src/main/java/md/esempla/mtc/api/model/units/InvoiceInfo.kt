/*
 * Holds an invoice summary deserialized from JSON and turns its raw fields into localized display
 * strings. bill_status is mapped both to a status label and to a View visibility constant.
 * Instances are parcelled with all scalar fields in a fixed order, followed by the list of
 * KeyValue children.
 */
package md.esempla.mtc.api.model.units

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import md.esempla.mtc.R

class InvoiceInfo(parcel: Parcel) : Parcelable {

    @Expose
    @SerializedName("accountname")
    var accountname: String? = null

    @Expose
    @SerializedName("suma")
    var sum: String? = null

    @Expose
    @SerializedName("phonenumber")
    var phoneNumber: String? = null

    @Expose
    @SerializedName("lastcycledate")
    var lastCycleDate: String? = null

    @Expose
    @SerializedName("billing_period")
    var billingPeriod: String? = null

    @Expose
    @SerializedName("total_to_pay")
    var totalToPay: String? = null

    @Expose
    @SerializedName("codema")
    var codeMa: String? = null

    @Expose
    @SerializedName("package_name")
    var packageName: String? = null

    @Expose
    @SerializedName("feedback")
    var feedback: Boolean = false

    @Expose
    @SerializedName("uuid")
    var uuid: String? = null

    @Expose
    @SerializedName("question")
    var question: String? = null

    @Expose
    @SerializedName("bill_status")
    var billStatus: Int = 0

    @Expose
    @SerializedName("childs")
    var childs: List<KeyValue?>? = null

    /**
     * This runs after the property defaults and replaces them. The read order must mirror
     * writeToParcel, with feedback stored as 1 or 0 and the children last.
     */
    init {
        accountname = parcel.readString()
        sum = parcel.readString()
        phoneNumber = parcel.readString()
        lastCycleDate = parcel.readString()
        billingPeriod = parcel.readString()
        totalToPay = parcel.readString()
        codeMa = parcel.readString()
        packageName = parcel.readString()
        feedback = parcel.readInt() == 1
        uuid = parcel.readString()
        question = parcel.readString()
        billStatus = parcel.readInt()
        // A list written as null by writeTypedList is read back as null here.
        childs = parcel.createTypedArrayList(KeyValue.CREATOR)
    }

    /**
     * Maps 0 to charged, 1 to expired and 2 to pending. Any other value, including negatives,
     * falls through to ready.
     */
    fun billStatus(context: Context): String {
        return context.getString(
                when (billStatus) {
                    0 -> R.string.status_charged
                    1 -> R.string.status_expired
                    2 -> R.string.status_pending
                    else -> R.string.status_ready
                }
        )
    }

    /**
     * The charged status (0) is hidden, and every other status is visible.
     */
    fun billStatusVisibility(): Int {
        return if (billStatus == 0)
            View.GONE
        else
            View.VISIBLE
    }

    fun billingPeriod(context: Context): String {
        return context.getString(R.string.info_period, billingPeriod)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * On a null codeMa, Kotlin's toString() yields the text "null", which is then inserted into
     * the template.
     */
    fun getCodeMA(context: Context): String {
        return context.getString(R.string.info_ma, codeMa.toString())
    }

    fun lastCycleDate(context: Context): String {
        return context.getString(R.string.info_ldate, lastCycleDate)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountname)
        dest.writeString(sum)
        dest.writeString(phoneNumber)
        dest.writeString(lastCycleDate)
        dest.writeString(billingPeriod)
        dest.writeString(totalToPay)
        dest.writeString(codeMa)
        dest.writeString(packageName)
        dest.writeInt(if (feedback) 1 else 0)
        dest.writeString(uuid)
        dest.writeString(question)
        dest.writeInt(billStatus)
        // The children go last, so any new scalar field must be written before this line and read
        // before the matching createTypedArrayList call.
        dest.writeTypedList(childs)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceInfo> = object : Parcelable.Creator<InvoiceInfo> {
            override fun createFromParcel(parcel: Parcel): InvoiceInfo {
                return InvoiceInfo(parcel)
            }

            override fun newArray(size: Int): Array<InvoiceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
