/*
 * Gson-mapped, Parcelable entry of a number list, with a field-by-field comparison and companion
 * helpers that choose an icon, an edit text and a price label. In every helper a null entry means
 * an empty slot where a number can be added, and a non-null one means an existing number to
 * change.
 */
package md.esempla.mtc.api.model.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import images.orZero
import md.esempla.mtc.R

class CamaradNumber : Parcelable {

    @SerializedName("unit")
    @Expose
    var unit: String? = null

    @SerializedName("ffid")
    @Expose
    var ffId: Long = 0

    @SerializedName("ffnumber")
    @Expose
    var ffNumber: String? = null

    @SerializedName("accountid")
    @Expose
    var accountId: Long = 0

    @SerializedName("asid")
    @Expose
    var asId: Long = 0

    constructor()

    fun isEqualContents(t: CamaradNumber): Boolean {
        // unit must be non-null on both sides. ffId and asId are compared as plain values.
        val ffContents =
            unit != null && t.unit != null && unit == t.unit && t.ffId == ffId && t.asId == asId

        // ffNumber must also be non-null on both sides. So an entry with a null unit or ffNumber,
        // such as a blank one from CamaradInfo.validateNumbers, never equals anything, not even
        // itself.
        return ffNumber != null && t.ffNumber != null && ffNumber == t.ffNumber && accountId == t.accountId && ffContents
    }

    fun isEqualObjects(t: CamaradNumber): Boolean {
        return isEqualContents(t)
    }

    private constructor(parcel: Parcel) {
        // The read order must match writeToParcel: unit, ffId, ffNumber, accountId, asId.
        unit = parcel.readString()
        ffId = parcel.readLong()
        ffNumber = parcel.readString()
        accountId = parcel.readLong()
        asId = parcel.readLong()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(unit)
        dest.writeLong(ffId)
        dest.writeString(ffNumber)
        dest.writeLong(accountId)
        dest.writeLong(asId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CamaradNumber> {
            override fun createFromParcel(parcel: Parcel) = CamaradNumber(parcel)
            override fun newArray(size: Int) = arrayOfNulls<CamaradNumber>(size)
        }

        fun getActionButtonDrawable(number: CamaradNumber?): Int {
            return if (number == null)
                R.drawable.ic_add_circle_green
            else
                R.drawable.ic_successful_resend
        }

        /**
         * For an existing entry this returns its ffNumber, which may be null.
         */
        fun getEditText(number: CamaradNumber?, context: Context): String? {
            return if (number == null)
                context.getString(R.string.change_camarad_edit_text)
            else
                number.ffNumber
        }

        fun getPriceText(
            number: CamaradNumber?,
            context: Context,
            camaradInfo: CamaradInfo?
        ): String {
            // The price is first formatted into item_config_service_payment, and that result is
            // then formatted into the outer string. An empty slot uses addNumberPrice and an
            // existing one uses changeNumberPrice, each read from camaradInfo through orZero.
            return if (number == null)
                context.getString(
                    R.string.change_number_camarad_cost,
                    context.getString(
                        R.string.item_config_service_payment,
                        camaradInfo?.addNumberPrice.orZero().toString()
                    )
                )
            else
                context.getString(
                    R.string.change_number_cost,
                    context.getString(
                        R.string.item_config_service_payment,
                        camaradInfo?.changeNumberPrice.orZero().toString()
                    )
                )
        }

    }
}
