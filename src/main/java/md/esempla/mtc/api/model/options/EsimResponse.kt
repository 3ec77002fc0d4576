/*
 * Gson-mapped, Parcelable eSIM result carrying instance and key ids, QR code data, an SKU, an
 * email and two nullable integer flags. Both equality methods compare all eight fields. The Parcel
 * constructor reads them in the exact order writeToParcel writes them.
 */
package md.esempla.mtc.api.model.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class EsimResponse : Parcelable {

    @SerializedName("goods_instance_id") @Expose
    var goodInstanceId: String? = null

    @SerializedName("vnt_key") @Expose
    var vntKey: String? = null

    @SerializedName("qrcode") @Expose
    var qrcode: String? = null

    @SerializedName("skucode") @Expose
    var skuCode: String? = null

    @SerializedName("enablechange") @Expose
    var enablechange: Int? = null

    @SerializedName("enablereverse") @Expose
    var enablereverse: Int? = null

    @SerializedName("email") @Expose
    var email: String? = null

    @SerializedName("qrcode_img") @Expose
    var qrcodeImg: String? = null

    constructor()

    /**
     * Delegates to the no-argument constructor, then overwrites every field from the Parcel.
     */
    constructor(parcel: Parcel) : this() {
        goodInstanceId = parcel.readString()
        vntKey = parcel.readString()
        qrcode = parcel.readString()
        skuCode = parcel.readString()
        // readValue pairs with writeValue, so a null flag survives the round trip. as? Int yields
        // null if the stored value is not an Int.
        enablechange = parcel.readValue(Int::class.java.classLoader) as? Int
        enablereverse = parcel.readValue(Int::class.java.classLoader) as? Int
        email = parcel.readString()
        qrcodeImg = parcel.readString()
    }

    fun isEqualContents(t: EsimResponse): Boolean {
        return qrcode == t.qrcode && enablereverse == t.enablereverse &&
                goodInstanceId == t.goodInstanceId && qrcodeImg == t.qrcodeImg && email == t.email &&
                enablechange == t.enablechange && skuCode == t.skuCode && vntKey == t.vntKey
    }

    fun isEqualObjects(t: EsimResponse): Boolean {
        return qrcode == t.qrcode && enablereverse == t.enablereverse &&
                goodInstanceId == t.goodInstanceId && qrcodeImg == t.qrcodeImg && email == t.email &&
                enablechange == t.enablechange && skuCode == t.skuCode && vntKey == t.vntKey
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goodInstanceId)
        parcel.writeString(vntKey)
        parcel.writeString(qrcode)
        parcel.writeString(skuCode)
        // writeValue is used instead of writeInt because the flags are nullable. It stores a type
        // tag together with the value.
        parcel.writeValue(enablechange)
        parcel.writeValue(enablereverse)
        parcel.writeString(email)
        parcel.writeString(qrcodeImg)
    }

    /**
     * The companion object is itself the creator. Kotlin stores it in a static field named CREATOR
     * on the class, which is where Parcelable lookup finds it.
     */
    companion object CREATOR : Parcelable.Creator<EsimResponse> {
        override fun createFromParcel(parcel: Parcel) = EsimResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<EsimResponse>(size)
    }

}
