/*
 * Holds a key/value record with an extra property value, color and float, read from JSON by Gson
 * through the exposed serialized names and passed between Android components as a Parcelable.
 * Instances come only from the private constructors, used by clone and by CREATOR when a parcel is
 * read. Equality checks and copies look at key, value and propertyValue alone.
 */
package md.esempla.mtc.api.model.units

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class KeyValue: Parcelable, Cloneable {
    @field:Expose
    @field:SerializedName("key")
    var key: String? = null
    @field:Expose
    @field:SerializedName("value")
    var value: String? = null
    @field:Expose
    @field:SerializedName("property_value")
    var propertyValue: String? = null
    @field:Expose
    @field:SerializedName("color")
    var color: String? = null
    @field:Expose
    @field:SerializedName("property_float")
    var propertyFloat: Float = 0.0F

    private constructor(key:String?, value:String?, propertyValue:String?) {
        this.key = key
        this.value = value
        this.propertyValue = propertyValue
    }

    /**
     * Returns true only when each of the three fields is non-null on this side and equal to the
     * other's, so two records that both have a null key compare as unequal.
     */
    fun isEqualContents(that:KeyValue):Boolean{
        return ((this.key != null && this.key == that.key)
                && (this.value != null && this.value == that.value)
                && (this.propertyValue != null && this.propertyValue == that.propertyValue))
    }

    /**
     * Same test as isEqualContents, field for field.
     */
    fun isEqualObjects(that:KeyValue):Boolean{
        return ((this.key != null && this.key == that.key)
                && (this.value != null && this.value == that.value)
                && (this.propertyValue != null && this.propertyValue == that.propertyValue))
    }

    /**
     * The copy carries key, value and propertyValue; color and propertyFloat fall back to null and
     * 0.0F.
     */
    public override fun clone():KeyValue {
        return KeyValue(this.key, this.value, this.propertyValue)
    }

    override fun describeContents():Int{
        return 0
    }

    // Only key, value and propertyValue are written to the parcel
    override fun writeToParcel(parcel:Parcel, flags:Int){
        parcel.writeString(this.key)
        parcel.writeString(this.value)
        parcel.writeString(this.propertyValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeyValue> = object : Parcelable.Creator<KeyValue>{
            override fun createFromParcel(parcel:Parcel): KeyValue {
                return KeyValue(parcel)
            }
            override fun newArray(size:Int): Array<KeyValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the strings in the same order writeToParcel wrote them; color and propertyFloat keep
     * their defaults.
     */
    private constructor(parcel:Parcel){
        this.key = parcel.readString()
        this.value = parcel.readString()
        this.propertyValue = parcel.readString()
    }
}
