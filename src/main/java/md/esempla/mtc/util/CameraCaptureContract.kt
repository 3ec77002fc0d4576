package md.esempla.mtc.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/** Takes a photo with the camera app; the result is its thumbnail bitmap and a name for it. */
class CameraCaptureContract(private val context: Context) : ActivityResultContract<Void?, Pair<Bitmap?, String?>?>() {

    override fun createIntent(context: Context, input: Void?): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Bitmap?, String?>? {
        if (resultCode != Activity.RESULT_OK) return null
        @Suppress("DEPRECATION")
        val bitmap = intent?.extras?.get("data") as? Bitmap ?: return null
        return Pair(bitmap, context.packageName + "_photo_" + System.currentTimeMillis() + ".jpg")
    }
}
