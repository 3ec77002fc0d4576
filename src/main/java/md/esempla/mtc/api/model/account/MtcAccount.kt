/*
 * Models one subscriber account that Gson fills from JSON by the SerializedName keys, and that
 * Android passes between components as a Parcelable. Most fields are Int switches for single
 * services, alongside the account id, service type, level, phone number, name and a Long showcase
 * value. The parcel constructor and writeToParcel walk the same 31 fields in the same order, so a
 * field added to one must go into the other at the same position. Three kinds of sameness coexist:
 * isEqualObjects matches on accountId alone, isEqualContents also needs the phone number, and
 * equals compares field by field.
 */
package md.esempla.mtc.api.model.account

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * The Int switches read 0 when the object comes from the four-argument constructor. The code here
 * only stores, parcels and compares them.
 */
class MtcAccount : Parcelable {

    /**
     * ID contract
     */
    @Expose
    @SerializedName("account_id")
    var accountId: Long = 0

    /**
     * Service type
     */
    @Expose
    @SerializedName("service_type")
    var serviceType: Int = 0

    /**
     * Service category
     */
    @Expose
    @SerializedName("account_level")
    var accountLevel: Int = 0

    /**
     * Msisdn
     */
    @Expose
    @SerializedName("phone_number")
    var phoneNumber: String? = null

    /**
     * Activate shared subscription
     */
    @Expose
    @SerializedName("enable_camarad")
    var enableCamarad: Int = 0

    /**
     * Activate uTalk service
     */
    @Expose
    @SerializedName("enable_utalk")
    var enableUTalk: Int = 0

    /**
     * Enable shared data between numbers
     */
    @Expose
    @SerializedName("enable_multiscreen")
    var enableMultiScreen: Int = 0

    /**
     * Activate service roaming
     */
    @Expose
    @SerializedName("enable_roaming")
    var enableRoaming: Int = 0

    /**
     * Activate loyalty program service
     */
    @Expose
    @SerializedName("enableLoialityPoint")
    var enableLoialityPoint: Int = 0

    /**
     * Activation of the service of change of tariff plans and subscription to services
     */
    @Expose
    @SerializedName("enable_change_pack")
    var enableChangePack: Int = 0

    /**
     * Enable service monitoring transactions
     */
    @Expose
    @SerializedName("enable_transactions")
    var enableTransactions: Int = 0

    /**
     * Activate service statistics
     */
    @Expose
    @SerializedName("enable_statistics")
    var enableStatistics: Int = 0

    /**
     * Activate service configuration invoices
     */
    @Expose
    @SerializedName("enable_invoice_settings")
    var enableInvoiceSettings: Int = 0

    /**
     * Enable service Order eSIM
     */
    @Expose
    @SerializedName("enableESIM")
    var enableEsim: Int = 0

    /**
     * Activate service ONE Number
     */
    @Expose
    @SerializedName("enableONENumber")
    var enableOneNumber: Int = 0

    /**
     * Activate service Transfer balance between msisdn's
     */
    @Expose
    @SerializedName("balance_enabled")
    var enableTransferBalance: Int = 0

    /**
     * Activate service Transfer BDU
     */
    @Expose
    @SerializedName("enableTransferBDU")
    var enableTransferBDU: Int = 0

    /**
     * Activate service port a friend
     */
    @Expose
    @SerializedName("enablePortAFriend")
    var enablePortAFriend: Int = 0

    /**
     * Activate service Chat
     */
    @Expose
    @SerializedName("enableChat")
    var enableChat: Int = 0

    /**
     * Activate service Request
     */
    @Expose
    @SerializedName("enableCerere")
    var enableCerere: Int = 0

    /**
     * Activate service Claims
     */
    @Expose
    @SerializedName("enableIssue")
    var enableIssue: Int = 0

    /**
     * Activate service Gift
     */
    @Expose
    @SerializedName("enableGift")
    var enableGift: Int = 0

    /**
     * Activate service Survey
     */
    @Expose
    @SerializedName("enableSurvey")
    var enableSurvey: Int = 0

    /**
     * Activate service Match
     */
    @Expose
    @SerializedName("enableMatches")
    var enableMatches: Int = 0

