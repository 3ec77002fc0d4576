/*
 * Carries the result of an OTP send request as four nullable strings (status, message, phone,
 * amount) that Gson reads from the named JSON keys. The instance crosses a Parcel as those four
 * strings in one fixed order. The companion object is named CREATOR, and it rebuilds the instance
 * through the Parcel constructor.
 */
package md.esempla.mtc.api.model.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class SendOtpResponse() : Parcelable {
    @SerializedName("STATUS")
    @Expose
    var status: String? = null

    @SerializedName("MESSAGE")
    @Expose
    var message: String? = null

    @SerializedName("phone")
    @Expose
    var phone: String? = null

    @SerializedName("amount")
    @Expose
    var amount: String? = null

    constructor(parcel: Parcel) : this() {
        status = parcel.readString()
        message = parcel.readString()
        phone = parcel.readString()
        amount = parcel.readString()
    }

    /**
     * True only when all four fields match by String equality, and two nulls count as equal.
     */
    fun isEqualContents(t: SendOtpResponse): Boolean {
        return status == t.status && message == t.message
                && phone == t.phone && amount == t.amount
    }

    /**
     * Same four-field check as isEqualContents.
     */
    fun isEqualObjects(t: SendOtpResponse): Boolean {
        return status == t.status && message == t.message &&
                phone == t.phone && amount == t.amount
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(message)
        parcel.writeString(phone)
        parcel.writeString(amount)
    }

    companion object CREATOR : Parcelable.Creator<SendOtpResponse> {
        override fun createFromParcel(parcel: Parcel): SendOtpResponse {
            return SendOtpResponse(parcel)
        }

        override fun newArray(size: Int): Array<SendOtpResponse?> {
            return arrayOfNulls(size)
        }
    }

}
