/*
 * Static setters that wire a LoginFragment's LanguageContext, SharedPreferences, SessionManager
 * and TutorialHelper through plain field writes with no validation. The four calls are
 * independent, and calling any of them twice keeps only the last reference.
 */
package md.esempla.mtc.fragments.login;

import android.content.SharedPreferences;

import auth.SessionManager;

import images.LanguageContext;

import md.esempla.mtc.view.TutorialHelper;

public abstract class LoginInjector {

    public static void setLanguageContext(LoginFragment loginFragment, LanguageContext languageContext) {
        loginFragment.languageContext = languageContext;
    }

    public static void setPreferences(LoginFragment loginFragment, SharedPreferences sharedPreferences) {
        loginFragment.preferences = sharedPreferences;
    }

    public static void setSessionManager(LoginFragment loginFragment, SessionManager sessionManager) {
        loginFragment.sessionManager = sessionManager;
    }

    /**
     * Argument type and field name differ here: the TutorialHelper is stored in the field called
     * tapManager.
     */
    public static void setTapManager(LoginFragment loginFragment, TutorialHelper tutorialHelper) {
        loginFragment.tapManager = tutorialHelper;
    }
}
