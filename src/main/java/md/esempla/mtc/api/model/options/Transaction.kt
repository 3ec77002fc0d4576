/*
 * Holds one payment record parsed by Gson and passed between components as a Parcelable, with
 * helpers that format the amount and bank for display. The payDate getter trims the stored value
 * to its date part, and every read goes through it, including writeToParcel and the equality
 * checks, so only that part travels in a parcel or counts in comparisons.
 */
package md.esempla.mtc.api.model.options

import md.esempla.mtc.R
import timber.log.Timber
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import images.orZero

class Transaction(`in`: Parcel) : Parcelable {

	@SerializedName("amount")
	@Expose
	var amount: Float = 0f

	@SerializedName("paytype")
	@Expose
	var payType: String? = null

	@SerializedName("bank")
	@Expose
	var bank: String? = null

	@SerializedName("paydate")
	@Expose
	var payDate: String? = null
		get() {
			// Only the date part, up to the first space
			var date: String? = null
			try {
				val value = field
				if (value != null) {
					// substringBefore returns the whole value when it has no space, so "abc def"
					// gives "abc" and "abcdef" stays "abcdef".
					date = value.substringBefore(" ")
				}
			} catch (th: Throwable) {
				Timber.tag("Util").d(th)
			}
			// A null stored value, or a failure logged above, yields "" rather than null.
			return date ?: ""
		}

	/**
	 * The read order must match writeToParcel: amount, payType, bank, payDate.
	 */
	init {
		this.amount = `in`.readFloat()
		payType = `in`.readString()
		bank = `in`.readString()
		payDate = `in`.readString()
	}

	override fun describeContents(): Int {
		return 0
	}

	fun isEqualContents(t: Transaction): Boolean {
		return amount == t.amount
				&& (bank == t.bank)
				&& (payDate == t.payDate)
				&& (payType == t.payType)
	}

	fun isEqualObjects(t: Transaction): Boolean {
		return amount == t.amount
				&& (bank == t.bank)
				&& (payDate == t.payDate)
				&& (payType == t.payType)
	}

	fun getAmountString(context: Context): String {
		// amount is a Float, so toString gives forms such as "10.0" for 10f.
		return context.getString(R.string.amount_mdl, amount.toString())
	}

	fun getBankText(context: Context): String {
		return getBankTextInternal(bank, context)
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeFloat(amount)
		dest.writeString(payType)
		dest.writeString(bank)
		dest.writeString(payDate)
	}

	private fun getBankTextInternal(entity: String?, context: Context): String {
		var entity: String? = entity
		// Treats null, the literal text "null" and the empty string alike, replacing each with a
		// string from the context.
		if (entity == null || "null" == entity || "" == entity) {
			entity = context.getString(2131886769)
		}
		return entity
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<Transaction> = object : Parcelable.Creator<Transaction> {
			override fun createFromParcel(source: Parcel): Transaction {
				return Transaction(source)
			}

			override fun newArray(size: Int): Array<Transaction?> {
				return arrayOfNulls(size)
			}
		}
	}
}
