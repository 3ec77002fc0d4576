/*
 * Holds a Gson-read entry that pairs a match with a clientId and stores the client_prognose values
 * next to the real scores. isEqualObjects treats two entries as the same when id and matchId
 * agree. isEqualContents also requires equal status and client_prognose values, so a caller can
 * detect changed entries.
 */
package md.esempla.mtc.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MatchHistory {
    @SerializedName("clientid")
    @Expose
    var clientId: Long = 0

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

    @SerializedName("client_prognose_left")
    @Expose
    var clientPrognosesLeft: Int = 0

    @SerializedName("client_prognose_right")
    @Expose
    var clientPrognosesRight: Int = 0

    @SerializedName("match_id")
    @Expose
    var matchId: Int = 0

    @SerializedName("realscoreleft")
    @Expose
    var realscoreLeft: Int = 0

    @SerializedName("realscoreright")
    @Expose
    var realScoreRight: Int = 0

    @SerializedName("status")
    @Expose
    var status: Int = 0

    /**
     * The argument must be a MatchHistory, because the cast throws ClassCastException for any
     * other type.
     */
    fun isEqualContents(o: Any): Boolean {
        return isEqualContents(o as MatchHistory)
    }

    fun isEqualObjects(o: Any): Boolean {
        return isEqualObjects(o as MatchHistory)
    }

    /**
     * Teams, logos, times and real scores are not compared. For example, equal id and matchId with
     * a status of 0 versus 1 gives the same object with changed contents.
     */
    fun isEqualContents(t: MatchHistory): Boolean {
        return t.id == id
                && matchId == t.matchId
                && status == t.status
                && clientPrognosesLeft == t.clientPrognosesLeft
                && clientPrognosesRight == t.clientPrognosesRight
    }

    fun isEqualObjects(t: MatchHistory): Boolean {
        return t.id == id
                && matchId == t.matchId
    }

}
