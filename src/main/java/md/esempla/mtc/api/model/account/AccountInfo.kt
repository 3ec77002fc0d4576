/*
 * Holds an account's balance entries, package details and units as parsed by Gson, and passes them
 * between Android components as a Parcelable. The "status" entry of the balance list is handled
 * apart from the rest: filteredBalance leaves it out, and provideStatusKey returns it with its
 * one-letter code replaced by a localized label.
 */
package md.esempla.mtc.api.model.account

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import md.esempla.mtc.R
import md.esempla.mtc.api.model.units.AccountUnit
import md.esempla.mtc.api.model.units.KeyValue

class AccountInfo : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountInfo> {
            override fun createFromParcel(parcel: Parcel) = AccountInfo(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AccountInfo>(size)
        }

        /**
         * Maps a status code to a string resource by code: "A", "C" or "S"; any other code, an
         * empty one included, is returned unchanged.
         */
        private fun parseAccountStatus(status: String, context: Context) = when (status) {
            "A" -> context.getString(R.string.client_status_active)
            "C" -> context.getString(R.string.client_status_closed)
            "S" -> context.getString(R.string.client_status_suspended)
            else -> status
        }
    }

    @SerializedName("balance")
    @Expose
    var balance: List<KeyValue>? = null

    @SerializedName("package_info")
    @Expose
    var packageInfo: PackageInfo? = null

    @SerializedName("account_units")
    @Expose
    var accountUnits: List<AccountUnit>? = null

    // Constructor
    private constructor(parcel: Parcel) {
        // Reads must follow the order of writeToParcel, because a Parcel has no field names; a
        // list written as null comes back as null.
        balance = parcel.createTypedArrayList(KeyValue.CREATOR)
        packageInfo = parcel.readParcelable(PackageInfo::class.java.classLoader)
        accountUnits = parcel.createTypedArrayList(AccountUnit.CREATOR)
    }


    val filteredBalance: List<KeyValue>
        get() = balance.orEmpty().filterNot { it.key == "status" }

    /**
     * Returns null when balance is null or has no "status" entry, and uses only the first such
     * entry. For example, "C" yields the closed label, and a null value yields an empty string.
     */
    fun provideStatusKey(context: Context): KeyValue? {
        return balance?.firstOrNull { it.key == "status" }?.let { keyValue ->
            keyValue.clone().apply { propertyValue = parseAccountStatus(keyValue.propertyValue.orEmpty(), context) }
        }
    }

    // Parcelable implementation
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(balance)
        dest.writeParcelable(packageInfo, flags)
        dest.writeTypedList(accountUnits)
    }
}
