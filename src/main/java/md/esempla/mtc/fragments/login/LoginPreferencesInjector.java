/*
 * Static setters that assign SharedPreferences, SessionManager and LanguageContext to fields of a
 * SplashFragment. Each is a single unchecked field write, independent of the others, and a later
 * call replaces the stored reference.
 */
package md.esempla.mtc.fragments.login;

import android.content.SharedPreferences;

import auth.SessionManager;

import images.LanguageContext;

public abstract class LoginPreferencesInjector {

    public static void setPreferences(SplashFragment splashFragment, SharedPreferences sharedPreferences) {
        splashFragment.preferences = sharedPreferences;
    }

    public static void setSessionManager(SplashFragment splashFragment, SessionManager sessionManager) {
        splashFragment.sessionManager = sessionManager;
    }


    public static void setLanguageContext(SplashFragment splashFragment, LanguageContext languageContext) {
        splashFragment.languageContext = languageContext;
    }


}
