/*
 * Assigns shared preferences and remote config straight onto a SecondActivity's fields. Nothing
 * else here sets them, so both must run before the activity reads them.
 */
package md.esempla.mtc.activities;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class SecondActivityInjector {
    public static void injectPreferences(SecondActivity _secondActivity, SharedPreferences preferences) {
        _secondActivity.preferences = preferences;
    }

    public static void injectRemoteConfig(SecondActivity _secondActivity, FirebaseRemoteConfig remoteConfig) {
        _secondActivity.remoteConfig = remoteConfig;
    }
}
