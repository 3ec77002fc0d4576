package images

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

/** What the API asks about this device: its hardware id and name. */
class NetworkUtils(private val context: Context) {

    @SuppressLint("HardwareIds")
    val hardwareId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getDeviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"
}
