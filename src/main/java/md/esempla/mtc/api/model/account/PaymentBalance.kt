/*
 * Holds a balance, a full balance, a count, and an account code and name read from JSON, and
 * parcels them between components.
 */
package md.esempla.mtc.api.model.account

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class PaymentBalance : Parcelable {

    @Expose
    @SerializedName("balance")
    var balance: Float = 0F

    @Expose
    @SerializedName("cnt")
    var count: Int = 0

    @Expose
    @SerializedName("fullbalance")
    var fullBalance: Float = 0F

    /**
     * Maps to maaccountcode and maaccountname. The property spelling differs from the keys, so the
     * SerializedName values must be kept if the properties are renamed.
     */
    @Expose
    @SerializedName("maaccountcode")
    var maacCountCode: String? = null

    @Expose
    @SerializedName("maaccountname")
    var maacCountName: String? = null

    /**
     * The only declared constructor reads a Parcel. It must read a float, the int, a float and
     * then the two strings, in the order writeToParcel writes them, or values shift into the wrong
     * fields.
     */
    private constructor(input: Parcel) {
        balance = input.readFloat()
        count = input.readInt()
        fullBalance = input.readFloat()
        maacCountCode = input.readString()
        maacCountName = input.readString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(balance)
        dest.writeInt(count)
        dest.writeFloat(fullBalance)
        dest.writeString(maacCountCode)
        dest.writeString(maacCountName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentBalance> = object : Parcelable.Creator<PaymentBalance> {
            override fun createFromParcel(source: Parcel): PaymentBalance {
                return PaymentBalance(source)
            }

            override fun newArray(size: Int): Array<PaymentBalance?> {
                return arrayOfNulls(size)
            }
        }
    }
}
