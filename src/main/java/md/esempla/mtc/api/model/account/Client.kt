/*
 * Models a client as stored in JSON and in the Android account manager: identity, services,
 * balance and running sums. getClientFromAccount rebuilds a client from the "client_key" user data
 * of an Account, and checkNonNull tells whether the result has the fields needed to use it. fixSum
 * folds a negative balance into sum and sets selected and sumSelected from the outcome, and
 * getSumColor and getSumString then display that sum. The fields are parcelled in one fixed order.
 */
package md.esempla.mtc.api.model.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonParseException
import kotlin.math.min
import md.esempla.mtc.R

class Client : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Client> {
            override fun createFromParcel(parcel: Parcel): Client {
                return Client(parcel)
            }

            override fun newArray(size: Int): Array<Client?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * True only for a non-null client with a positive id and a non-empty language and name, so
         * a client with id 0 fails.
         */
        @JvmStatic
        fun checkNonNull(client: Client?): Boolean = !(
                client == null || client.id <= 0L || client.language.isNullOrEmpty()
                        || client.name.isNullOrEmpty()
                )

        @JvmStatic
        fun getClientFromAccount(account: Account?, accountManager: AccountManager, gson: Gson): Client? {
            if (account == null) {
                return null
            }
            // Any failure while reading the user data is logged and handled the same as missing
            // data.
            val user: String? = try {
                accountManager.getUserData(
                    account,
                    "client_key"
                )
            } catch (t: Throwable) {
                timber.log.Timber.tag("Util").d(t)
                null
            }
            // Null or empty stored data gives null, as does JSON that Gson cannot parse; only
            // JsonParseException and its subclasses are caught here.
            return if (user != null && user != "") {
                try {
                    gson.fromJson(user, Client::class.java)
                } catch (e: JsonParseException) {
                    // unparsable stored data counts as no client
                    null
                }
            } else {
                null
            }
        }
    }

    @SerializedName("id")
    @Expose
    var id = 0L

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("account_code")
    @Expose
    var accountCode: String? = null

    @SerializedName("services")
    @Expose
    var services: List<Service>? = null

    @SerializedName("language")
    @Expose
    var language: String? = null

    @SerializedName("short_name")
    @Expose
    var shortName: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("user_name")
    @Expose
    var userName: String? = null

    @SerializedName("balance")
    @Expose
    var balance = 0F

    @SerializedName("balance_enabled")
    @Expose
    var balanceEnabled = false

    @SerializedName("service_type")
    @Expose
    var serviceType = 0

    @SerializedName("version")
    @Expose
    var version = 0

    var selected = true

    @SerializedName("enableChat")
    @Expose
    var enableChat = 0

    var sum = 0F

    var sumSelected = 0F

    @SerializedName("chat_showcase")
    @Expose
    var showCase = 0L

    /**
     * Reads follow the write order exactly; selected is stored as an Int but balanceEnabled as a
     * byte, and each side must use the same width.
     */
    constructor(parcel: Parcel) {
        id = parcel.readLong()
        name = parcel.readString()
        accountCode = parcel.readString()
        services = parcel.createTypedArrayList(Service.CREATOR)
        language = parcel.readString()
        shortName = parcel.readString()
        serviceType = parcel.readInt()
        email = parcel.readString()
        userName = parcel.readString()
        balance = parcel.readFloat()
        balanceEnabled = parcel.readByte() != 0.toByte()
        version = parcel.readInt()
        selected = parcel.readInt() == 1
        enableChat = parcel.readInt()
        sum = parcel.readFloat()
        sumSelected = parcel.readFloat()
        showCase = parcel.readLong()
    }

    fun getBalance(context: Context): String {
        return context.getString(R.string.btn_address_balance, balance.toString())
    }

    fun isEqualContents(t: Client): Boolean {
        return this == t
    }

    fun isEqualObjects(t: Client): Boolean {
        return id == t.id
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode() = 0

    /**
     * Only some fields are compared; shortName, email, serviceType, selected, sum and sumSelected
     * are ignored. balance uses Float.compareTo, so NaN equals NaN while 0.0 and -0.0 differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Client) return false
        return id == other.id
                && other.balance.compareTo(balance) == 0
                && other.balanceEnabled == balanceEnabled
                && other.version == version
                && other.name == name
                && other.accountCode == accountCode
                && other.services == services
                && other.language == language
                && other.enableChat == enableChat
                && other.showCase == showCase
                && other.userName == userName
    }

    /**
     * Adds only a negative balance to sum, marks the client selected while sum is below zero, and
     * keeps the size of that amount in sumSelected. Example: sum 0 and balance -12.5 give sum
     * -12.5, selected true and sumSelected 12.5; balance 30 leaves sum 0, selected false and
     * sumSelected 0. Each call adds the balance again.
     */
    fun fixSum() {
        val sum = this.sum + min(balance, 0f)
        this.sum = sum
        selected = sum < 0
        if (this.selected) {
            this.sumSelected = sum * -1f
        } else {
            this.sumSelected = 0f
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(accountCode)
        dest.writeTypedList(services)
        dest.writeString(language)
        dest.writeString(shortName)
        dest.writeInt(serviceType)
        dest.writeString(email)
        dest.writeString(userName)
        dest.writeFloat(balance)
        dest.writeByte(if (balanceEnabled) 1 else 0)
        dest.writeInt(version)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeInt(enableChat)
        dest.writeFloat(sum)
        dest.writeFloat(sumSelected)
        dest.writeLong(showCase)
    }

    /**
     * Keeps the order of services, then the order of each service's accounts; a null services list
     * gives an empty list.
     */
    val allAccounts: List<MtcAccount>
        get() =// The accounts of all services, gathered into one list
            services?.mapNotNull { it.accounts }?.flatten() ?: emptyList()




    /**
     * A sum of exactly zero counts as non-negative and is shown in green.
     */
    @ColorInt
    fun getSumColor(context: Context) =
        ContextCompat.getColor(context, if (sum < 0f) R.color.textTitle else R.color.green)

     fun getSumString(context: Context): String {
         return context.getString(R.string.allSum, sum.toString())
     }


    /**
     * This is an overload, not Any.toString; its output follows the settings of the Gson passed
     * in.
     */
    fun toString(gson: Gson): String {
        return gson.toJson(this)
    }
}
