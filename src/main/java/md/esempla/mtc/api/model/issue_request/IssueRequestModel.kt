/*
 * Represents one kind of request a user can file, together with its form fields, mapped from JSON
 * and passed as a Parcelable. expand is screen state with no Gson annotations, and it is written
 * to the parcel as the last int. orderedSpecs turns the raw specs into the fields to show: it
 * drops unknown types and entries missing their needed text, then sorts by orderid.
 */
package md.esempla.mtc.api.model.issue_request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import images.orEmpty
import images.orZero

/** underlying model */
class IssueRequestModel : Parcelable {
    @SerializedName("id") @Expose var id: Long = 0
    @SerializedName("request_type") @Expose var requestType: String? = null
    @SerializedName("name") @Expose var name: String? = null
    @SerializedName("request_code") @Expose var requestCode: String? = null
    @SerializedName("active") @Expose var active: Int = 0
    @SerializedName("request_specs") @Expose var specs: List<IssueRequest>? = null

    /** ignored by json serialization */
    var expand: Boolean = false

    /**
     * equals includes expand, so toggling it changes this result.
     */
    fun isEqualContents(t: IssueRequestModel): Boolean = this == t

    /**
     * Identifies a model by id, requestType and name; requestCode, active, specs and expand are
     * ignored.
     */
    fun isEqualObjects(t: IssueRequestModel): Boolean = t.id == this.id
            && t.requestType == this.requestType
            && t.name == this.name

    override fun describeContents(): Int = 0

    constructor(parcel: Parcel) {
        id = parcel.readLong()
        requestType = parcel.readString()
        name = parcel.readString()
        requestCode = parcel.readString()
        active = parcel.readInt()
        // Uses IssueRequest.CREATOR to match writeTypedList in writeToParcel.
        specs = parcel.createTypedArrayList(IssueRequest.CREATOR)
        // expand is stored as 1 or 0; any other int reads back as false.
        expand = parcel.readInt() == 1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IssueRequestModel) return false
        if (id != other.id) return false
        if (requestType != other.requestType) return false
        if (name != other.name) return false
        if (requestCode != other.requestCode) return false
        if (active != other.active) return false
        if (expand != other.expand) return false
        // List equality calls IssueRequest.equals on each element pair in order.
        if (specs != other.specs) return false

        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(requestType)
        dest.writeString(name)
        dest.writeString(requestCode)
        dest.writeInt(active)
        dest.writeTypedList(specs)
        dest.writeInt(if (expand) 1 else 0)
    }

    companion object {

        /**
         * These strings are matched against IssueRequest.type; the int constants are not read in
         * this class.
         */
        const val TYPE_TEXT_BOX = "TEXTBOX"
        const val TYPE_TEXT_BOX_INT = 1

        const val TYPE_LIST = "LIST"
        const val TYPE_LIST_INT = 2

        const val TYPE_LABEL = "LABEL"
        const val TYPE_LABEL_INT = 3

        const val TYPE_CHECKBOX = "CHECKBOX"
        const val TYPE_CHECKBOX_INT = 4

        const val TYPE_REMARKS = "REMARKS"
        const val TYPE_REMARKS_INT = 5

        const val TYPE_ATTACH = "ATTACH"
        const val TYPE_ATTACH_INT = 6

        @JvmField
        val CREATOR: Parcelable.Creator<IssueRequestModel> = object : Parcelable.Creator<IssueRequestModel> {
            override fun createFromParcel(parcel: Parcel): IssueRequestModel {
                return IssueRequestModel(parcel)
            }

            override fun newArray(size: Int): Array<IssueRequestModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Keeps TEXTBOX, CHECKBOX and ATTACH entries with a non-blank name, and LABEL and REMARKS
         * entries with a non-blank value. LIST entries need a non-blank name plus a check on the
         * size of listValues. A null or unknown type is dropped. Example: a LABEL with name "x"
         * and value " " is removed.
         */
        private fun filterSpecs(spec: IssueRequest): Boolean = when (spec.type) {

            TYPE_TEXT_BOX -> !spec.name.isNullOrBlank() && spec.name?.isEmpty() == false

            TYPE_LIST -> spec.listValues?.size.orZero() > 0 && !spec.name.isNullOrBlank() && spec.name?.isEmpty() == false

            TYPE_LABEL -> !spec.value.isNullOrBlank() && spec.value?.isEmpty() == false

            TYPE_CHECKBOX -> !spec.name.isNullOrBlank() && spec.name?.isEmpty() == false

            TYPE_REMARKS -> !spec.value.isNullOrBlank() && spec.value?.isEmpty() == false

            TYPE_ATTACH -> !spec.name.isNullOrBlank() && spec.name?.isEmpty() == false

            else -> false
        }

        /**
         * Ranks types TEXTBOX 1, LIST 2, CHECKBOX 3, ATTACH 4, LABEL 5, REMARKS 6, and any other
         * type 10000.
         */
        private fun specSortIndex(spec: IssueRequest): Int = when (spec.type) {

            TYPE_TEXT_BOX -> 1

            TYPE_LIST -> 2

            TYPE_CHECKBOX -> 3

            TYPE_LABEL -> 5

            TYPE_REMARKS -> 6

            TYPE_ATTACH -> 4

            else -> 10000
        }
    }

    /**
     * Recomputed as a new list on each access. Example: valid specs TEXTBOX with orderid 3 and
     * LABEL with orderid 1 come out as LABEL, TEXTBOX. sortedBy is stable, so entries with equal
     * orderid keep their order from specs.
     */
    val orderedSpecs: List<IssueRequest> get() = specs.orEmpty()
        .filter { filterSpecs(it) }
        .sortedBy { it.orderid }

    /**
     * After a toggle, this model no longer equals a copy taken before it, because equals compares
     * expand.
     */
    fun toggleExpand() {
        expand = !expand
    }
}
