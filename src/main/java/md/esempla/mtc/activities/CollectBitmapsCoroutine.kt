/*
 * Coroutine body that feeds every bitmap of the view model's flow to BitmapFlowCollector.
 */
package md.esempla.mtc.activities

import kotlinx.coroutines.CoroutineScope

internal class CollectBitmapsCoroutine(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            // Suspends until the flow completes or the coroutine is cancelled.
            viewModel.bitmaps.collect(BitmapFlowCollector(activity))
        }
    }
}
