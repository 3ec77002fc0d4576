/*
 * Holds a phone number and its account id, read from JSON through Gson keys and passed between
 * Android components as a Parcelable.
 */
package md.esempla.mtc.api.model.challenge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/** underlying model */
class NumberList() : Parcelable {

    @SerializedName("phone") @Expose var phone: String? = null
    @SerializedName("accountid") @Expose var accountId: Int = 0

    /**
     * Both comparison methods check the same two fields, so they always give the same answer.
     */
    fun isEqualContents(t: NumberList): Boolean = phone == t.phone
            && accountId == t.accountId

    fun isEqualObjects(t: NumberList): Boolean = phone == t.phone
            && accountId == t.accountId

    override fun describeContents(): Int = 0

    /**
     * Reads fields in the order writeToParcel writes them, phone then accountId; changing one side
     * alone corrupts the other value.
     */
    constructor(parcel: Parcel) : this() {
        phone = parcel.readString()
        accountId = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeInt(accountId)
    }

    /**
     * Naming the companion CREATOR makes it the creator that Android looks up for this Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<NumberList> {

        override fun createFromParcel(parcel: Parcel): NumberList? {
            return NumberList(parcel)
        }

        override fun newArray(size: Int): Array<NumberList?> {
            return arrayOfNulls(size)
        }
    }
}
