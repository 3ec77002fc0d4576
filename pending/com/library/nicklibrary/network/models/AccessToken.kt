package com.library.nicklibrary.network.models

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.j_2
import utils.asLong
import Y3.a_2
import Y3.c_2

class AccessToken : Parcelable {

    @a_2
    @c_2("client")
    var userData: j_2? = null
        private set

    @a_2
    @c_2("token")
    var token: String? = null

    @a_2
    @c_2("create_datetime")
    var createDatetime = 0L

    @a_2
    @c_2("hardware_id")
    var hardwareID: String? = null

    @a_2
    @c_2("client_id")
    var clientId = 0L

    @a_2
    @c_2("user_name")
    var userName: String? = null

    @a_2
    @c_2("name")
    var name: String? = null

    constructor(parcel: Parcel) : this() {
        token = parcel.readString()
        createDatetime = parcel.readLong()
        hardwareID = parcel.readString()
        clientId = parcel.readLong()
        userName = parcel.readString()
        name = parcel.readString()
    }

    private constructor()

    fun isEqualContents(t : AccessToken) : Boolean {
        return userName == t.userName &&
                clientId == t.clientId &&
                createDatetime == t.createDatetime &&
                hardwareID == t.hardwareID
    }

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
            if (index > 0) {
                try {
                    val accounts = accountManager.getAccountsByType(context.packageName)
                    for (account in accounts) {
                        val userId = accountManager.getUserData(account, "user_id")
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
                if (jToken != null && jToken != "") {
                    try {
                        accessToken = gson.fromJson(jToken, AccessToken::class.java)
                    } catch (e : Throwable) {
                        M6.a_2.a.o("Util").d(e)
                    }
                }
            }

            return accessToken
        }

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
