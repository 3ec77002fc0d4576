/*
 * Groups stores under one name, group_id and zone, either read by Gson from the "store_list",
 * "name", "group_id" and "zona" keys or built through the public constructor. The Parcel
 * constructor and writeToParcel handle the store list first, each Store through its own CREATOR,
 * then the name and the two ints.
 */
package md.esempla.mtc.api.model.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class StoreCategory : Parcelable {
    @SerializedName("store_list")
    @Expose
    var stores: List<Store>? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("group_id")
    @Expose
    var groupId: Int = 0

    @SerializedName("zona")
    @Expose
    var zone: Int = 0

    private constructor(`in`: Parcel) {
        stores = `in`.createTypedArrayList(Store.CREATOR)
        name = `in`.readString()
        groupId = `in`.readInt()
        zone = `in`.readInt()
    }

    constructor(stores: List<Store>?, name: String?, group_id: Int, zone: Int) {
        this.stores = stores
        this.name = name
        this.groupId = group_id
        this.zone = zone
    }

    /**
     * Compares stores with List equality, which checks the size and each element by Store.equals.
     * Store declares no equals, so elements match only when they are the same instances, even if
     * their ids match.
     */
    fun isEqualContents(t: StoreCategory): Boolean = name == t.name &&
            t.zone == zone && groupId == t.groupId && stores == t.stores

    /**
     * Same check as isEqualContents.
     */
    fun isEqualObjects(t: StoreCategory): Boolean = name == t.name &&
            t.zone == zone && groupId == t.groupId && stores == t.stores

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(stores)
        dest.writeString(name)
        dest.writeInt(groupId)
        dest.writeInt(zone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreCategory> = object : Parcelable.Creator<StoreCategory> {
            override fun createFromParcel(source: Parcel): StoreCategory {
                return StoreCategory(source)
            }

            override fun newArray(size: Int): Array<StoreCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

}
