package md.esempla.mtc.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens the app's page in the Play Store app, or in the browser when there is no Play Store. */
fun openAppOnPlayStore(activity: Activity) {
    val packageName = activity.packageName
    try {
        // Only a store app handles market: links. Without one this throws
        // ActivityNotFoundException.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        // If no browser is installed either, this second start throws out of the function.
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        )
    }
}
