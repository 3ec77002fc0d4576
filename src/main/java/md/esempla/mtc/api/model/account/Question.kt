/*
 * Describes one security question with its display text, index and the text to submit, mapped from
 * JSON and parcelled inside PasswordReset question lists.
 */
package md.esempla.mtc.api.model.account

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class Question : Parcelable {
    @Expose
    @SerializedName("text")
    var text: String? = null

    /**
     * Stays 0 when the JSON has no index key.
     */
    @Expose
    @SerializedName("index")
    var index: Int = 0

    @Expose
    @SerializedName("texttosubmit")
    var textToSubmit: String? = null

    /**
     * Reads text, index and textToSubmit in the same order writeToParcel writes them.
     * PasswordReset.questionsStrings uses only text.
     */
    private constructor(parcel: Parcel) {
        text = parcel.readString()
        index = parcel.readInt()
        textToSubmit = parcel.readString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeInt(index)
        dest.writeString(textToSubmit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Question> = object : Parcelable.Creator<Question> {
            override fun createFromParcel(parcel: Parcel): Question = Question(parcel)

            override fun newArray(size: Int): Array<out Question?> = arrayOfNulls(size)
        }
    }

}
