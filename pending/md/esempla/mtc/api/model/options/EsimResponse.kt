package md.esempla.mtc.api.model.options

import Y3.a_2
import Y3.c_2
import android.os.Parcel
import android.os.Parcelable

class EsimResponse : Parcelable {

    @c_2("goods_instance_id") @a_2
    var goodInstanceId: String? = null

    @c_2("vnt_key") @a_2
    var vntKey: String? = null

    @c_2("qrcode") @a_2
    var qrcode: String? = null

    @c_2("skucode") @a_2
    var skuCode: String? = null

    @c_2("enablechange") @a_2
    var enablechange: Int? = null

    @c_2("enablereverse") @a_2
    var enablereverse: Int? = null

    @c_2("email") @a_2
    var email: String? = null

    @c_2("qrcode_img") @a_2
    var qrcodeImg: String? = null

    constructor()

    constructor(parcel: Parcel) : this() {
        goodInstanceId = parcel.readString()
        vntKey = parcel.readString()
        qrcode = parcel.readString()
        skuCode = parcel.readString()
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
        parcel.writeValue(enablechange)
        parcel.writeValue(enablereverse)
        parcel.writeString(email)
        parcel.writeString(qrcodeImg)
    }

    companion object CREATOR : Parcelable.Creator<EsimResponse> {
        override fun createFromParcel(parcel: Parcel) = EsimResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<EsimResponse>(size)
    }

}
