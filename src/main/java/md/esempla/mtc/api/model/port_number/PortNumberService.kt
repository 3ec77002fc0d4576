/*
 * Describes one service tied to a port number, with charges, validity, grouping and popup text, as
 * mapped by Gson and sent between components as a Parcelable. Numeric fields are nullable Ints, so
 * writeToParcel uses writeValue and the Parcel constructor uses readValue, keeping a missing
 * number null instead of turning it into 0. Both sides handle the thirteen fields in the same
 * order and must stay aligned.
 */
package md.esempla.mtc.api.model.port_number

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field starts as null and is filled by Gson or by the Parcel constructor.
 */
class PortNumberService() : Parcelable {

	@SerializedName("service")
	@Expose
	var service: String? = null

	@SerializedName("countserv")
	@Expose
	var countserv: Int? = null

	@SerializedName("description")
	@Expose
	var description: String? = null

	@SerializedName("onetimecharge")
	@Expose
	var onetimecharge: Int? = null

	@SerializedName("onetimecharge_lp")
	@Expose
	var onetimechargeLp: String? = null

	@SerializedName("monthlycharge")
	@Expose
	var monthlycharge: Int? = null

	@SerializedName("valability")
	@Expose
	var valability: Int? = null

	@SerializedName("unit")
	@Expose
	var unit: String? = null

	@SerializedName("operation")
	@Expose
	var operation: String? = null

	@SerializedName("groupid")
	@Expose
	var groupid: Int? = null

	@SerializedName("groupname")
	@Expose
	var groupname: String? = null

	@SerializedName("gui_order")
	@Expose
	var guiOrder: Int? = null

	@SerializedName("popup_description")
	@Expose
	var popupDescription: String? = null

	constructor(`in`: Parcel) : this() {
		service = `in`.readString()
		// readValue returns the boxed value that writeValue stored, or null if null was written;
		// the safe cast as? Int also gives null for any value that is not an Int.
		countserv = `in`.readValue(Int::class.java.classLoader) as? Int
		description = `in`.readString()
		onetimecharge = `in`.readValue(Int::class.java.classLoader) as? Int
		onetimechargeLp = `in`.readString()
		monthlycharge = `in`.readValue(Int::class.java.classLoader) as? Int
		valability = `in`.readValue(Int::class.java.classLoader) as? Int
		unit = `in`.readString()
		operation = `in`.readString()
		groupid = `in`.readValue(Int::class.java.classLoader) as? Int
		groupname = `in`.readString()
		guiOrder = `in`.readValue(Int::class.java.classLoader) as? Int
		popupDescription = `in`.readString()
	}

	/**
	 * Compares all thirteen fields; for the nullable Ints == checks value equality and treats two
	 * nulls as equal.
	 */
	fun isEqualContents(t: PortNumberService): Boolean {
		return service == t.service
				&& countserv == t.countserv
				&& description == t.description
				&& onetimecharge == t.onetimecharge
				&& onetimechargeLp == t.onetimechargeLp
				&& monthlycharge == t.monthlycharge
				&& valability == t.valability
				&& unit == t.unit
				&& operation == t.operation
				&& groupid == t.groupid
				&& groupname == t.groupname
				&& guiOrder == t.guiOrder
				&& popupDescription == t.popupDescription
	}

	/**
	 * Compares eleven fields and leaves out countserv and onetimecharge, so two services that
	 * differ only in those are equal here but not in isEqualContents.
	 */
	fun isEqualObjects(t: PortNumberService): Boolean {
		return service == t.service
				&& description == t.description
				&& onetimechargeLp == t.onetimechargeLp
				&& monthlycharge == t.monthlycharge
				&& valability == t.valability
				&& unit == t.unit
				&& operation == t.operation
				&& groupid == t.groupid
				&& groupname == t.groupname
				&& guiOrder == t.guiOrder
				&& popupDescription == t.popupDescription
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(service)
		// writeValue tags each value with its type, so a null Int is stored as a null marker that
		// readValue restores as null.
		dest.writeValue(countserv)
		dest.writeString(description)
		dest.writeValue(onetimecharge)
		dest.writeString(onetimechargeLp)
		dest.writeValue(monthlycharge)
		dest.writeValue(valability)
		dest.writeString(unit)
		dest.writeString(operation)
		dest.writeValue(groupid)
		dest.writeString(groupname)
		dest.writeValue(guiOrder)
		dest.writeString(popupDescription)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<PortNumberService> = object : Parcelable.Creator<PortNumberService> {
			override fun createFromParcel(`in`: Parcel): PortNumberService {
				return PortNumberService(`in`)
			}

			override fun newArray(size: Int): Array<PortNumberService?> {
				return arrayOfNulls(size)
			}
		}
	}
}
