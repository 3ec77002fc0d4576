/*
 * Describes a Gson-parsed operator entry with its tariff list and carries it between Android
 * components as a Parcelable. The equality checks use only the name and the country id, so two
 * entries that differ only in service type or tariffs compare equal.
 */
package md.esempla.mtc.api.model.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class Operator: Parcelable{

    @Expose
    @SerializedName("operator_name")
    var operatorName: String? = null

    @Expose
    @SerializedName("service_type")
    var serviceType: String? = null

    @Expose
    @SerializedName("country_id")
    var countryId: Int = 0

    @Expose
    @SerializedName("tarifs")
    var tarifs: List<Tarif>? = null

    /**
     * The field order must match writeToParcel. The tariff list is rebuilt through Tarif.CREATOR,
     * which pairs with the writeTypedList call.
     */
    constructor(parcel: Parcel) {
        operatorName = parcel.readString()
        serviceType = parcel.readString()
        countryId = parcel.readInt()
        tarifs = parcel.createTypedArrayList(Tarif.CREATOR)
    }

    /**
     * Casts and delegates to the typed overload; a null argument or another class makes the cast
     * throw.
     */
    fun isEqualContents(other: Any?): Boolean = isEqualContents(other as Operator)

    fun isEqualObjects(other: Any?): Boolean = isEqualObjects(other as Operator)

    fun isEqualContents(t: Operator): Boolean {
        return operatorName == t.operatorName
                && countryId == t.countryId
    }

    fun isEqualObjects(t: Operator): Boolean {
        return operatorName == t.operatorName
                && countryId == t.countryId
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(operatorName)
        dest.writeString(serviceType)
        dest.writeInt(countryId)
        dest.writeTypedList(tarifs)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Operator> = object : Parcelable.Creator<Operator> {
            override fun createFromParcel(parcel: Parcel): Operator {
                return Operator(parcel)
            }

            override fun newArray(size: Int): Array<Operator?> {
                return arrayOfNulls(size)
            }
        }
    }


}
