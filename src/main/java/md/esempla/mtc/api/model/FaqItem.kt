/*
 * Holds one node of a tree that Gson fills from JSON, where each node can carry a URL and a list
 * of child nodes of the same type. The node goes into an Android Parcel and comes back out through
 * the private constructor and CREATOR. writeToParcel and the constructor must handle the fields in
 * the same order, and children are parceled recursively by writeTypedList. isValid reports whether
 * a node has anything to open.
 */
package md.esempla.mtc.api.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FaqItem : Parcelable {
    @SerializedName("node_id")
    @Expose
    var nodeId: Long = 0

    @SerializedName("node_parent")
    @Expose
    var nodeParent: Long = 0

    @SerializedName("node_type")
    @Expose
    var nodeType: Int = 0

    @SerializedName("node_name")
    @Expose
    var nodeName: String? = null

    @SerializedName("node_url")
    @Expose
    var nodeUrl: String? = null

    @SerializedName("node_childs")
    @Expose
    var nodeChilds: List<FaqItem>? = null

    private constructor(parcel: Parcel) {
        nodeId = parcel.readLong()
        nodeParent = parcel.readLong()
        nodeType = parcel.readInt()
        nodeName = parcel.readString()
        nodeUrl = parcel.readString()
        // A null child list written by writeTypedList reads back as null, not as an empty list.
        nodeChilds = parcel.createTypedArrayList(CREATOR)
    }

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Is true when nodeChilds has at least one element or nodeUrl is non-empty. For example, an
     * empty child list with a null nodeUrl gives false.
     */
    fun isValid(): Boolean {
        return nodeChilds?.isNotEmpty() == true || !TextUtils.isEmpty(nodeUrl)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(nodeId)
        dest.writeLong(nodeParent)
        dest.writeInt(nodeType)
        dest.writeString(nodeName)
        dest.writeString(nodeUrl)
        dest.writeTypedList(nodeChilds)
    }

    companion object {
        @JvmField
        val CREATOR = object : Creator<FaqItem> {
            override fun createFromParcel(parcel: Parcel): FaqItem {
                return FaqItem(parcel)
            }

            override fun newArray(size: Int): Array<FaqItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
