/*
 * Describes one bonus: a service code with a numeric value, a type and a text. Gson fills it from
 * the annotated JSON keys, and it is passed between components as a Parcelable. The two equality
 * helpers compare the same four fields, so they agree for any pair.
 */
package md.esempla.mtc.api.model.challenge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class Bonus : Parcelable {

    @SerializedName("servicecode")
    @Expose
    var serviceCode: String? = null

    @SerializedName("value")
    @Expose
    var value: Int = 0

    @SerializedName("type")
    @Expose
    var type: Int = 0

    @SerializedName("description")
    @Expose
    var description: String? = null

    /**
     * The cast is unchecked, so a null or non-Bonus argument throws rather than giving false.
     */
    fun isEqualContents(o: Any?): Boolean {
        return isEqualContents(o as Bonus)
    }

    fun isEqualContents(t: Bonus): Boolean {
        return  serviceCode == t.serviceCode && type == t.type && value == t.value && description == t.description
    }

    fun isEqualObjects(o: Any?): Boolean {
        return isEqualObjects(o as Bonus)
    }

    fun isEqualObjects(t: Bonus): Boolean {
        return  serviceCode == t.serviceCode && type == t.type && value == t.value && description == t.description
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is serviceCode, value, type, description, which differs from the declaration
     * order of value and type. The Parcel constructor reads in this same order. If only one side
     * swapped the two ints, type would silently land in value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceCode)
        parcel.writeInt(value)
        parcel.writeInt(type)
        parcel.writeString(description)
    }

    constructor() {

    }

    constructor(parcel: Parcel) {
        serviceCode = parcel.readString()
        value = parcel.readInt()
        type = parcel.readInt()
        description = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<Bonus> {
        override fun createFromParcel(parcel: Parcel): Bonus {
            return Bonus(parcel)
        }

        override fun newArray(size: Int): Array<Bonus?> {
            return arrayOfNulls(size)
        }
    }
}
