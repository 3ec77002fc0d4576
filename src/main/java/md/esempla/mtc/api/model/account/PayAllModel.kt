/*
 * Pairs an amount with an account code under the JSON keys suma and maaccountcode, without
 * Parcelable support.
 */
package md.esempla.mtc.api.model.account

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PayAllModel(
        @SerializedName("suma")
        @Expose
        var suma: Float,
        @SerializedName("maaccountcode")
        @Expose
        var maaccountcode: String?
)
