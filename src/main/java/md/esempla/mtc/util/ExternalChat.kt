package md.esempla.mtc.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a support chat in the messenger app [packageName]; without that app, [url] opens in the browser. */
fun openExternalChat(context: Context, packageName: String, url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    val installed = context.packageManager.getLaunchIntentForPackage(packageName) != null
    if (installed) intent.setPackage(packageName)
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(null))
    }
}