    /**
     * Activate service Quiz
     */
    @Expose
    @SerializedName("enableQuiz")
    var enableQuiz: Int = 0

    /**
     * Activate service Challenge
     */
    @Expose
    @SerializedName("enableChallenge")
    var enableChallenge: Int = 0

    /**
     * Activate service Good Inst
     */
    @Expose
    @SerializedName("enableGoodInst")
    var enableGoodInst: Int = 0

    /**
     * Enable update account name
     */
    @Expose
    @SerializedName("enableUpdateAccountName")
    var enableUpdateAccountName: Int = 0

    /**
     * name an account
     */
    @Expose
    @SerializedName("sa_name")
    var saName: String? = null

    /**
     * chat showcase
     */

    @Expose
    @SerializedName("chat_showcase")
    var showCase: Long = 0

    /**
     * enable or disable documents
     */

    @Expose
    @SerializedName("enableDocuments")
    var enableDocuments: Int = 0

    /**
     * Rebuilds an account from a parcel written by writeToParcel. A Parcel carries no field names,
     * so each read must use the same type and position as its write; a readInt where writeLong was
     * used would shift every later value.
     */
    internal constructor(parcel: Parcel) {
        accountId = parcel.readLong()
        serviceType = parcel.readInt()
        accountLevel = parcel.readInt()
        // phoneNumber, and saName further down, can come back null, because writeString accepts
        // null and readString returns it.
        phoneNumber = parcel.readString()
        enableCamarad = parcel.readInt()
        enableUTalk = parcel.readInt()
        enableMultiScreen = parcel.readInt()
        enableRoaming = parcel.readInt()
        enableLoialityPoint = parcel.readInt()
        enableChangePack = parcel.readInt()
        enableTransactions = parcel.readInt()
        enableStatistics = parcel.readInt()
        enableInvoiceSettings = parcel.readInt()
        enableEsim = parcel.readInt()
        enableOneNumber = parcel.readInt()
        enableTransferBalance = parcel.readInt()
        enableTransferBDU = parcel.readInt()
        enablePortAFriend = parcel.readInt()
        enableChat = parcel.readInt()
        enableCerere = parcel.readInt()
        enableIssue = parcel.readInt()
        enableGift = parcel.readInt()
        enableSurvey = parcel.readInt()
        enableMatches = parcel.readInt()
        enableQuiz = parcel.readInt()
        enableChallenge = parcel.readInt()
        enableGoodInst = parcel.readInt()
        enableUpdateAccountName = parcel.readInt()
        saName = parcel.readString()
        // showCase is a Long, so it needs readLong to match the writeLong. The final read,
        // enableDocuments, pairs with the final write.
        showCase = parcel.readLong()
        enableDocuments = parcel.readInt()
    }

    /**
     * Builds an account from the four identity values only, so every switch stays 0, saName stays
     * null and showCase stays 0. The parameter names follow the JSON keys, not the properties.
     */
    constructor(
        account_id: Long,
        serviceType: Int,
        account_level: Int,
        phone_number: String?
    ) {
        this.accountId = account_id
        this.serviceType = serviceType
        this.accountLevel = account_level
        this.phoneNumber = phone_number
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in the exact order the parcel constructor reads them: the Long id, two
     * Ints and a String, then the 24 Int switches, then the name, the Long showcase value and the
     * documents switch.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(accountId)
        dest.writeInt(serviceType)
        dest.writeInt(accountLevel)
        dest.writeString(phoneNumber)
        dest.writeInt(enableCamarad)
        dest.writeInt(enableUTalk)
        dest.writeInt(enableMultiScreen)
        dest.writeInt(enableRoaming)
        dest.writeInt(enableLoialityPoint)
        dest.writeInt(enableChangePack)
        dest.writeInt(enableTransactions)
        dest.writeInt(enableStatistics)
        dest.writeInt(enableInvoiceSettings)
        dest.writeInt(enableEsim)
        dest.writeInt(enableOneNumber)
        dest.writeInt(enableTransferBalance)
        dest.writeInt(enableTransferBDU)
        dest.writeInt(enablePortAFriend)
        dest.writeInt(enableChat)
        dest.writeInt(enableCerere)
        dest.writeInt(enableIssue)
        dest.writeInt(enableGift)
        dest.writeInt(enableSurvey)
        dest.writeInt(enableMatches)
        dest.writeInt(enableQuiz)
        dest.writeInt(enableChallenge)
        dest.writeInt(enableGoodInst)
        dest.writeInt(enableUpdateAccountName)
        dest.writeString(saName)
        dest.writeLong(showCase)
        dest.writeInt(enableDocuments)
    }

