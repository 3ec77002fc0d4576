/*
 * Static setters that supply an AccountSelectDialog with SharedPreferences, Gson, the platform
 * AccountManager and an AccountManager2. The first three are plain field writes. The
 * AccountManager2 instead goes through the dialog's own setAccountIdResolver method, so whatever
 * that method does runs as part of the injection.
 */
package md.esempla.mtc.fragments.mainPages;

import accounts.AccountManager2;

import android.accounts.AccountManager;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public abstract class MainPagesAccountInjector {

    public static void setPreferences(AccountSelectDialog accountSelectDialog, SharedPreferences sharedPreferences) {
        accountSelectDialog.preferences = sharedPreferences;
    }

    public static void setGson(AccountSelectDialog accountSelectDialog, Gson gson) {
        accountSelectDialog.gson = gson;
    }

    public static void setAccountManager(AccountSelectDialog accountSelectDialog, AccountManager accountManager) {
        accountSelectDialog.accountManager = accountManager;
    }

    /**
     * Two different account types meet in this class: android.accounts.AccountManager above, and
     * AccountManager2 here.
     */
    public static void setAccountIdResolver(AccountSelectDialog accountSelectDialog, AccountManager2 accountManager) {
        accountSelectDialog.setAccountIdResolver(accountManager);
    }

}
