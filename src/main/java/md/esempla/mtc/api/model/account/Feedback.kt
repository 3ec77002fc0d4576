/*
 * Builds a feedback payload for Gson from a Client, message text and an optional image, copying
 * the client's values once in init. Changes made to the client afterwards do not reach the
 * payload.
 */
package md.esempla.mtc.api.model.account

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Feedback(client: Client, content: String?, image: String?) {
    @SerializedName("app_version")
    @Expose
    var appVersion: String

    @SerializedName("account_id")
    @Expose
    var accountId: Long

    @SerializedName("user_name")
    @Expose
    var username: String?

    @SerializedName("account_name")
    @Expose
    var accountName: String?

    @SerializedName("account_code")
    @Expose
    var accountCode: String?

    @SerializedName("account_language")
    @Expose
    var accountLanguage: String?

    @SerializedName("account_email")
    @Expose
    var accountEmail: String?

    @SerializedName("body")
    @Expose
    var content: String?

    @SerializedName("image")
    @Expose
    var image: String?

    init {
        // appVersion is a fixed literal set here, not read from the installed package.
        appVersion = "4.7.39"
        accountId = client.id
        // uppercase() uses the invariant locale, so the result does not depend on the device
        // language; a null user name stays null.
        username = if (client.userName != null) client.userName!!.uppercase() else null
        accountName = client.name
        accountCode = client.accountCode
        accountLanguage = client.language
        accountEmail = client.email
        this.content = content
        this.image = image
    }
}
