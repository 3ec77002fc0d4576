/*
 * Describes a challenge stage: its code, texts, images, bonus data, progress and the Challenge
 * objects inside it. Gson fills it from the annotated keys. When parcelled, its challenges are
 * nested as a typed list through Challenge.CREATOR. Two flags are derived: completion from
 * accomplished and finality from code.
 */
package md.esempla.mtc.api.model.challenge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class ChallengeInfo : Parcelable {

    @SerializedName("stage")
    @Expose
    var stage: Int = 0

    @SerializedName("code")
    @Expose
    var code: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("bonus")
    @Expose
    var bonus: String? = null

    @SerializedName("image")
    @Expose
    var image: String? = null

    /**
     * Bound to the JSON key url even though the property is named moreUrl. Renaming the property
     * leaves parsing unchanged; changing the annotation does not.
     */
    @SerializedName("url")
    @Expose
    var moreUrl: String? = null

    @SerializedName("bonus_value")
    @Expose
    var bonusValue: String? = null

    /**
     * Stored as a String here, whereas Challenge maps the same key to an Int.
     */
    @SerializedName("valability")
    @Expose
    var valability: String? = null

    @SerializedName("unit")
    @Expose
    var unit: String? = null

    @SerializedName("accomplished")
    @Expose
    var accomplished: Int = 0

    @SerializedName("done")
    @Expose
    var done: String? = null

    @SerializedName("challenges")
    @Expose
    var challenges: List<Challenge>? = null

    // Completed or not
    val isCompleted: Boolean
        get() = accomplished >= 100

    /**
     * True only when code equals FINISHED_STAGE exactly, case included; a null code gives false.
     */
    val isFinished: Boolean
        get() = code == FINISHED_STAGE
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(stage)
        parcel.writeString(code)
        parcel.writeString(description)
        parcel.writeString(bonus)
        parcel.writeString(image)
        parcel.writeString(moreUrl)
        parcel.writeString(bonusValue)
        parcel.writeString(valability)
        parcel.writeString(unit)
        parcel.writeInt(accomplished)
        parcel.writeString(done)
        // A null list is written as a -1 length and comes back null from createTypedArrayList, so
        // null and empty lists stay distinct after a round trip.
        parcel.writeTypedList(challenges)
    }

    constructor() {

    }

    constructor(parcel: Parcel) {
        stage = parcel.readInt()
        code = parcel.readString()
        description = parcel.readString()
        bonus = parcel.readString()
        image = parcel.readString()
        moreUrl = parcel.readString()
        bonusValue = parcel.readString()
        valability = parcel.readString()
        unit = parcel.readString()
        accomplished = parcel.readInt()
        done = parcel.readString()
        challenges = parcel.createTypedArrayList(Challenge.CREATOR)
    }

    companion object {
        private const val FINISHED_STAGE = "FINAL"

        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeInfo> = object : Parcelable.Creator<ChallengeInfo> {
            override fun createFromParcel(parcel: Parcel): ChallengeInfo {
                return ChallengeInfo(parcel)
            }

            override fun newArray(size: Int): Array<ChallengeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
