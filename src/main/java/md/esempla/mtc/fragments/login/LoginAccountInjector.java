/*
 * Static setters that fill four dependencies of an UnlockFragment by direct field assignment:
 * SessionManager, platform AccountManager, Gson and LanguageContext. The setters do not depend on
 * one another, so their order is free. None checks for null, and calling one again overwrites the
 * field it set before.
 */
package md.esempla.mtc.fragments.login;

import android.accounts.AccountManager;

import com.google.gson.Gson;

import auth.SessionManager;

import images.LanguageContext;

public abstract class LoginAccountInjector {

    public static void setSessionManager(UnlockFragment unlockFragment, SessionManager sessionManager) {
        unlockFragment.sessionManager = sessionManager;
    }

    public static void setAccountManager(UnlockFragment unlockFragment, AccountManager accountManager) {
        unlockFragment.accountManager = accountManager;
    }

    public static void setGson(UnlockFragment unlockFragment, Gson gson) {
        unlockFragment.gson = gson;
    }

    public static void setLanguageContext(UnlockFragment unlockFragment, LanguageContext languageContext) {
        unlockFragment.languageContext = languageContext;
    }
}
