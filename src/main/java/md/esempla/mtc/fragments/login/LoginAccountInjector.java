package md.esempla.mtc.fragments.login;

import android.accounts.AccountManager;

import com.google.gson.Gson;

import auth.SessionManager;

import images.LanguageContext;

public abstract class LoginAccountInjector {

    public static void setSessionManager(LoginFragment2 loginFragment2, SessionManager sessionManager) {
        loginFragment2.sessionManager = sessionManager;
    }

    public static void setAccountManager(LoginFragment2 loginFragment2, AccountManager accountManager) {
        loginFragment2.accountManager = accountManager;
    }

    public static void setGson(LoginFragment2 loginFragment2, Gson gson) {
        loginFragment2.gson = gson;
    }

    public static void setLanguageContext(LoginFragment2 loginFragment2, LanguageContext languageContext) {
        loginFragment2.languageContext = languageContext;
    }
}
