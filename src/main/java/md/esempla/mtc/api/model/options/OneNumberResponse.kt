/*
 * Holds one Gson-parsed response of five nullable strings and turns its status code into
 * show-or-hide decisions for buttons and texts. The object travels between Android components as a
 * Parcelable, so writeToParcel and the Parcel constructor must keep the same field order. Several
 * checks treat the literal text "null" the same as a missing value.
 */
package md.esempla.mtc.api.model.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class OneNumberResponse() : Parcelable {

    @Expose
    @SerializedName("sharedstatus")
    var sharedstatus: String? = null

    @Expose
    @SerializedName("sharedaccountid")
    var sharedaccountid: String? = null

    @Expose
    @SerializedName("sharedproduct")
    var sharedproduct: String? = null

    @Expose
    @SerializedName("tariff_desc")
    var tariff_desc: String? = null

    @Expose
    @SerializedName("confirmation_text")
    var confirmation_text: String? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every value into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        sharedstatus = parcel.readString()
        sharedaccountid = parcel.readString()
        sharedproduct = parcel.readString()
        tariff_desc = parcel.readString()
        confirmation_text = parcel.readString()
    }

    /**
     * The cast selects the typed overload below; a null argument or an object of any other class
     * makes the cast throw instead of returning false.
     */
    fun isEqualContents(other: Any?): Boolean = isEqualContents(other as OneNumberResponse)

    fun isEqualObjects(other: Any?): Boolean = isEqualObjects(other as OneNumberResponse)

    fun isEqualContents(t: OneNumberResponse): Boolean {
        return sharedstatus == t.sharedstatus
            && sharedproduct == t.sharedproduct
            && sharedaccountid == t.sharedaccountid
            && tariff_desc == t.tariff_desc
            && confirmation_text == t.confirmation_text
    }

    fun isEqualObjects(t: OneNumberResponse): Boolean {
        return sharedstatus == t.sharedstatus
            && sharedproduct == t.sharedproduct
            && sharedaccountid == t.sharedaccountid
            && tariff_desc == t.tariff_desc
            && confirmation_text == t.confirmation_text
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The activate button shows for no status, the text "null" or "C". Status "A" instead shows
     * the disable and QR buttons, "S" shows only disable, and "N" shows only QR.
     */
    fun showActivateBtn(): Boolean = sharedstatus == null || sharedstatus == "null" || sharedstatus == "C"

    fun showConfirmationText(): Boolean = confirmation_text != null && confirmation_text != "null"

    fun showDisableBtn(): Boolean = sharedstatus == "A" || sharedstatus == "S"

    fun showQrBtn(): Boolean = sharedstatus == "A" || sharedstatus == "N"

    fun hasTariffDescription(): Boolean = tariff_desc != null && tariff_desc != "null"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sharedstatus)
        parcel.writeString(sharedaccountid)
        parcel.writeString(sharedproduct)
        parcel.writeString(tariff_desc)
        parcel.writeString(confirmation_text)
    }

    /**
     * Because the companion object is named CREATOR, the class gets the static CREATOR field that
     * Parcelable unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<OneNumberResponse> {
        override fun createFromParcel(parcel: Parcel): OneNumberResponse {
            return OneNumberResponse(parcel)
        }

        override fun newArray(size: Int): Array<OneNumberResponse?> {
            return arrayOfNulls(size)
        }
    }
}
