package md.esempla.mtc.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

fun saveInt(preferences: SharedPreferences, key: String, value: Int) {
    preferences.edit().putInt(key, value).apply()
}

fun saveLong(preferences: SharedPreferences, key: String, value: Long) {
    preferences.edit().putLong(key, value).apply()
}

fun saveBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
    preferences.edit().putBoolean(key, value).apply()
}

/** Opens the system settings page of this app (to grant a denied permission). */
fun openAppSettings(activity: Activity) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
    activity.startActivity(intent)
}

/**
 * Downloads the image at [url] into the app's external files and returns a shareable content uri
 * for it (through the app's FileProvider), or null when the download fails.
 */
suspend fun downloadImageUri(context: Context, url: String): Uri? = withContext(Dispatchers.IO) {
    try {
        val bitmap = Glide.with(context).asBitmap().load(url).submit().get()
        val file = File(context.getExternalFilesDir(null), "share_image.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        FileProvider.getUriForFile(context, context.packageName + ".nchat.fileprovider", file)
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

/** Lets the user send the image at [uri] through another app. */
fun shareImage(activity: Activity, uri: Uri) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "image/*"
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    activity.startActivity(Intent.createChooser(intent, null))
}
