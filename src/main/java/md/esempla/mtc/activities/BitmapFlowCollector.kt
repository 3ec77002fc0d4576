/*
 * Hands each bitmap a flow emits to the activity's navigation helper as its avatar.
 */
package md.esempla.mtc.activities

import android.graphics.Bitmap
import kotlinx.coroutines.flow.FlowCollector

internal class BitmapFlowCollector(
    private val activity: MainActivity
) : FlowCollector<Bitmap?> {

    override suspend fun emit(value: Bitmap?) {
        with(activity) {
            // Null bitmaps pass through; no call is made while the helper is null.
            navigationHelper?.setAvatar(value)
        }
    }
}
