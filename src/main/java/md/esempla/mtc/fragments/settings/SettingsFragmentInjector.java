/*
 * Static setters that wire a SettingsFragment's SharedPreferences, a Lazy Gson,
 * FirebaseRemoteConfig, an AccountManager2 and a TutorialHelper by plain field writes. The setters
 * are independent, do no null checks and overwrite on repeat.
 */
package md.esempla.mtc.fragments.settings;

import com.google.gson.Gson;

import dagger.Lazy;

import android.content.SharedPreferences;

import accounts.AccountManager2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import md.esempla.mtc.view.TutorialHelper;

public abstract class SettingsFragmentInjector {

    public static void setPreferences(SettingsFragment settingsFragment, SharedPreferences sharedPreferences) {
        settingsFragment.preferences = sharedPreferences;
    }

    /**
     * The Gson is wrapped in Dagger's Lazy, so the fragment obtains it through get() rather than
     * receiving the instance itself.
     */
    public static void setGson(SettingsFragment settingsFragment, Lazy<Gson> gson) {
        settingsFragment.gson = gson;
    }

    public static void setRemoteConfig(SettingsFragment settingsFragment, FirebaseRemoteConfig firebaseRemoteConfig) {
        settingsFragment.remoteConfig = firebaseRemoteConfig;
    }

    /**
     * Despite the method and field name, the value stored here is an AccountManager2.
     */
    public static void setSessionManager(SettingsFragment settingsFragment, AccountManager2 accountManager) {
        settingsFragment.sessionManager = accountManager;
    }

    public static void setTapManager(SettingsFragment settingsFragment, TutorialHelper tutorialHelper) {
        settingsFragment.tapManager = tutorialHelper;
    }
}
