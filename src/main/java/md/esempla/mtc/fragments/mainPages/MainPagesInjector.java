/*
 * Static setters that fill four fields of a PayAllFragment with plain assignments. The field names
 * differ from the injected types: presenterFactory receives an AccountManager2, formatHelper a
 * LanguageContext, tapManager a TutorialHelper and prefs the SharedPreferences. Call order does
 * not matter.
 */
package md.esempla.mtc.fragments.mainPages;

import accounts.AccountManager2;

import android.content.SharedPreferences;

import images.LanguageContext;

import md.esempla.mtc.view.TutorialHelper;

public abstract class MainPagesInjector {

    /**
     * The AccountManager2 argument becomes the fragment's presenterFactory.
     */
    public static void setPresenterFactory(PayAllFragment payAllFragment, AccountManager2 accountManager2) {
        payAllFragment.presenterFactory = accountManager2;
    }

    public static void setPrefs(PayAllFragment payAllFragment, SharedPreferences sharedPreferences) {
        payAllFragment.prefs = sharedPreferences;
    }

    public static void setFormatHelper(PayAllFragment payAllFragment, LanguageContext languageContext) {
        payAllFragment.formatHelper = languageContext;
    }

    public static void setTapManager(PayAllFragment payAllFragment, TutorialHelper tutorialHelper) {
        payAllFragment.tapManager = tutorialHelper;
    }
}
