/*
 * Wraps a single nullable client id so that Gson writes it under the key client_id.
 */
package md.esempla.mtc.api.model.account

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ClientID( clientID: String?) {
    @SerializedName("client_id")
    @Expose
    var clientID: String? = clientID

}
