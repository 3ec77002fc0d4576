/*
 * Holds a general server reply that Gson fills from JSON, and lets it travel between Android
 * components as a Parcelable. Gson maps the JSON keys to the fields. writeToParcel and the private
 * Parcel constructor must write and read the fields in exactly the same order, because a Parcel
 * stores no field names. isOK gives callers a single success check on the text status.
 */
package md.esempla.mtc.api.model.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class GeneralResponse : Parcelable{
    @SerializedName("imsi")
    @Expose
    var imsi: String? = null

    @SerializedName("phone")
    @Expose
    var phone: String? = null

    @SerializedName("EMAIL")
    @Expose
    var email: String? = null

    @SerializedName("USERNAME")
    @Expose
    var username: String? = null

    /**
     * "STATUS" and the lower-case "status" below are different keys, because Gson matches names
     * case-sensitively; the text form lands here, and the integer form lands in statusL.
     */
    @SerializedName("STATUS")
    @Expose
    var status: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("status")
    @Expose
    var statusL: Int = 0

    @SerializedName("activateprice")
    @Expose
    var activatePrice: Int = 0

    @SerializedName("key_timeout")
    @Expose
    var keyTimeout: Int = 0

    @SerializedName("key")
    @Expose
    var key: String? = null

    @SerializedName("CONTACTPHONE")
    @Expose
    var contactPhone: String? = null

    @SerializedName("VERIFY_MSG")
    @Expose
    var verifyMSG: String? = null

    @SerializedName("feedback")
    @Expose
    var feedback: Boolean = false

    @SerializedName("uuid")
    @Expose
    var uuid: String? = null

    @SerializedName("question")
    @Expose
    var question: String? = null

    /**
     * Only "OK" or "ok" count as success, so "Ok" or a null status gives false; the integer
     * statusL plays no part.
     */
    fun isOK(): Boolean {
        return status == "OK" || status == "ok"
    }


    override fun describeContents(): Int {
        return 0
    }

    // imsi and phone are not part of the parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.email)
        dest.writeString(this.username)
        dest.writeString(this.status)
        dest.writeString(this.message)
        dest.writeInt(this.statusL)
        dest.writeInt(this.activatePrice)
        dest.writeInt(this.keyTimeout)
        dest.writeString(this.key)
        dest.writeString(this.contactPhone)
        dest.writeString(this.verifyMSG)
        // The Boolean is stored as an int, 1 for true and 0 for false; the constructor turns only
        // 1 back into true.
        dest.writeInt(if (this.feedback){
            1
        }else{
            0
        })
        dest.writeString(this.uuid)
        dest.writeString(this.question)
    }

    /**
     * Reads in the same order that writeToParcel writes; imsi and phone are left at their null
     * defaults.
     */
    private constructor(parcel: Parcel) {
        this.email = parcel.readString()
        this.username = parcel.readString()
        this.status = parcel.readString()
        this.message = parcel.readString()
        this.statusL = parcel.readInt()
        this.activatePrice = parcel.readInt()
        this.keyTimeout = parcel.readInt()
        this.key = parcel.readString()
        this.contactPhone = parcel.readString()
        this.verifyMSG = parcel.readString()
        this.feedback = parcel.readInt() == 1
        this.uuid = parcel.readString()
        this.question = parcel.readString()
    }

    /**
     * No-argument constructor for creating instances directly; Gson also calls it when it builds
     * an object from JSON.
     */
    constructor()

    companion object {
        // @JvmField exposes CREATOR as a static field, which the Android framework looks up by
        // name when it rebuilds instances from a Parcel.
        @JvmField
        val CREATOR: Parcelable.Creator<GeneralResponse> = object : Parcelable.Creator<GeneralResponse> {
            override fun createFromParcel(parcel: Parcel): GeneralResponse {
                return GeneralResponse(parcel)
            }

            override fun newArray(size: Int): Array<GeneralResponse?> {
                return arrayOfNulls(size)
            }
        }
    }


}
