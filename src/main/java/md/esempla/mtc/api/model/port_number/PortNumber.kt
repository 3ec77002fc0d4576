/*
 * Carries one port-number record (ids, number, dates, service code, status, description) as Gson
 * reads it, and moves it between Android components as a Parcelable. The Parcel constructor reads
 * the eight fields in exactly the order writeToParcel writes them, two ints and then six strings,
 * so any added or reordered field must change in both. isEqualContents and isEqualObjects compare
 * the same eight fields with ==, so strings match by value and two nulls count as equal.
 */
package md.esempla.mtc.api.model.port_number

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The no-argument constructor leaves every field at its default, 0 or null, for Gson or callers to
 * fill in.
 */
class PortNumber() : Parcelable {

	@SerializedName("id")
	@Expose
	var id: Int = 0

	@SerializedName("accountid")
	@Expose
	var accountid: Int = 0

	@SerializedName("port_number")
	@Expose
	var portNumber: String? = null

	@SerializedName("register_date")
	@Expose
	var registerDate: String? = null

	@SerializedName("servicecode")
	@Expose
	var servicecode: String? = null

	@SerializedName("activate_date")
	@Expose
	var activateDate: String? = null

	@SerializedName("status")
	@Expose
	var status: String? = null

	@SerializedName("description")
	@Expose
	var description: String? = null

	/**
	 * Delegates to the empty constructor first, then overwrites the defaults with values from the
	 * Parcel.
	 */
	constructor(`in`: Parcel) : this() {
		id = `in`.readInt()
		accountid = `in`.readInt()
		portNumber = `in`.readString()
		registerDate = `in`.readString()
		servicecode = `in`.readString()
		activateDate = `in`.readString()
		status = `in`.readString()
		description = `in`.readString()
	}

	fun isEqualContents(t: PortNumber): Boolean {
		return id == t.id
				&& accountid == t.accountid
				&& portNumber == t.portNumber
				&& registerDate == t.registerDate
				&& servicecode == t.servicecode
				&& activateDate == t.activateDate
				&& status == t.status
				&& description == t.description
	}

	fun isEqualObjects(t: PortNumber): Boolean {
		return id == t.id
				&& accountid == t.accountid
				&& portNumber == t.portNumber
				&& registerDate == t.registerDate
				&& servicecode == t.servicecode
				&& activateDate == t.activateDate
				&& status == t.status
				&& description == t.description
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeInt(accountid)
		dest.writeString(portNumber)
		dest.writeString(registerDate)
		dest.writeString(servicecode)
		dest.writeString(activateDate)
		dest.writeString(status)
		dest.writeString(description)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<PortNumber> = object : Parcelable.Creator<PortNumber> {
			override fun createFromParcel(`in`: Parcel): PortNumber {
				return PortNumber(`in`)
			}

			override fun newArray(size: Int): Array<PortNumber?> {
				return arrayOfNulls(size)
			}
		}
	}

}
