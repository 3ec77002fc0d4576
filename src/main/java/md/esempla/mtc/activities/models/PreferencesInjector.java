/*
 * Sets a PreferenceRepository's preferences field directly, and must run before the repository
 * reads it.
 */
package md.esempla.mtc.activities.models;

import android.content.SharedPreferences;

public abstract class PreferencesInjector {
    public static void injectPreferences(PreferenceRepository _preferenceRepository, SharedPreferences preferences) {
        _preferenceRepository.preferences = preferences;
    }
}
