/*
 * Groups a list of Option entries under a group id and name with a selected flag, and carries the
 * whole group as a Parcelable. getGroupOption turns the group into a divider Option. The two
 * equality checks differ: isEqualObjects matches on groupID alone, while isEqualContents also
 * requires the same selected state.
 */
package md.esempla.mtc.api.model.options

import android.os.Parcel
import android.os.Parcelable

class NewOption : Parcelable {
    var groupID: Int = 0
    var groupName: String? = null
    var options: List<Option>? = null
    var selected: Boolean = false

    /**
     * A null selected becomes false, so the stored flag is never null.
     */
    constructor(groupID: Int, groupName: String?, options: List<Option>?, selected: Boolean?) {
        this.groupID = groupID
        this.groupName = groupName
        this.options = options
        this.selected = selected ?: false
    }

    private constructor(parcel: Parcel) {
        this.groupID = parcel.readInt()
        this.groupName = parcel.readString()
        // Rebuilds the list with Option.CREATOR; a null list written by writeTypedList comes back
        // as null, so a null options value survives the round trip.
        this.options = parcel.createTypedArrayList(Option.CREATOR)
        this.selected = parcel.readInt() == 1
    }

    override fun describeContents(): Int {
        return 0
    }

    // Builds the divider entry that heads this group in the options list
    fun getGroupOption(): Option {
        // Sets only divider, selected, groupName and groupId; other Option fields keep their
        // defaults, and the group's options list is not attached.
        return Option().apply {
            this.divider = true
            this.selected = this@NewOption.selected
            this.groupName = this@NewOption.groupName
            this.groupId = this@NewOption.groupID
        }

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.groupID)
        dest.writeString(this.groupName)
        dest.writeTypedList(this.options)
        // Stores the flag as 1 or 0; the Parcel constructor turns only 1 back into true.
        dest.writeInt(if (this.selected) {
           1
        }else{
            0
        })
    }

    fun isEqualContents(t: NewOption): Boolean {
        return this.groupID == t.groupID && this.selected == t.selected
    }

    fun isEqualObjects(t: NewOption): Boolean {
        return this.groupID == t.groupID
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewOption> = object : Parcelable.Creator<NewOption> {
            override fun createFromParcel(source: Parcel): NewOption {
                return NewOption(source)
            }

            override fun newArray(size: Int): Array<NewOption?> {
                return arrayOfNulls(size)
            }
        }
    }

}
