package md.esempla.mtc.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import md.esempla.mtc.R

/** Picking an image from the gallery before Android 13's photo picker. */
object PhotoHelper {

    fun createPickImageIntent(): Intent =
        Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }

    /** The picked image and its address, or null when nothing was picked or it cannot be read. */
    fun loadPickedImage(intent: Intent?, context: Context): Pair<Bitmap, Uri>? {
        val uri = intent?.data ?: return null
        return try {
            @Suppress("DEPRECATION")
            Pair(MediaStore.Images.Media.getBitmap(context.contentResolver, uri), uri)
        } catch (e: Exception) {
            showErrorToast(context)
            null
        }
    }

    fun showErrorToast(context: Context) {
        Toast.makeText(context, R.string.error_image_decode, Toast.LENGTH_SHORT).show()
    }
}
