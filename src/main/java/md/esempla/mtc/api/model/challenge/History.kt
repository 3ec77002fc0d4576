/*
 * Represents one history entry: a description, an activation time kept as period, a step count and
 * a phone value. Gson maps it from JSON, and it is parcelled as a Parcelable.
 */
package md.esempla.mtc.api.model.challenge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class History : Parcelable {

    @SerializedName("description")
    @Expose
    var description :String = ""

    /**
     * Bound to the JSON key activate_time, not to a key named period.
     */
    @SerializedName("activate_time")
    @Expose
    var period: String? = null

    @SerializedName("steps")
    @Expose
    var steps: Int? = null


    @SerializedName("phone")
    @Expose
    var phone: String? = null


    fun isEqualContents(o: Any?): Boolean {
        return isEqualContents(o as History)
    }

    fun isEqualContents(t: History): Boolean {

        return period == t.period && description == t.description && phone ==t.phone && steps ==t.steps


    }


    fun isEqualObjects(o: Any?): Boolean {
        return isEqualObjects(o as History)
    }

    fun isEqualObjects(t: History): Boolean {

        return period == t.period && description == t.description && phone ==t.phone && steps ==t.steps
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out as period, phone, steps, description, not in declaration order. The Parcel
     * constructor follows this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(period)
        parcel.writeString(phone)
        // Always written so the reader stays aligned
        parcel.writeInt(steps ?: 0)
        parcel.writeString(description)

    }

    constructor() {

    }

    constructor(parcel: Parcel) {
        period = parcel.readString()
        phone = parcel.readString()
        // A null steps was written as 0, so after a round trip it comes back as 0, not null.
        steps = parcel.readInt()
        // The string template always yields a String, even when the Parcel returns null, so the
        // field keeps its non-null type.
        description = "${parcel.readString()}"

    }

    companion object CREATOR : Parcelable.Creator<History> {
        override fun createFromParcel(parcel: Parcel): History {
            return History(parcel)
        }

        override fun newArray(size: Int): Array<History?> {
            return arrayOfNulls(size)
        }
    }
}
