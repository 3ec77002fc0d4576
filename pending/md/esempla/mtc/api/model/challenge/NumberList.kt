package md.esempla.mtc.api.model.challenge

import Y3.a_2
import Y3.c_2
import android.os.Parcel
import android.os.Parcelable

/** underlying model */
class NumberList() : Parcelable {

    @c_2("phone") @a_2 var phone: String? = null
    @c_2("accountid") @a_2 var accountId: Int = 0

    fun isEqualContents(t: NumberList): Boolean = phone == t.phone
            && accountId == t.accountId

    fun isEqualObjects(t: NumberList): Boolean = phone == t.phone
            && accountId == t.accountId

    override fun describeContents(): Int = 0

    constructor(parcel: Parcel) : this() {
        phone = parcel.readString()
        accountId = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeInt(accountId)
    }

    companion object CREATOR : Parcelable.Creator<NumberList> {

        override fun createFromParcel(parcel: Parcel): NumberList? {
            return NumberList(parcel)
        }

        override fun newArray(size: Int): Array<NumberList?> {
            return arrayOfNulls(size)
        }
    }
}
