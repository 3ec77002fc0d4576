/*
 * Static setters that write dependencies straight into LoginActivity's fields: the account
 * manager, Gson, shared preferences and remote config. Each one only assigns its argument, so
 * those fields can't be private, and callers must run these before the activity uses them.
 */
package md.esempla.mtc.activities;

import android.accounts.AccountManager;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

public abstract class LoginActivityInjector {
    public static void injectAccountManager(LoginActivity _loginActivity, AccountManager accountManager) {
        _loginActivity.accountManager = accountManager;
    }

    public static void injectGson(LoginActivity _loginActivity, Gson gson) {
        _loginActivity.gson = gson;
    }

    public static void injectPreferences(LoginActivity _loginActivity, SharedPreferences preferences) {
        _loginActivity.preferences = preferences;
    }

    public static void injectRemoteConfig(LoginActivity _loginActivity, FirebaseRemoteConfig remoteConfig) {
        _loginActivity.remoteConfig = remoteConfig;
    }
}
