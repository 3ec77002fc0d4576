package md.esempla.mtc.api.model.options

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.model.types.UnitType
import app.model.types.UnitTypes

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
		return context.getString(2131886148, amount)
	}

	fun unitType(context: Context): String {
		return when (UnitTypes.fromValue(unitType)) {
			UnitType.UNIT_SEC -> context.getString(2131886849, "")
			UnitType.UNIT_MIN -> context.getString(2131886540, "")
			UnitType.UNIT_SMS -> context.getString(2131886879, "")
			UnitType.UNIT_MB -> context.getString(2131886530, "")
			UnitType.UNIT_KB -> context.getString(2131886454, "")
			else -> {
				return "N/A"
			}
		}

	}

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
