package md.esempla.mtc.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.activity.result.contract.ActivityResultContract

/** Picks one image from the gallery; the result is the image and its file name (null when nothing was picked). */
class GalleryPickContract : ActivityResultContract<Void?, Pair<Bitmap?, String?>?>() {
    private var context: Context? = null

    override fun createIntent(context: Context, input: Void?): Intent {
        this.context = context.applicationContext
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                type = "image/*"
                putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 1)
            }
        } else {
            Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Bitmap?, String?>? {
        val uri = intent?.data
        val context = context
        if (resultCode != Activity.RESULT_OK || uri == null || context == null) return null
        val bitmap = try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
        return Pair(bitmap, fileName(context, uri))
    }

    private fun fileName(context: Context, uri: Uri): String? {
        try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0) return cursor.getString(index)
                }
            }
        } catch (ignored: Exception) {
        }
        return uri.lastPathSegment
    }
}
