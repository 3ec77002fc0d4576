/*
 * Describes one statistics entry (period, record type, sum, display order, color) that Gson reads
 * and that is parceled as five values in a fixed order. The nested Model groups entries for one
 * period and keeps them ordered by guiOrder. It exposes sums and labels as parallel sequences
 * taken from that ordered list.
 */
package md.esempla.mtc.api.model.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import images.ensureList

class Statistic : Parcelable {
    @SerializedName("period")
    @Expose
    var period: String? = null

    @SerializedName("rec_type")
    @Expose
    var recType: String? = null

    @SerializedName("suma")
    @Expose
    var sum: Float = 0f

    @SerializedName("gui_order")
    @Expose
    var guiOrder: Int = 0

    @SerializedName("color")
    @Expose
    var color: String? = null

    private constructor(`in`: Parcel) {
        period = `in`.readString()
        recType = `in`.readString()
        sum = `in`.readFloat()
        guiOrder = `in`.readInt()
        color = `in`.readString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(period)
        dest.writeString(recType)
        dest.writeFloat(sum)
        dest.writeInt(guiOrder)
        dest.writeString(color)
    }

    class Model(val period: String, var list: List<Statistic>) {
        /**
         * Sorts the incoming list so values and labels follow guiOrder from construction, so
         * guiOrder 2, 0, 1 comes out as 0, 1, 2.
         */
        init {
            // Keep entries in display order
            list = list.sortedBy { it.guiOrder }
        }

        /**
         * Gives the sums in list order, so values[i] matches labels[i].
         */
        val values: FloatArray
            get() = getFloats(list.map { it.sum })

        val labels: List<String?>
            get() = list.map { it.recType }

        private fun getFloats(values: List<Float>): FloatArray {
            return values.toTypedArray().toFloatArray()
        }

        /**
         * Needed after assigning a new list, because the setter does not reorder it. sortedBy is
         * stable, so entries with equal guiOrder keep their order.
         */
        fun sort() {
            list = list.sortedBy { it.guiOrder }
        }

        companion object {

            /**
             * Maps each model to its period, or yields null when data is null, and passes the
             * result to ensureList.
             */
            fun getDates(data: List<Model>?): List<String?> {
                return data?.map { it.period }.ensureList()
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Statistic> = object : Parcelable.Creator<Statistic> {
            override fun createFromParcel(parcel: Parcel): Statistic {
                return Statistic(parcel)
            }

            override fun newArray(size: Int): Array<Statistic?> {
                return arrayOfNulls(size)
            }
        }
    }
}
