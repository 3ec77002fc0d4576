/*
 * Describes one field of a request form: its type, label, hint, entered value and choice list. It
 * is mapped from JSON and carried between Android components as a Parcelable. The parcel
 * constructor must read in the order writeToParcel writes. equals compares the scalar fields, and
 * IssueRequestModel filters lists of these by type and sorts them by orderid.
 */
package md.esempla.mtc.api.model.issue_request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/** underlying model */
class IssueRequest : Parcelable {

    @SerializedName("id") @Expose var id: Long = 0
    @SerializedName("id_request") @Expose var idRequest: Long = 0
    @SerializedName("type") @Expose var type: String? = null
    @SerializedName("name") @Expose var name: String? = null
    @SerializedName("hint") @Expose var hint: String? = null
    @SerializedName("value") @Expose var value: String? = null
    @SerializedName("list_values") @Expose var listValues: List<String>? = null
    @SerializedName("orderid") @Expose var orderid: Int = 0

    /**
     * Delegates to equals, so listValues plays no part here.
     */
    fun isEqualContents(t: IssueRequest): Boolean = this == t

    /**
     * Treats two entries as the same item when id, type and idRequest match, even if name, hint or
     * value differ.
     */
    fun isEqualObjects(t: IssueRequest): Boolean = t.id == this.id
            && t.type == this.type
            && t.idRequest == this.idRequest

    override fun describeContents(): Int = 0

    /**
     * Reads two longs, four strings, a string list and an int, in the order written at
     * writeToParcel; reordering either side shifts every later field.
     */
    constructor(parcel: Parcel) {
        id = parcel.readLong()
        idRequest = parcel.readLong()
        type = parcel.readString()
        name = parcel.readString()
        hint = parcel.readString()
        value = parcel.readString()
        listValues = parcel.createStringArrayList()
        orderid = parcel.readInt()
    }

    /**
     * Builds an entry from type, name and value only; id, idRequest and orderid stay 0, and hint
     * and listValues stay null.
     */
    constructor(
        type: String?,
        name: String?,
        value: String?
    ) {
        this.type = type
        this.name = name
        this.value = value
    }

    /**
     * listValues is not compared, so two entries that differ only in their choices are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IssueRequest) return false
        if (id != other.id) return false
        if (idRequest != other.idRequest) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (hint != other.hint) return false
        if (orderid != other.orderid) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(idRequest)
        dest.writeString(type)
        dest.writeString(name)
        dest.writeString(hint)
        dest.writeString(value)
        dest.writeStringList(listValues)
        dest.writeInt(orderid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IssueRequest> = object : Parcelable.Creator<IssueRequest> {
            override fun createFromParcel(parcel: Parcel): IssueRequest {
                return IssueRequest(parcel)
            }

            override fun newArray(size: Int): Array<IssueRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
