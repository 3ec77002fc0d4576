/*
 * Static setters that assign SharedPreferences and a LanguageContext to an AboutDialog. Each is
 * one unchecked field write, and a later call replaces the earlier reference.
 */
package md.esempla.mtc.fragments.settings;

import images.LanguageContext;

import android.content.SharedPreferences;

public abstract class SettingsInjector {

    public static void setPreferences(AboutDialog aboutDialog, SharedPreferences sharedPreferences) {
        aboutDialog.preferences = sharedPreferences;
    }

    public static void setLanguageContext(AboutDialog aboutDialog, LanguageContext languageContext) {
        aboutDialog.languageContext = languageContext;
    }
}
