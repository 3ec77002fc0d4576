/*
 * Gson-mapped, Parcelable document record. Its title field is split into a name and an extension,
 * and its creation time is cut at the first space for comparisons. Both equality methods apply the
 * same four-field test using that cut time, while the Parcel keeps the raw value.
 */
package md.esempla.mtc.api.model.options

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import images.orZero
import md.esempla.mtc.R

class Document : Parcelable {

    @SerializedName("documentid") @Expose
    var documentID: Int = 0

    @SerializedName("code") @Expose
    var code: String? = null

    @SerializedName("doc_title") @Expose
    var documentTitle: String? = null

    @SerializedName("creation_time") @Expose
    private var creationTime: String? = null

    val title: String
    get() = documentTitle?.substringBeforeLast(".").orEmpty()

    val extension: String
    get() = documentTitle?.substringAfterLast(".").orEmpty()

    fun isEqualContents(t: Document): Boolean {
        return (this.documentID == t.documentID && this.code == t.code &&
                this.documentTitle == t.documentTitle &&
                this.getCreationTime() == t.getCreationTime())
    }

    fun isEqualObjects(t: Document): Boolean {
        return (this.documentID == t.documentID && this.code == t.code &&
                this.documentTitle == t.documentTitle &&
                this.getCreationTime() == t.getCreationTime())
    }

    constructor(parcel: Parcel) {
        documentID = parcel.readInt()
        code = parcel.readString()
        documentTitle = parcel.readString()
        creationTime = parcel.readString()
    }

    private fun getBankTextInternal(bank: String?, context: Context): String {
        // Treats null, the empty string and the literal text "null" alike, and falls back to the
        // default string resource for all three.
        return if (bank != null && bank != "null" && bank != "") bank
        else context.getString(R.string.main_payments_default_txt)
    }


    override fun describeContents() = 0

    // Part of the timestamp before the first space; empty if it cannot be cut
    fun getCreationTime(): String {
        return try {
            // For "12 34" the first space is at index 2, which gives "12". With no space, indexOf
            // yields -1 and substring throws. The catch then logs the error and yields null.
            // orEmpty turns that null, and a null creationTime, into an empty string.
            creationTime?.substring(0, creationTime?.indexOf(" ").orZero())
        } catch (e: Throwable) {
            timber.log.Timber.tag("Util").d(e)
            null
        }.orEmpty()
    }

    fun setCreationTime(creationTime: String?) {
        this.creationTime = creationTime
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(documentID)
        dest.writeString(code)
        dest.writeString(documentTitle)
        dest.writeString(creationTime)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Document> {
            override fun createFromParcel(source: Parcel): Document = Document(source)
            override fun newArray(size: Int): Array<Document?> = arrayOfNulls(size)
        }

    }

}
