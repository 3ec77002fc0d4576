/*
 * Models one selectable service option parsed by Gson and derives the texts and View visibilities
 * shown for it. The operation string drives its state: activate and deactivate rewrite it, and the
 * switch, add button and count read it back. Objects pass between components as a Parcelable.
 * cloneThis yields a field-for-field copy that stays equal to the source under equals, which
 * covers every field including the UI flags, until either object changes.
 */
package md.esempla.mtc.api.model.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import md.esempla.mtc.R

class Option() : Parcelable {

    @Expose
    @SerializedName("operation")
    var operation: String? = null

    @Expose
    @SerializedName("unit")
    var unit: String? = null

    @Expose
    @SerializedName("valability")
    var valability: Int = 0

    @Expose
    @SerializedName("monthlycharge")
    var monthlyCharge = 0f

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("countserv")
    var countServ: Int = 0

    @Expose
    @SerializedName("service")
    var service: String? = null

    @Expose
    @SerializedName("groupid")
    var groupId: Int = 0

    @Expose
    @SerializedName("onetimecharge")
    var oneTimeCharge = 0f

    @Expose
    @SerializedName("gui_order")
    var guiOrder: Int = 0

    @Expose
    @SerializedName("enabletransferbdu")
    var enabletransferbdu: Int = 0

    @Expose
    @SerializedName("groupname")
    var groupName: String? = null

    var divider = false

    var selected = false

    /**
     * When set, getChargeText wraps the amount with the one-time amount string in both the monthly
     * and the one-time cases.
     */
    var lp = false

    @Expose
    @SerializedName("popup_description")
    var popupDescription: String? = null

    /**
     * Reads in the same order writeToParcel writes, including the three boolean flags stored as
     * one byte each; any change to one side must be mirrored in the other.
     */
    constructor(parcel: Parcel) : this() {
        operation = parcel.readString()
        unit = parcel.readString()
        valability = parcel.readInt()
        monthlyCharge = parcel.readFloat()
        description = parcel.readString()
        countServ = parcel.readInt()
        service = parcel.readString()
        groupId = parcel.readInt()
        oneTimeCharge = parcel.readFloat()
        guiOrder = parcel.readInt()
        enabletransferbdu = parcel.readInt()
        groupName = parcel.readString()
        divider = parcel.readByte() != 0.toByte()
        selected = parcel.readByte() != 0.toByte()
        // Any nonzero byte becomes true; writeToParcel only writes 0 or 1.
        lp = parcel.readByte().toFloat() != 0f
        popupDescription = parcel.readString()
    }

    fun isEqualContents(other: Any?): Boolean = isEqualContents(other as Option)

    fun isEqualObjects(other: Any?): Boolean = isEqualObjects(other as Option)

    /**
     * Both checks defer to equals, so they also report a difference when only selected, divider or
     * lp differ.
     */
    fun isEqualContents(t: Option): Boolean {
        return equals(t)
    }

    fun isEqualObjects(t: Option): Boolean {
        return equals(t)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(operation)
        parcel.writeString(unit)
        parcel.writeInt(valability)
        parcel.writeFloat(monthlyCharge)
        parcel.writeString(description)
        parcel.writeInt(countServ)
        parcel.writeString(service)
        parcel.writeInt(groupId)
        parcel.writeFloat(oneTimeCharge)
        parcel.writeInt(guiOrder)
        parcel.writeInt(enabletransferbdu)
        parcel.writeString(groupName)
        parcel.writeByte(if (divider) 1 else 0)
        parcel.writeByte(if (selected) 1 else 0)
        parcel.writeByte(if (lp) 1 else 0)
        parcel.writeString(popupDescription)
    }

    /**
     * Sets only five fields. The rest keep their defaults, such as a null unit and zero
     * valability, so the valability text is empty and the valability view is hidden.
     */
    constructor(
        operation: String?,
        description: String?,
        one_time_charge: Float,
        gui_order: Int,
        popup_description: String?
    ) : this() {
        this.operation = operation
        this.description = description
        this.oneTimeCharge = one_time_charge
        this.guiOrder = gui_order
        this.popupDescription = popup_description
    }

    /**
     * Used by cloneThis. It omits popupDescription and enabletransferbdu, which the caller must
     * set afterwards.
     */
    private constructor(
        operation: String?,
        unit: String?,
        valability: Int,
        monthly_charge: Float,
        description: String?,
        count_serv: Int,
        service: String?,
        group_id: Int,
        one_time_charge: Float,
        gui_order: Int,
        divider: Boolean,
        group_name: String?,
        lp: Boolean,
        selected: Boolean
    ) : this() {
        this.operation = operation
        this.unit = unit
        this.valability = valability
        this.monthlyCharge = monthly_charge
        this.description = description
        this.countServ = count_serv
        this.service = service
        this.groupId = group_id
        this.oneTimeCharge = one_time_charge
        this.guiOrder = gui_order
        this.divider = divider
        this.groupName = group_name
        this.lp = lp
        this.selected = selected
    }

