/*
 * Coroutine body that passes the first element of a given pair to the view model's saveBitmap.
 */
package md.esempla.mtc.activities

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

internal class SaveBitmapCoroutine(
    private val activity: MainActivity,
    private val value: Pair<Bitmap?, *>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            // A null pair sends null; the second element is never read.
            viewModel.saveBitmap(value?.first)
        }
    }
}
