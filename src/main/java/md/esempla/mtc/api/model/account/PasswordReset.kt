/*
 * Carries the state of a password reset exchange: the new password and its confirmation, a hint,
 * the security questions with the chosen answer, and the viewState, cookie and username values.
 * All of them are mapped from JSON and parcelled between components. Most JSON keys are
 * capitalised, while questions and username are lower case, so the SerializedName strings must
 * match the server's keys exactly.
 */
package md.esempla.mtc.api.model.account

import images.ListUtils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class PasswordReset : Parcelable {

    @SerializedName("Title")
    @Expose
    var title: String? = null

    @SerializedName("NewPassword")
    @Expose
    var newPassword: String? = null

    @SerializedName("ConfirmedNewPassword")
    @Expose
    var confirmedNewPassword: String? = null

    @SerializedName("PasswordHintValue")
    @Expose
    var passwordHintValue: String? = null

    @SerializedName("questions")
    @Expose
    var questions: List<Question>? = null

    @SerializedName("Answer")
    @Expose
    var answer: String? = null

    @SerializedName("ViewState")
    @Expose
    var viewState: String? = null

    @SerializedName("Cookie")
    @Expose
    var cookie: String? = null

    @SerializedName("username")
    @Expose
    var username: String? = null

    /**
     * Collects each question's text in list order and skips questions whose text is null, so
     * questions with texts "A", null and "B" give ["A", "B"]. When questions is null, the safe
     * call yields null, which is passed to ListUtils.orEmpty before the result becomes an array.
     */
    val questionsStrings: Array<String>
        get() = ListUtils.orEmpty(questions?.mapNotNull { it.text }).toTypedArray()

    private constructor(parcel: Parcel) {
        title = parcel.readString()
        newPassword = parcel.readString()
        confirmedNewPassword = parcel.readString()
        passwordHintValue = parcel.readString()
        // Questions sit between passwordHintValue and answer in both the read and the write, so
        // all nine fields must keep this order.
        questions = parcel.createTypedArrayList(Question.CREATOR)
        answer = parcel.readString()
        viewState = parcel.readString()
        cookie = parcel.readString()
        username = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(newPassword)
        parcel.writeString(confirmedNewPassword)
        parcel.writeString(passwordHintValue)
        parcel.writeTypedList(questions)
        parcel.writeString(answer)
        parcel.writeString(viewState)
        parcel.writeString(cookie)
        parcel.writeString(username)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PasswordReset> = object : Parcelable.Creator<PasswordReset> {
            override fun createFromParcel(parcel: Parcel): PasswordReset {
                return PasswordReset(parcel)
            }

            override fun newArray(size: Int): Array<PasswordReset?> {
                return arrayOfNulls(size)
            }
        }
    }
}
