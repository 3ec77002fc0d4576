/*
 * Groups the data for a steps challenge: terms and image URLs, the day and step conditions, and
 * lists of bonuses, numbers, history entries and banners. Gson fills it from JSON. As a Parcelable
 * it nests each child, the conditions through writeParcelable and each list through writeTypedList
 * and the child's CREATOR. The write and read orders must stay identical, including the positions
 * of the four lists.
 */
package md.esempla.mtc.api.model.challenge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class ChallengeSteps : Parcelable {

    @SerializedName("terms_image")
    @Expose
    var termsImage: String? = null

    @SerializedName("terms_url")
    @Expose
    var termsUrl: String? = null

    @SerializedName("background_image")
    @Expose
    var backgroundImage: String? = null

    @SerializedName("share_image")
    @Expose
    var shareImage: String? = null

    @SerializedName("challenge")
    @Expose
    var challenge: ChallengeConditions? = null

    @SerializedName("bonus")
    @Expose
    var bonus: List<Bonus>? = null

    @SerializedName("number_list")
    @Expose
    var numberList: List<NumberList>? = null

    @SerializedName("history")
    @Expose
    var history: List<History>? = null


    @SerializedName("banners")
    @Expose
    var banners: List<Banners>? = null



    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(termsImage)
        parcel.writeString(termsUrl)
        parcel.writeString(backgroundImage)
        parcel.writeString(shareImage)
        // writeParcelable stores the class name ahead of the data, so readParcelable needs a class
        // loader that can see ChallengeConditions. That is why the read side passes its loader.
        parcel.writeParcelable(challenge, flags)
        parcel.writeTypedList(bonus)
        parcel.writeTypedList(numberList)
        parcel.writeTypedList(history)
        parcel.writeTypedList(banners)
    }

    constructor() {

    }

    constructor(parcel: Parcel) {
        termsImage = parcel.readString()
        termsUrl = parcel.readString()
        backgroundImage = parcel.readString()
        shareImage = parcel.readString()
        challenge = parcel.readParcelable(ChallengeConditions::class.java.classLoader)
        // Each list is rebuilt with its own element CREATOR. Swapping the positions of any two
        // lists would feed one child's bytes to another child's creator.
        bonus = parcel.createTypedArrayList(Bonus.CREATOR)
        numberList = parcel.createTypedArrayList(NumberList.CREATOR)
        history = parcel.createTypedArrayList(History.CREATOR)
        banners = parcel.createTypedArrayList(Banners.CREATOR)
    }

    companion object CREATOR : Parcelable.Creator<ChallengeSteps> {
        override fun createFromParcel(parcel: Parcel): ChallengeSteps {
            return ChallengeSteps(parcel)
        }

        override fun newArray(size: Int): Array<ChallengeSteps?> {
            return arrayOfNulls(size)
        }
    }
}
