package md.esempla.mtc.activities.models

import android.content.SharedPreferences

/** Holds the app's shared preferences, set by the component through PreferencesInjector. */
class PreferenceRepository {
    /**
     * Null until injected, so readers must allow for that.
     */
    @JvmField
    var preferences: SharedPreferences? = null
}
