/*
 * Holds the drawer avatar as a StateFlow. The avatar is decoded once from avatar.png when the
 * model is created, and saveBitmap writes a new one as PNG on the IO dispatcher before publishing
 * it.
 */
package md.esempla.mtc.activities.models

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.AndroidViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/** Keeps the avatar that the user picked for the drawer header, stored in the app's files. */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    private val avatarFile = File(application.filesDir, "avatar.png")

    private val _bitmaps = MutableStateFlow<Bitmap?>(
        if (avatarFile.exists()) BitmapFactory.decodeFile(avatarFile.path) else null
    )

    val bitmaps: StateFlow<Bitmap?> get() = _bitmaps

    suspend fun saveBitmap(bitmap: Bitmap?) {
        // A null bitmap is ignored: nothing is written and the flow keeps its old value.
        bitmap ?: return
        withContext(Dispatchers.IO) {
            avatarFile.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The flow is updated only after the write finishes. If the write throws, the exception
        // leaves before this line and collectors keep the old bitmap.
        _bitmaps.value = bitmap
    }
}
