/*
 * Carries one transfer record that Gson fills from the bdu, to_phone and tranfer_date keys, and
 * that Android can pass between components as a Parcelable. The parcel constructor reads the three
 * strings in the same order writeToParcel writes them: bdu, then date, then phone.
 */
package md.esempla.mtc.api.model.account

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class HistoryBdu() : Parcelable {
    @Expose
    @SerializedName("bdu")
    var bdu: String? = null

    @Expose
    @SerializedName("to_phone")
    var phone: String? = null

    @Expose
    @SerializedName("tranfer_date")
    var date: String? = null

    internal constructor(parcel: Parcel) : this() {
        bdu = parcel.readString()
        date = parcel.readString()
        phone = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bdu)
        parcel.writeString(date)
        parcel.writeString(phone)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it rebuilds the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<HistoryBdu> {
        override fun createFromParcel(parcel: Parcel): HistoryBdu {
            return HistoryBdu(parcel)
        }

        override fun newArray(size: Int): Array<HistoryBdu?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The Any? overloads cast without a check, so a null or another type throws instead of
     * returning false. Both typed overloads need all three strings to match, and two nulls count
     * as equal.
     */
    fun isEqualContents(o: Any?): Boolean {
        return isEqualContents(o as HistoryBdu)
    }

    fun isEqualObjects(o: Any?): Boolean {
        return isEqualObjects(o as HistoryBdu)
    }

    fun isEqualContents(t: HistoryBdu): Boolean {
        return if(t.bdu == bdu && t.date == date && t.phone == phone) true else false
    }

    fun isEqualObjects(t: HistoryBdu): Boolean {
        return if(t.bdu == bdu && t.date == date && t.phone == phone) true else false
    }
}
