/*
 * Collects small stateless helpers: it trims times to hours and minutes, picks an orientation lock
 * that matches the current orientation, opens a URL in another app, and switches the process
 * locale.
 */
package images

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import java.util.Locale

/** Small screen and locale helpers: orientation lock, links, opening hours and the app language. */
object OrientationHelper {

    /** "08:00:00" -> "08:00"; other texts are shown as they are. */
    @JvmStatic
    fun format(time: String): String =
        if (time.length >= 5 && time[2] == ':') time.substring(0, 5) else time

    /**
     * Any orientation other than landscape, including undefined, locks to portrait.
     */
    @JvmStatic
    fun getLockOrientation(activity: Activity): Int =
        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        // NEW_TASK lets this start from a non-activity context. If no installed app can handle the
        // URL, startActivity throws ActivityNotFoundException.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun openLink(context: Context, url: String) = openUrl(context, url)

    @JvmStatic
    fun getDefaultLanguage(): String = Locale.getDefault().language

    @JvmStatic
    fun applyLanguage(language: String, context: Context) {
        val locale = Locale(language)
        // Changing the JVM default makes getDefaultLanguage report the applied language from then
        // on.
        Locale.setDefault(locale)
        // The configuration is copied, so the live one is not edited in place before
        // updateConfiguration applies the copy.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }
}