    /**
     * Both Any? overloads cast unchecked, so a null or a non-MtcAccount argument throws rather
     * than returning false. An MtcAccount argument goes on to the typed overload.
     */
    fun isEqualContents(o: Any?): Boolean {
        return isEqualContents(o as MtcAccount)
    }

    fun isEqualObjects(o: Any?): Boolean {
        return isEqualObjects(o as MtcAccount)
    }

    /**
     * Counts as the same account when both the id and the phone number match. Phone numbers
     * compare with Kotlin ==, so two nulls are equal. Example: two objects with id 5 and different
     * phones give false here but true from isEqualObjects.
     */
    fun isEqualContents(t: MtcAccount): Boolean {
        if (t.accountId != this.accountId || t.phoneNumber != this.phoneNumber) {
            return false
        }
        return true
    }

    /**
     * A looser match on accountId alone, ignoring the phone number, the name and the switches.
     */
    fun isEqualObjects(t: MtcAccount): Boolean {
        if (t.accountId != this.accountId) {
            return false
        }
        return true
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MtcAccount> = object : Parcelable.Creator<MtcAccount> {
            override fun createFromParcel(parcel: Parcel): MtcAccount {
                return MtcAccount(parcel)
            }

            override fun newArray(size: Int): Array<MtcAccount?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Value equality over the identity fields, the switches, the phone, the name and showCase. It
     * is stricter than isEqualContents: two objects for the same account that differ in one switch
     * are not equal here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // After this check Kotlin smart-casts other to MtcAccount, so the comparisons below read
        // its fields without a cast. A null other also fails here.
        if (other !is MtcAccount) return false
        if (accountId != other.accountId) return false
        if (serviceType != other.serviceType) return false
        if (accountLevel != other.accountLevel) return false
        if (enableCamarad != other.enableCamarad) return false
        if (enableUTalk != other.enableUTalk) return false
        if (enableMultiScreen != other.enableMultiScreen) return false
        if (enableRoaming != other.enableRoaming) return false
        if (enableLoialityPoint != other.enableLoialityPoint) return false
        if (enableChangePack != other.enableChangePack) return false
        if (enableTransactions != other.enableTransactions) return false
        if (enableStatistics != other.enableStatistics) return false
        if (enableInvoiceSettings != other.enableInvoiceSettings) return false
        if (enableEsim != other.enableEsim) return false
        if (enableOneNumber != other.enableOneNumber) return false
        if (enableTransferBalance != other.enableTransferBalance) return false
        if (enableTransferBDU != other.enableTransferBDU) return false
        if (enablePortAFriend != other.enablePortAFriend) return false
        if (enableChat != other.enableChat) return false
        if (enableCerere != other.enableCerere) return false
        if (enableIssue != other.enableIssue) return false
        if (enableGift != other.enableGift) return false
        if (enableSurvey != other.enableSurvey) return false
        if (enableMatches != other.enableMatches) return false
        if (enableQuiz != other.enableQuiz) return false
        if (enableChallenge != other.enableChallenge) return false
        if (enableGoodInst != other.enableGoodInst) return false
        if (enableUpdateAccountName != other.enableUpdateAccountName) return false
        // The strings come last. == on String? calls equals and treats two nulls as equal.
        if (phoneNumber != other.phoneNumber) return false
        if (saName != other.saName) return false
        if (showCase != other.showCase) return false
        return true
    }

    /**
     * A constant hash keeps the equals/hashCode contract, since equal objects always share a code.
     * Hash-based collections then tell accounts apart only through equals.
     */
    override fun hashCode(): Int {
        return 0
    }
}