    // Toggles the pending operation; countable "ADD" options increase their count instead
    fun activate() {
        // An ADD option never changes its operation here, and a null or unknown operation leaves
        // the object unchanged.
        when (operation) {
            "DEACTIVATE" -> operation = "ACTIVATE"
            "ACTIVATE" -> operation = "DEACTIVATE"
            "ADD" -> countServ++
        }
    }

    /**
     * Copies all sixteen fields into a new object, sharing the same string references, so the
     * clone equals the source until one of them changes.
     */
    fun cloneThis(): Option {
        return Option(
            operation, unit, valability, monthlyCharge, description,
            countServ, service, groupId, oneTimeCharge, guiOrder, divider,
            groupName, lp, selected
        ).also {
            // These two fields are not constructor arguments; without this block the clone would
            // differ from the source under equals.
            it.popupDescription = popupDescription
            it.enabletransferbdu = enabletransferbdu
        }
    }

    /**
     * Only an option in the DEACTIVATE state changes. ACTIVATE, ADD and null stay as they are,
     * unlike activate, which flips in both directions.
     */
    fun deactivate() {
        if ("DEACTIVATE" == operation) operation = "ACTIVATE"
    }

    /**
     * VISIBLE only for ADD options; GONE removes the button from the layout for every other
     * operation.
     */
    val addButtonVisibility: Int
        get() = if ("ADD" == operation) View.VISIBLE else View.GONE

    /**
     * Picks a template by which charge is positive. A monthlyCharge of 5.0 with an oneTimeCharge
     * of 0 gives the monthly template filled with "5.0". A monthlyCharge of 0 with 12.5 gives the
     * one-time template with "12.5". When both are positive, or both are zero or less, the text
     * reads not available. The lp flag decides which inner amount string wraps the number.
     */
    fun getChargeText(context: Context): String {
        val text: String

        if (lp) {
            text = if (monthlyCharge > 0 && oneTimeCharge <= 0) {
                context.getString(
                    R.string.option_charge_monthly, context.getString(
                        R.string.charge_one_time, java.lang.Float.toString(monthlyCharge)
                    )
                )
            } else if (monthlyCharge <= 0 && oneTimeCharge > 0) {
                context.getString(
                    R.string.option_charge_one_time, context.getString(
                        R.string.charge_one_time, java.lang.Float.toString(oneTimeCharge)
                    )
                )
            } else {
                context.getString(
                    R.string.option_charge_one_time, context.getString(
                        R.string.not_available
                    )
                )
            }
        } else {
            text = if (monthlyCharge > 0 && oneTimeCharge <= 0) {
                context.getString(
                    R.string.option_charge_monthly, context.getString(
                        R.string.charge_monthly, java.lang.Float.toString(monthlyCharge)
                    )
                )
            } else if (monthlyCharge <= 0 && oneTimeCharge > 0) {
                context.getString(
                    R.string.option_charge_one_time, context.getString(
                        R.string.charge_monthly, java.lang.Float.toString(oneTimeCharge)
                    )
                )
            } else {
                context.getString(
                    R.string.option_charge_one_time, context
                        .getString(R.string.not_available)
                )
            }
        }

        return text
    }

    /**
     * Always VISIBLE, so getDetailedDescription always starts with the charge text.
     */
    val chargeVisibility: Int
        get() = View.VISIBLE

    /**
     * The nullable equals returns false for a null operation, so only ADD options with at least
     * one item get the count string. For example, a countServ of 3 fills the template with 3.
     */
    fun getCountText(context: Context): String {
        return if (countServ > 0 && operation.equals("ADD")) context.getString(
            R.string.option_count_items,
            countServ,
        )
        else ""
    }

    /**
     * Uses INVISIBLE rather than GONE, so the row keeps the space of the count even while it is
     * hidden.
     */
    val countVisibility: Int
        get() = if (countServ > 0 && operation.equals("ADD"))
            View.VISIBLE else View.INVISIBLE

    /**
     * Joins the charge line, a description heading and the popup text with newlines, and falls
     * back to the default description when popupDescription is null.
     */
    fun getDetailedDescription(context: Context): String {
        return if (chargeVisibility == View.VISIBLE) (getChargeText(context)
                + "\n" + context.getString(R.string.description) + "\n"
                + (popupDescription ?: context.getString(R.string.default_description)))
        else (context.getString(R.string.description) + "\n"
                + (popupDescription ?: context.getString(R.string.default_description)))
    }

