package md.esempla.mtc.fragments.settings.presenters

import com.google.gson.annotations.SerializedName

/** A service of the client's account (LanguagePresenter.loadServices). */
data class AccountService(
    @SerializedName("service_code") val code: String?,
    @SerializedName("service_name") val name: String?
)
