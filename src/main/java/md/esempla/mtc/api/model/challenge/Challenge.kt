/*
 * Models one challenge as the server returns it: progress, bonus and activation fields mapped by
 * Gson, plus two derived flags. Instances move between components as Parcelables, written and
 * rebuilt field by field through CREATOR. They also travel inside ChallengeInfo's parcel as a
 * typed list. The equality helpers compare all eleven stored fields.
 */
package md.esempla.mtc.api.model.challenge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class Challenge : Parcelable {
    
    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("icont_type")
    @Expose
    var icontType: Int = 0

    @SerializedName("code")
    @Expose
    var code: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("accomplished")
    @Expose
    var accomplished: Int = 0

    @SerializedName("done")
    @Expose
    var done: String? = null

    @SerializedName("bonus")
    @Expose
    var bonus: String? = null

    @SerializedName("bonus_value")
    @Expose
    var bonusValue: String? = null

    @SerializedName("valability")
    @Expose
    var valability: Int = 0

    @SerializedName("unit")
    @Expose
    var unit: String? = null

    @SerializedName("activated")
    @Expose
    var activated: Int = 0

    /**
     * True only for the exact value 1; 0, 2 and -1 all read as not activated.
     */
    val isActivated: Boolean
        get() = activated == 1

    /**
     * The threshold is inclusive: accomplished of 100 or 130 gives true, and 99 gives false.
     */
    val isFinished: Boolean
        get() = accomplished >= 100

    /**
     * The cast is unchecked, so a null or non-Challenge argument throws rather than yielding
     * false.
     */
    fun isEqualContents(o: Any?): Boolean {
        return isEqualContents(o as Challenge)
    }

    fun isEqualContents(t: Challenge): Boolean {
        return  id == t.id && icontType == t.icontType
                && code == t.code && description == t.description
                && accomplished == t.accomplished && done == t.done
                && bonus == t.bonus && bonusValue == t.bonusValue
                && valability == t.valability && unit == t.unit
                && activated == t.activated
    }

    fun isEqualObjects(o: Any?): Boolean {
        return isEqualObjects(o as Challenge)
    }

    fun isEqualObjects(t: Challenge): Boolean {
        return  id == t.id && icontType == t.icontType
                && code == t.code && description == t.description
                && accomplished == t.accomplished && done == t.done
                && bonus == t.bonus && bonusValue == t.bonusValue
                && valability == t.valability && unit == t.unit
                && activated == t.activated
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes eleven values in a fixed order, with ints and strings interleaved. The Parcel
     * constructor must read them in exactly this sequence, because reading a string where an int
     * was written misaligns every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(icontType)
        parcel.writeString(code)
        parcel.writeString(description)
        parcel.writeInt(accomplished)
        parcel.writeString(done)
        parcel.writeString(bonus)
        parcel.writeString(bonusValue)
        parcel.writeInt(valability)
        parcel.writeString(unit)
        parcel.writeInt(activated)
    }

    constructor() {

    }

    constructor(parcel: Parcel) {
        id = parcel.readInt()
        icontType = parcel.readInt()
        code = parcel.readString()
        description = parcel.readString()
        accomplished = parcel.readInt()
        done = parcel.readString()
        bonus = parcel.readString()
        bonusValue = parcel.readString()
        valability = parcel.readInt()
        unit = parcel.readString()
        activated = parcel.readInt()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Challenge> = object : Parcelable.Creator<Challenge> {
            override fun createFromParcel(parcel: Parcel): Challenge {
                return Challenge(parcel)
            }

            override fun newArray(size: Int): Array<Challenge?> {
                return arrayOfNulls(size)
            }
        }
    }
}
