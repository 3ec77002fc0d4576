/*
 * Static setters that give a ChangeFormFragment its SessionManager, platform AccountManager and
 * Gson by direct field assignment. They are independent of one another and unchecked, so null is
 * stored as passed and a repeated call overwrites.
 */
package md.esempla.mtc.fragments.mainPages;

import android.accounts.AccountManager;

import com.google.gson.Gson;

import auth.SessionManager;

public abstract class MainPagesGsonInjector {

    public static void setSessionManager(ChangeFormFragment changeFormFragment, SessionManager sessionManager) {
        changeFormFragment.sessionManager = sessionManager;
    }

    public static void setAccountManager(ChangeFormFragment changeFormFragment, AccountManager accountManager) {
        changeFormFragment.accountManager = accountManager;
    }

    public static void setGson(ChangeFormFragment changeFormFragment, Gson gson) {
        changeFormFragment.gson = gson;
    }
}
