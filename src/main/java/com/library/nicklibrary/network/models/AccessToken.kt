/*
 * Holds an access token record that Gson reads from JSON and Android passes between components as
 * a Parcelable. The companion finds an account of this app's package type whose "user_id" user
 * data equals a numeric id. It then parses that account's "access_token" user data into an
 * AccessToken, and checkNonNull decides whether the result has every required field. These steps
 * chain: the Account from provideAccountFromID feeds provideFromAccount, whose result feeds
 * checkNonNull. Writing and reading the parcel must keep the same field order, and userData is
 * never parcelled.
 */
package com.library.nicklibrary.network.models

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonObject
import images.asLong
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccessToken : Parcelable {

    /**
     * Mapped from the JSON "client" key. Only this class or Gson reflection can set it, and it is
     * dropped when the token goes through a parcel.
     */
    @Expose
    @SerializedName("client")
    var userData: JsonObject? = null
        private set

    @Expose
    @SerializedName("token")
    var token: String? = null

    /**
     * Defaults to 0, which checkNonNull treats as missing; clientId behaves the same way.
     */
    @Expose
    @SerializedName("create_datetime")
    var createDatetime = 0L

    @Expose
    @SerializedName("hardware_id")
    var hardwareID: String? = null

    @Expose
    @SerializedName("client_id")
    var clientId = 0L

    @Expose
    @SerializedName("user_name")
    var userName: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    /**
     * Reads values in exactly the order writeToParcel writes them: token, createDatetime,
     * hardwareID, clientId, userName, name. Reordering either side shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        token = parcel.readString()
        createDatetime = parcel.readLong()
        hardwareID = parcel.readString()
        clientId = parcel.readLong()
        userName = parcel.readString()
        name = parcel.readString()
    }

    /**
     * Private, so outside code gets instances only through empty, the parcel constructor or Gson.
     */
    private constructor()

    /**
     * Compares userName, clientId, createDatetime and hardwareID only. Token and name are ignored,
     * so two tokens with different token strings still match.
     */
    fun isEqualContents(t : AccessToken) : Boolean {
        return userName == t.userName &&
                clientId == t.clientId &&
                createDatetime == t.createDatetime &&
                hardwareID == t.hardwareID
    }

    /**
     * Uses the same four-field comparison as isEqualContents.
     */
    fun isEqualObjects(t : AccessToken) : Boolean {
        return userName == t.userName &&
                clientId == t.clientId &&
                createDatetime == t.createDatetime &&
                hardwareID == t.hardwareID
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toString(gson: Gson): String {
        return gson.toJson(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeLong(createDatetime)
        dest.writeString(hardwareID)
        dest.writeLong(clientId)
        dest.writeString(userName)
        dest.writeString(name)
    }

    companion object {
        fun empty(): AccessToken {
            return AccessToken()
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AccessToken> {
            override fun createFromParcel(parcel: Parcel): AccessToken {
                return AccessToken(parcel)
            }

            override fun newArray(size: Int): Array<AccessToken?> {
                return arrayOfNulls(size)
            }
        }

        fun provideAccountFromID(
            index : Long,
            accountManager: AccountManager,
            context : Context
        ) : Account? {
            // Ids of zero or below return null without querying any accounts.
            if (index > 0) {
                try {
                    val accounts = accountManager.getAccountsByType(context.packageName)
                    for (account in accounts) {
                        val userId = accountManager.getUserData(account, "user_id")
                        // The digits-only regex runs before toLong. An all-digit id too large for
                        // Long still throws, and the empty catch then makes the whole lookup
                        // return null. The first matching account wins.
                        if (userId != null && userId.isNotEmpty() && userId.matches("^\\d+\$".toRegex()) && userId.toLong() == index) return account
                    }
                } catch (e : Exception) { }
            }
            return null
        }

        fun provideAccountFromID(
            index : String?,
            accountManager: AccountManager,
            context : Context
        ) : Account? {
            // Rejects null, empty and whitespace-only ids. Any exception inside the try, from
            // parsing or from the lookup, makes this return null.
            if (!index.isNullOrEmpty() && index.isNotBlank()) {
                try {
                    val num = index.asLong()
                    val accounts = accountManager.getAccountsByType(context.packageName)
                    for (account in accounts) {
                        val userId = accountManager.getUserData(account, "user_id")
                        if (userId != null && userId.isNotEmpty() && userId.matches("^\\d+\$".toRegex()) && userId.toLong() == num) return account
                    }
                } catch (e : Exception) { }
            }
            return null
        }

        fun provideFromAccount(
            account: Account?,
            accountManager: AccountManager,
            gson: Gson
        ): AccessToken? {
            var accessToken: AccessToken? = null

            if (account != null) {
                val jToken = accountManager.getUserData(
                    account,
                    "access_token"
                )
                // Missing or empty user data leaves the result null; a parse failure is logged and
                // also gives null.
                if (jToken != null && jToken != "") {
                    try {
                        accessToken = gson.fromJson(jToken, AccessToken::class.java)
                    } catch (e : Throwable) {
                        timber.log.Timber.tag("Util").d(e)
                    }
                }
            }

            return accessToken
        }

        /**
         * Example: a token with clientId 5 and createDatetime 0 fails, because both numbers must
         * be above zero. userName and name are not checked.
         */
        fun checkNonNull(token: AccessToken?) : Boolean {
            return token != null &&
                    token.token != null &&
                    token.token != "" &&
                    token.createDatetime > 0 &&
                    token.clientId > 0 &&
                    token.hardwareID != null &&
                    token.hardwareID != ""
        }
    }
}
