/*
 * Models a record and its nested Details rows, which Gson fills from JSON and which can be passed
 * through an Android Parcel. For each class, the Parcel constructor reads fields in exactly the
 * order writeToParcel writes them. Nested Details are rebuilt through Details.CREATOR. Each class
 * has two comparisons: isEqualObjects checks only key fields, and isEqualContents checks a wider
 * set, so a caller can tell the same record apart from an unchanged one. resolveTypeIcon turns
 * goodType into an icon.
 */
package md.esempla.mtc.api.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import md.esempla.mtc.R

class Installment : Parcelable {

    @SerializedName("goodid")
    @Expose
    var goodID: Int = 0

    @SerializedName("good_model")
    @Expose
    var goodModel: String? = null

    @SerializedName("good_type")
    @Expose
    var goodType: Int = 0

    @SerializedName("good_type_descr")
    @Expose
    var goodTypeDesc: String? = null

    @SerializedName("assigned_date")
    @Expose
    var assignedDate: String? = null

    @SerializedName("next_possible_buy")
    @Expose
    var nextPossibleBuy: String? = null

    @SerializedName("rate_achitate")
    @Expose
    var ratesPayed: Int = 0

    @SerializedName("luni_ramase")
    @Expose
    var monthsRemain: Int = 0

    @SerializedName("rata_lunara")
    @Expose
    var monthlyRate: Int = 0

    @SerializedName("rata_ramasa")
    @Expose
    var rateRemain: Int = 0

    @SerializedName("details")
    @Expose
    var details: List<Details>? = null

    /**
     * The argument must be an Installment, because the cast throws ClassCastException otherwise.
     * After the cast, the call resolves to the typed overload rather than recursing.
     */
    fun isEqualContents(o: Any): Boolean {
        return isEqualContents(o as Installment)
    }

    fun isEqualObjects(o: Any): Boolean {
        return isEqualObjects(o as Installment)
    }

    /**
     * Compares nine scalar fields. rateRemain and details are not compared, so records that differ
     * only there count as equal contents.
     */
    fun isEqualContents(t: Installment): Boolean {
        return goodID == t.goodID
                && goodModel == t.goodModel
                && goodType == t.goodType
                && goodTypeDesc == t.goodTypeDesc
                && assignedDate == t.assignedDate
                && nextPossibleBuy == t.nextPossibleBuy
                && ratesPayed == t.ratesPayed
                && monthsRemain == t.monthsRemain
                && monthlyRate == t.monthlyRate
    }

    /**
     * For example, goodID 7 with TYPE_TV and goodID 7 with TYPE_PHONE are different objects, even
     * though their IDs match.
     */
    fun isEqualObjects(t: Installment): Boolean {
        return goodID == t.goodID
                && goodType == t.goodType
    }

    /**
     * Reordering any read here or any write in writeToParcel shifts every later field and misreads
     * the rest of the Parcel.
     */
    constructor(parcel: Parcel) {
        goodID = parcel.readInt()
        goodModel = parcel.readString()
        goodType = parcel.readInt()
        goodTypeDesc = parcel.readString()
        assignedDate = parcel.readString()
        nextPossibleBuy = parcel.readString()
        ratesPayed = parcel.readInt()
        monthsRemain = parcel.readInt()
        monthlyRate = parcel.readInt()
        rateRemain = parcel.readInt()
        details = parcel.createTypedArrayList(Details.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Drawable resource ids for the good type icons
    fun resolveTypeIcon(): Int {
        // A value outside 0..5, such as 9, falls to else and shows the same icon as TYPE_OTHER.
        return when (goodType) {
            TYPE_OTHER -> R.drawable.installment_other_icon
            TYPE_PHONE -> R.drawable.installment_phone_icon
            TYPE_MODEM -> R.drawable.installment_modem_icon
            TYPE_TV -> R.drawable.installment_tv_icon
            TYPE_STB -> R.drawable.installment_stb_icon
            TYPE_NOTEBOOK -> R.drawable.installment_notebook_icon
            else -> R.drawable.installment_other_icon
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(goodID)
        dest.writeString(goodModel)
        dest.writeInt(goodType)
        dest.writeString(goodTypeDesc)
        dest.writeString(assignedDate)
        dest.writeString(nextPossibleBuy)
        dest.writeInt(ratesPayed)
        dest.writeInt(monthsRemain)
        dest.writeInt(monthlyRate)
        dest.writeInt(rateRemain)
        dest.writeTypedList(details)
    }

    /**
     * A nested row tied to an Installment through goodID. It is parceled on its own and is not
     * compared by the outer isEqualContents.
     */
    class Details : Parcelable {
        @SerializedName("goodid")
        @Expose
        var goodID: Int = 0

        @SerializedName("perioada")
        @Expose
        var period: String? = null

        @SerializedName("amount")
        @Expose
        var amount: Int = 0

        @SerializedName("rate_ramase")
        @Expose
        var ratesRemain: Int = 0

        @SerializedName("suma_ramasa")
        @Expose
        var sumRemain: Int = 0

        /**
         * The argument must be a Details, because the cast throws ClassCastException for any other
         * type.
         */
        fun isEqualContents(o: Any): Boolean {
            return isEqualContents(o as Details)
        }

        fun isEqualObjects(o: Any): Boolean {
            return isEqualObjects(o as Details)
        }

        fun isEqualContents(t: Details): Boolean {
            return goodID == t.goodID
                    && period == t.period
                    && amount == t.amount
                    && ratesRemain == t.ratesRemain
                    && sumRemain == t.sumRemain
        }

        /**
         * For example, two rows with the same goodID, period and amount but different sumRemain
         * are the same object with changed contents.
         */
        fun isEqualObjects(t: Details): Boolean {
            return goodID == t.goodID
                    && period == t.period
                    && amount == t.amount
        }

        constructor(parcel: Parcel) {
            goodID = parcel.readInt()
            period = parcel.readString()
            amount = parcel.readInt()
            ratesRemain = parcel.readInt()
            sumRemain = parcel.readInt()
        }

        override fun describeContents(): Int {
            return 0;
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(goodID)
            dest.writeString(period)
            dest.writeInt(amount)
            dest.writeInt(ratesRemain)
            dest.writeInt(sumRemain)
        }

        companion object {
            @JvmField
            val CREATOR = object : Creator<Details> {
                override fun createFromParcel(source: Parcel): Details {
                    return Details(source)
                }

                override fun newArray(size: Int): Array<Details?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * These are the goodType values that resolveTypeIcon matches.
     */
    companion object {
        const val TYPE_OTHER = 0
        const val TYPE_PHONE = 1
        const val TYPE_MODEM = 2
        const val TYPE_TV = 3
        const val TYPE_STB = 4
        const val TYPE_NOTEBOOK = 5

        @JvmField
        val CREATOR = object : Creator<Installment> {
            override fun createFromParcel(source: Parcel): Installment {
                return Installment(source)
            }

            override fun newArray(size: Int): Array<Installment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
