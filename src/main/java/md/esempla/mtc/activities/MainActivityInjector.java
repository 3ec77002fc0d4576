/*
 * Assigns shared preferences and remote config straight onto a MainActivity's fields. Nothing else
 * here sets them, so both must run before the activity reads them.
 */
package md.esempla.mtc.activities;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class MainActivityInjector {
    public static void injectPreferences(MainActivity _mainActivity, SharedPreferences preferences) {
        _mainActivity.preferences = preferences;
    }

    public static void injectRemoteConfig(MainActivity _mainActivity, FirebaseRemoteConfig remoteConfig) {
        _mainActivity.remoteConfig = remoteConfig;
    }
}
