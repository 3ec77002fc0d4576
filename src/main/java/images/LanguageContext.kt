package images

import android.app.Activity
import android.content.Context

/**
 * The app's language ("en", "ro" or "ru") with the app context. The injected instance is the
 * current language: [update] switches it and applies it to the app's resources.
 */
class LanguageContext(languageCode: String, val context: Context) {

    var languageCode: String = languageCode
        private set

    /** The language's name, written in that language ("English", "română", "русский"). */
    val displayName: String
        get() = java.util.Locale(languageCode).let { it.getDisplayLanguage(it) }

    fun isCurrentLanguage(language: String?): Boolean = language == languageCode

    /** Whether the activity still shows another language than this one. */
    fun needsChange(activity: Activity): Boolean =
        activity.resources.configuration.locales[0].language != languageCode

    fun update(language: LanguageContext, context: Context) {
        languageCode = language.languageCode
        OrientationHelper.applyLanguage(languageCode, context)
    }

    override fun equals(other: Any?): Boolean = other is LanguageContext && other.languageCode == languageCode

    override fun hashCode(): Int = languageCode.hashCode()

    companion object {
        @JvmStatic
        fun create(languageCode: String, context: Context): LanguageContext = LanguageContext(languageCode, context)
    }
}
