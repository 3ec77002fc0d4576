/*
 * Pairs an Android account with its Client and connection type, and writes them to a Parcel in a
 * fixed order: account, client, type. isEqualObjects compares only the account, while
 * isEqualContents also compares the client id.
 */
package md.esempla.mtc.api.model.account

import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable
import app.model.types.ConnectionType

class AccountPlus(
    account: Account?, client: Client?,
    serviceType: ConnectionType
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountPlus> {
            override fun createFromParcel(parcel: Parcel) = AccountPlus(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AccountPlus>(size)
        }
    }

    var account: Account? = account
        private set
    var client: Client? = client
        private set
    /**
     * When the parcel holds no ConnectionType at this position, or holds another type, the parcel
     * constructor falls back to UNKNOWN.
     */
    var serviceType : ConnectionType = serviceType
        private set


    // Constructors
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(Account::class.java.classLoader),
        parcel.readParcelable(Client::class.java.classLoader),
        parcel.readSerializable() as? ConnectionType ?: ConnectionType.UNKNOWN
    )

    fun isEqualContents(t: AccountPlus): Boolean {
        // Two null clients count as equal here, and serviceType is not used by either comparison.
        return account == t.account && client?.id == t.client?.id
    }

    fun isEqualObjects(t: AccountPlus): Boolean {
        return account == t.account
    }

    // Parcelable implementation
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(account, flags)
        dest.writeParcelable(client, flags)
        dest.writeSerializable(serviceType)
    }
}
