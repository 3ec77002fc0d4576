/*
 * Runs as a suspend function inside a coroutine scope, which it ignores, and reads the flag from
 * the fragment's remoteConfig.
 */
package md.esempla.mtc.fragments.settings

import androidx.preference.Preference
import kotlinx.coroutines.CoroutineScope

// Applies the remote "enable_snow" flag to the snow preference
internal class SnowEnableCoroutine(
    private val fragment: SettingsFragment,
    private val snowEnable: Preference?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val enableSnow = fragment.remoteConfig.getBoolean("enable_snow")
        // When the preference is null, nothing is changed.
        if (snowEnable != null) {
            snowEnable.isVisible = enableSnow
        }
    }
}
