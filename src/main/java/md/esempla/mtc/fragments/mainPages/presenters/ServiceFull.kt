package md.esempla.mtc.fragments.mainPages.presenters

import com.google.gson.annotations.SerializedName

/** A service the account subscribes to, grouped by category in AccountPresenter.loadSubscriptions. */
data class ServiceFull(
    @SerializedName("service_code") val code: String?,
    @SerializedName("service_name") val name: String?
)
