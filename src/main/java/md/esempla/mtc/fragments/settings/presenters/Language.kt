package md.esempla.mtc.fragments.settings.presenters

import com.google.gson.annotations.SerializedName

/** A language the operator's server offers the app's texts in (LanguagePresenter.loadLanguages). */
data class Language(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?
)
