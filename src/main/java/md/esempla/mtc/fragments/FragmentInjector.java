/*
 * Static setters that write a platform AccountManager, a Gson and a LanguageContext straight into
 * fields of a WebViewFragment. Each call is one plain assignment with no null check, so the three
 * can run in any order, and a repeated call keeps only the last value.
 */
package md.esempla.mtc.fragments;

import android.accounts.AccountManager;

import com.google.gson.Gson;

import images.LanguageContext;

/**
 * Being abstract, it cannot be instantiated itself; its methods are reached statically.
 */
public abstract class FragmentInjector {

    public static void setAccountManager(WebViewFragment webViewFragment, AccountManager accountManager) {
        webViewFragment.accountManager = accountManager;
    }

    public static void setGson(WebViewFragment webViewFragment, Gson gson) {
        webViewFragment.gson = gson;
    }

    public static void setLanguageContext(WebViewFragment webViewFragment, LanguageContext languageContext) {
        webViewFragment.languageContext = languageContext;
    }
}
