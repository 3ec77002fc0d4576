/*
 * Holds the list of MtcAccount entries that Gson fills from the "accounts" JSON field, and carries
 * that list between Android components as a Parcelable. The parcel constructor and writeToParcel
 * each handle only this one typed list.
 */
package md.esempla.mtc.api.model.account

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class Service : Parcelable {

    @Expose
    @SerializedName("accounts")
    var accounts: List<MtcAccount>? = ArrayList()

    private constructor(`in`: Parcel) {
        accounts = `in`.createTypedArrayList(MtcAccount.CREATOR)
    }


    /**
     * Uses List equality, which compares elements in order through their equals; two null lists
     * also match.
     */
    fun isEqualContents(t: Service): Boolean {
        return t.accounts == accounts
    }

    fun isEqualObjects(t: Service): Boolean {
        // Compares only the sizes, so two different lists of three accounts count as equal, and so
        // do two null lists.
        return t.accounts?.size == accounts?.size
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(accounts)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Service> = object : Parcelable.Creator<Service> {
            override fun createFromParcel(parcel: Parcel): Service {
                return Service(parcel)
            }

            override fun newArray(size: Int): Array<Service?> {
                return arrayOfNulls(size)
            }
        }
    }
}
