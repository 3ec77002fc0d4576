/*
 * Holds one tariff as Gson maps it from JSON and renders its amount and unit as localized text. It
 * is also Parcelable: the init block reads amount, unitType and tarifName in the same order
 * writeToParcel writes them, so the two lists must change together.
 */
package md.esempla.mtc.api.model.options

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.model.types.UnitType
import app.model.types.UnitTypes
import md.esempla.mtc.R

/**
 * The constructor is private, so outside code gets instances only through CREATOR, that is, from a
 * Parcel.
 */
class Tarif private constructor(`in`: Parcel) : Parcelable {

	@SerializedName("amount")
	@Expose
	var amount: String? = null

	@SerializedName("unit_type")
	@Expose
	var unitType: Int = 0

	@SerializedName("tarif_name")
	@Expose
	var tarifName: String? = null

	fun getAmount(context: Context): String {
		// Puts the raw amount string into the amount_mdl format; a null amount is passed through
		// unchanged.
		return context.getString(R.string.amount_mdl, amount)
	}

	fun unitType(context: Context): String {
		// Maps the numeric unitType through UnitTypes.fromValue; each matched unit gives its rate
		// string with an empty argument, and any other result returns "N/A".
		return when (UnitTypes.fromValue(unitType)) {
			UnitType.UNIT_SEC -> context.getString(R.string.rate_per_sec, "")
			UnitType.UNIT_MIN -> context.getString(R.string.rate_per_min, "")
			UnitType.UNIT_SMS -> context.getString(R.string.rate_per_sms, "")
			UnitType.UNIT_MB -> context.getString(R.string.rate_per_mb, "")
			UnitType.UNIT_KB -> context.getString(R.string.rate_per_kb, "")
			else -> {
				return "N/A"
			}
		}

	}

	/**
	 * Runs as the object is built, so the Parcel is consumed during construction.
	 */
	init {
		amount = `in`.readString()
		unitType = `in`.readInt()
		tarifName = `in`.readString()
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.amount)
		dest.writeInt(this.unitType)
		dest.writeString(this.tarifName)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<Tarif> = object : Parcelable.Creator<Tarif> {
			override fun createFromParcel(`in`: Parcel): Tarif {
				return Tarif(`in`)
			}

			override fun newArray(size: Int): Array<Tarif?> {
				return arrayOfNulls(size)
			}
		}
	}
}
