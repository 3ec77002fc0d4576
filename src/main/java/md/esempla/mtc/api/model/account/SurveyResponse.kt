/*
 * Holds a survey's title, description, uuid and link as Gson fills them from JSON, and passes them
 * through a Parcel as four strings. The secondary constructor reads those strings back in the
 * order writeToParcel writes them.
 */
package md.esempla.mtc.api.model.account

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class SurveyResponse() : Parcelable {

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("survey_uuid")
    var surveyUuid: String? = null

    @Expose
    @SerializedName("survey_url")
    var surveyUrl: String? = null

    /**
     * Any change to the order of these four reads must be matched in writeToParcel, or the fields
     * get swapped.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        description = parcel.readString()
        surveyUuid = parcel.readString()
        surveyUrl = parcel.readString()
    }

    fun isEqualContents(t: SurveyResponse): Boolean {
        return this.title == t.title
                && this.description == t.description
                && this.surveyUuid == t.surveyUuid
                && this.surveyUrl == t.surveyUrl
    }

    /**
     * Checks exactly the same four fields as isEqualContents, so the two methods always give the
     * same result.
     */
    fun isEqualObjects(t: SurveyResponse): Boolean {
        return this.title == t.title
                && this.description == t.description
                && this.surveyUuid == t.surveyUuid
                && this.surveyUrl == t.surveyUrl
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(surveyUuid)
        parcel.writeString(surveyUrl)
    }

    /**
     * Naming the companion CREATOR gives Java and the Android framework a static CREATOR field
     * that holds this object as the Parcelable.Creator.
     */
    companion object CREATOR : Parcelable.Creator<SurveyResponse> {
        override fun createFromParcel(parcel: Parcel): SurveyResponse {
            return SurveyResponse(parcel)
        }

        override fun newArray(size: Int): Array<SurveyResponse?> {
            return arrayOfNulls(size)
        }
    }
}
