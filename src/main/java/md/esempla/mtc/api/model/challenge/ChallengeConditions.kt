/*
 * Carries a challenge's conditions as two integers, days and steps. Gson reads it from JSON, and
 * it is parcelled inside ChallengeSteps.
 */
package md.esempla.mtc.api.model.challenge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class ChallengeConditions : Parcelable {

    @SerializedName("days")
    @Expose
    var days: Int = 0

    @SerializedName("steps")
    @Expose
    var steps: Int = 0

    fun isEqualContents(o: Any?): Boolean {
        return isEqualContents(o as ChallengeConditions)
    }

    /**
     * Both helpers check the same two fields, so they give the same answer. The Any? overload
     * throws on null or on another type.
     */
    fun isEqualContents(t: ChallengeConditions): Boolean {
        return  days == t.days && steps == t.steps
    }

    fun isEqualObjects(o: Any?): Boolean {
        return isEqualObjects(o as ChallengeConditions)
    }

    fun isEqualObjects(t: ChallengeConditions): Boolean {
        return  days == t.days && steps == t.steps
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes days then steps, matching the Parcel constructor. Both are ints, so swapping the
     * order on one side would not fail; it would silently exchange the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(days)
        parcel.writeInt(steps)
    }

    constructor() {

    }

    constructor(parcel: Parcel) {
        days = parcel.readInt()
        steps = parcel.readInt()
    }

    companion object CREATOR : Parcelable.Creator<ChallengeConditions> {
        override fun createFromParcel(parcel: Parcel): ChallengeConditions {
            return ChallengeConditions(parcel)
        }

        override fun newArray(size: Int): Array<ChallengeConditions?> {
            return arrayOfNulls(size)
        }
    }
}