    /**
     * The switch is on only for DEACTIVATE; ACTIVATE, ADD, null or any other value all read as
     * off.
     */
    fun getSwitchState(): Boolean {
        when (operation) {
            "DEACTIVATE" -> return true
            "ADD" -> return false
            "ACTIVATE" -> return false
        }
        return false
    }

    /**
     * Only the toggle states ACTIVATE and DEACTIVATE show the switch; ADD options rely on
     * addButtonVisibility instead.
     */
    fun getSwitchVisibility(): Int {
        return when (operation) {
            "ADD" -> View.GONE
            "ACTIVATE", "DEACTIVATE" -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Exactly 1 shows the control; 0 or any other number hides it.
     */
    fun getTransferBduVisibility(): Int {
        return if (1 == enabletransferbdu) View.VISIBLE else View.GONE
    }

    /**
     * Needs a positive valability and a unit of H, D or M. For example, a valability of 30 with
     * unit D fills the template with 30 and the day unit string, while an unknown unit or zero
     * valability yields an empty string.
     */
    fun getValabilityText(context: Context): String {
        var text = ""
        if (valability > 0 && unit != null) text = when (unit) {
            "H" -> context.getString(
                R.string.option_valability,
                valability,
                context.getString(R.string.unit_h)
            )

            "D" -> context.getString(
                R.string.option_valability,
                valability,
                context.getString(R.string.unit_d)
            )

            "M" -> context.getString(
                R.string.option_valability,
                valability,
                context.getString(R.string.unit_m)
            )

            else -> ""
        }
        return text
    }

    fun getValabilityVisibility(): Int {
        return if (valability > 0) View.VISIBLE else View.GONE
    }

    /**
     * Requires the exact class, so an instance of a subclass never equals an Option. It compares
     * every field, including the parcel-only flags divider, selected and lp.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other?.javaClass != Option::class.java) {
            return false
        }
        val that = other as Option
        if (if (operation != null) operation != that.operation else that.operation != null) {
            return false
        }
        if (if (unit != null) unit != that.unit else that.unit != null) {
            return false
        }
        if (valability != that.valability) {
            return false
        }
        // The primitive float comparison treats 0.0 and -0.0 as equal, and two distinct objects
        // with a NaN charge as unequal.
        if (monthlyCharge != that.monthlyCharge) {
            return false
        }
        if (if (description != null) description != that.description else that.description != null) {
            return false
        }
        if (countServ != that.countServ) {
            return false
        }
        if (if (service != null) service != that.service else that.service != null) {
            return false
        }
        if (groupId != that.groupId) {
            return false
        }
        if (oneTimeCharge != that.oneTimeCharge) {
            return false
        }
        if (guiOrder != that.guiOrder) {
            return false
        }
        if (enabletransferbdu != that.enabletransferbdu) {
            return false
        }
        if (if (groupName != null) groupName != that.groupName else that.groupName != null) {
            return false
        }
        if (if (popupDescription != null) popupDescription != that.popupDescription else that.popupDescription != null) {
            return false
        }
        return if (divider != that.divider) {
            false
        } else if (selected != that.selected) {
            false
        } else lp == that.lp
    }

    /**
     * Folds the fields in with the multiply-by-31 step over the same fields that equals checks, so
     * equal options hash equally. Because operation, countServ and selected feed the hash, calling
     * activate or changing the selection alters the hash of an option already used as a set
     * element or map key.
     */
    override fun hashCode(): Int {
        var result = if (operation != null) operation.hashCode() else 0
        result = 31 * result + if (unit != null) unit.hashCode() else 0
        result = 31 * result + valability
        // Truncating the float keeps the hash consistent with equals: 2.3 and 2.7 both add 2, and
        // 0.0 and -0.0 both add 0.
        result = 31 * result + monthlyCharge.toInt()
        result = 31 * result + if (description != null) description.hashCode() else 0
        result = 31 * result + countServ
        result = 31 * result + if (service != null) service.hashCode() else 0
        result = 31 * result + groupId
        result = 31 * result + oneTimeCharge.toInt()
        result = 31 * result + guiOrder
        result = 31 * result + enabletransferbdu
        result = 31 * result + if (groupName != null) groupName.hashCode() else 0
        result = 31 * result + if (popupDescription != null) popupDescription.hashCode() else 0
        result = 31 * result + divider.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + lp.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Option> = object : Parcelable.Creator<Option> {
            override fun createFromParcel(parcel: Parcel): Option {
                return Option(parcel)
            }

            override fun newArray(size: Int): Array<Option?> {
                return arrayOfNulls(size)
            }
        }
    }
}
