package md.esempla.mtc.activities

import android.view.View
import app.binding.MainActivityBaseBinding
import kotlinx.coroutines.CoroutineScope

internal class UpdateSnowVisibilityCoroutine(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            val enableSnowConfig = remoteConfig.getBoolean("enable_snow")
            val enableSnowPref = preferences.getBoolean("enable_snow", true)
            // Snow is shown only when both the remote flag and the user preference allow it
            (binder as MainActivityBaseBinding).snowfallView.visibility =
                if (enableSnowConfig && enableSnowPref) View.VISIBLE else View.GONE
        }
    }
}
