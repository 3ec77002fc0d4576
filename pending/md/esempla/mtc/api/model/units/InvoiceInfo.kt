package md.esempla.mtc.api.model.units

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import json.Exposed
import json.JsonName
import md.esempla.mtc.R

class InvoiceInfo(parcel: Parcel) : Parcelable {

    @Exposed
    @JsonName("accountname")
    var accountname: String? = null

    @Exposed
    @JsonName("suma")
    var sum: String? = null

    @Exposed
    @JsonName("phonenumber")
    var phoneNumber: String? = null

    @Exposed
    @JsonName("lastcycledate")
    var lastCycleDate: String? = null

    @Exposed
    @JsonName("billing_period")
    var billingPeriod: String? = null

    @Exposed
    @JsonName("total_to_pay")
    var totalToPay: String? = null

    @Exposed
    @JsonName("codema")
    var codeMa: String? = null

    @Exposed
    @JsonName("package_name")
    var packageName: String? = null

    @Exposed
    @JsonName("feedback")
    var feedback: Boolean = false

    @Exposed
    @JsonName("uuid")
    var uuid: String? = null

    @Exposed
    @JsonName("question")
    var question: String? = null

    @Exposed
    @JsonName("bill_status")
    var billStatus: Int = 0

    @Exposed
    @JsonName("childs")
    var childs: List<KeyValue?>? = null

    init {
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
        childs = parcel.createTypedArrayList(KeyValue.CREATOR)
    }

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

    fun getCodeMA(context: Context): String {
        return context.getString(R.string.info_ma, codeMa.toString())
    }

    fun lastCycleDate(context: Context): String {
        return context.getString(R.string.info_ldate, lastCycleDate)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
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
