/*
 * Holds one tariff package read from JSON through the Gson annotations, plus a local expand flag
 * used for display, and passes it between Android components as a Parcelable. Display helpers use
 * a Context to turn the raw price and button code into text and a visibility value. The parcel
 * constructor must read fields in the same order that writeToParcel writes them, and the two spec
 * lists carry nested PackageSpec parcels.
 */
package md.esempla.mtc.api.model.account

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import md.esempla.mtc.R

@Suppress("BooleanMethodIsAlwaysInverted")
class MtcPackage : Parcelable {

    @SerializedName("product_code")
    @Expose
    var productCode: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("current_pack")
    @Expose
    var currentPack = false

    @SerializedName("price")
    @Expose
    var price = 0f

    @SerializedName("change_pack")
    @Expose
    var changePack = false

    @SerializedName("package_specs")
    @Expose
    var packageSpecs: List<PackageSpec>? = null

    @SerializedName("extra_specs")
    @Expose
    var extraSpecs: List<PackageSpec>? = null

    @SerializedName("remarks")
    @Expose
    var remarks: String? = null

    @SerializedName("button")
    @Expose
    var button: String? = null

    /**
     * Local display state only, with no SerializedName. It is still parcelled and compared in
     * isEqualContents, so toggling it makes two otherwise equal packages differ.
     */
    var expand = false

    fun getPrice(context: Context): String = context.getString(R.string.price_mdl_month, price)

    /**
     * Matches only when other has a non-null productCode, so two packages that both lack a code
     * never match. Name, price, specs and remarks are not compared.
     */
    fun isEqualContents(other: MtcPackage): Boolean = other.productCode != null &&
            productCode == other.productCode && other.changePack == changePack &&
            other.currentPack == currentPack && other.expand == expand &&
            other.button == button

    fun isEqualObjects(other: MtcPackage): Boolean = other.productCode != null &&
            productCode == other.productCode && other.changePack == changePack &&
            other.currentPack == currentPack && other.expand == expand &&
            other.button == button

    override fun describeContents(): Int = 0

    /**
     * Maps the server button code to a label: "1" gives cancel, "2" gives continue and "3" gives
     * select. Null or any other code, including "0", gives an empty string.
     */
    fun getButtonText(context: Context): String = when (button) {
        null -> ""
        "1" -> context.getString(android.R.string.cancel)
        "2" -> context.getString(R.string.continue_)
        "3" -> context.getString(R.string.select)
        else -> ""
    }

    /**
     * Only the exact code "0" hides the button. Null or an unknown code such as "5" leaves it
     * visible, showing the empty label from getButtonText.
     */
    val buttonVisibility: Int
        get() = if (button == "0") View.GONE else View.VISIBLE

    fun toggleExpand() {
        expand = !expand
    }

    private constructor(parcel: Parcel) {
        productCode = parcel.readString()
        name = parcel.readString()
        currentPack = parcel.readByte() != 0.toByte()
        price = parcel.readFloat()
        changePack = parcel.readByte() != 0.toByte()
        packageSpecs = parcel.createTypedArrayList(PackageSpec.CREATOR)
        extraSpecs = parcel.createTypedArrayList(PackageSpec.CREATOR)
        remarks = parcel.readString()
        button = parcel.readString()
        expand = parcel.readInt() == 1
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(productCode)
        parcel.writeString(name)
        parcel.writeByte(if (currentPack) 1.toByte() else 0.toByte())
        parcel.writeFloat(price)
        parcel.writeByte(if (changePack) 1.toByte() else 0.toByte())
        // A null list is written as a -1 length marker, which createTypedArrayList reads back as
        // null, so null and empty lists stay distinct across the round trip.
        parcel.writeTypedList(packageSpecs)
        parcel.writeTypedList(extraSpecs)
        parcel.writeString(remarks)
        parcel.writeString(button)
        parcel.writeInt(if (expand) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MtcPackage> = object : Parcelable.Creator<MtcPackage> {
            override fun createFromParcel(source: Parcel): MtcPackage = MtcPackage(source)

            override fun newArray(size: Int): Array<out MtcPackage?> = arrayOfNulls(size)
        }
    }

}
