/*
 * Lets the user pick any image and turns the returned uri into a decoded bitmap plus a display
 * name. createIntent stores the application context that parseResult needs for the content
 * resolver, so parseResult on an instance works only after createIntent ran on that instance.
 */
package md.esempla.mtc.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.contract.ActivityResultContract

/** Picks an image from the gallery; the result is the decoded bitmap and the file's display name. */
class GalleryPickContract : ActivityResultContract<Void?, Pair<Bitmap?, String?>?>() {

    private var context: Context? = null

    override fun createIntent(context: Context, input: Void?): Intent {
        this.context = context.applicationContext
        return Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
    }

    /**
     * Returns null when there is no data uri, no stored context, or a result other than OK.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Bitmap?, String?>? {
        val uri: Uri = intent?.data ?: return null
        val resolver = (context ?: return null).contentResolver
        if (resultCode != Activity.RESULT_OK) return null
        val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        // Without a cursor or a first row, the name falls back to the uri's last path segment.
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment
        return Pair(bitmap, name)
    }
}
