/*
 * Models one inbox message that Gson parses and Android carries between components as a
 * Parcelable; its time getter turns the server timestamp into a display string.
 */
package md.esempla.mtc.api.model.account

import images.asNonNull

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

/**
 * The only constructor takes a Parcel and is private, so code outside the class gets parcel-built
 * instances through CREATOR.
 */
class MtcMessage private constructor(
    parcel: Parcel
) : Parcelable {

    @Expose
    @SerializedName("id")
    var id: Long = 0
    @Expose
    @SerializedName("title")
    var title: String? = null
    @Expose
    @SerializedName("content")
    var content: String? = null
    @Expose
    @SerializedName("image")
    var image: String? = null
    @Expose
    @SerializedName("link")
    var link: String? = null
    @Expose
    @SerializedName("client_id")
    var clientId: Long = 0
    @Expose
    @SerializedName("create_datetime")
    var time: String? = null
        // Reformats the server timestamp for display, falling back to the raw value
        get() {
            return try {
                // Keeps the text before the first dot, for example from a "yyyy-MM-dd
                // HH:mm:ss.SSS" value, and reprints it as "dd.MM.yyyy, HH:mm". With no dot,
                // indexOf gives -1, substring throws, and the raw value is returned.
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val date: Date = format.parse(field.asNonNull().substring(0, field.asNonNull().indexOf("."))) ?: Date(System.currentTimeMillis())
                SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.getDefault()).format(date)
            }  catch (th: Throwable) {
                // The failure is logged at debug level under the tag Util and yields null, which
                // the elvis after the block swaps for the stored string.
                Timber.tag("Util").d(th)
                null
            } ?: field
        }
    @Expose
    @SerializedName("read")
    var readed: Boolean = false

    init {
        id = parcel.readLong()
        title = parcel.readString()
        content = parcel.readString()
        image = parcel.readString()
        link = parcel.readString()
        clientId = parcel.readLong()
        time = parcel.readString()
        // The Boolean travels as one byte, where any nonzero value means read.
        readed = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(image)
        dest.writeString(link)
        dest.writeLong(clientId)
        // This call goes through the getter, so the parcel stores the display form. After
        // unparcelling, the getter cuts that form at its first dot, two characters in, fails to
        // parse it, and returns it unchanged.
        dest.writeString(time)
        dest.writeByte(if (readed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MtcMessage> = object : Parcelable.Creator<MtcMessage> {
            override fun createFromParcel(parcel: Parcel): MtcMessage {
                return MtcMessage(parcel)
            }

            override fun newArray(size: Int): Array<MtcMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
