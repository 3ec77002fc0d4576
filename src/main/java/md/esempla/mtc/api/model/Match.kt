/*
 * Holds one match as Gson reads it from JSON, with @SerializedName mapping each property to its
 * key. Times and remainsMs stay as raw strings. Because the class has a no-argument constructor,
 * scores and status keep 0 when their keys are absent.
 */
package md.esempla.mtc.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Match {
    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("insert_time")
    @Expose
    var insertTime: String? = null

    @SerializedName("teamleft")
    @Expose
    var teamLeft: String? = null

    @SerializedName("teamright")
    @Expose
    var teamRight: String? = null

    @SerializedName("logoleft")
    @Expose
    var logoLeft: String? = null

    @SerializedName("logoright")
    @Expose
    var logoRight: String? = null

    @SerializedName("expires")
    @Expose
    var expires: String? = null

    @SerializedName("remains_ms")
    @Expose
    var remainsMs: String? = null

    @SerializedName("realscoreleft")
    @Expose
    var realScoreLeft: Int = 0

    @SerializedName("realscoreright")
    @Expose
    var realScoreRight: Int = 0

    @SerializedName("status")
    @Expose
    var status: Int = 0
}
