/*
 * Static setters that fill a MainPagesFragment through direct field writes. As the code shows,
 * repository holds an AccountManager2, tracker holds a LanguageContext and tapManager holds a
 * TutorialHelper, alongside preferences. Each setter is independent and overwrites its field.
 */
package md.esempla.mtc.fragments.mainPages;

import accounts.AccountManager2;

import android.content.SharedPreferences;

import images.LanguageContext;

import md.esempla.mtc.view.TutorialHelper;

public abstract class MainPagesSettingsInjector {

    public static void setPreferences(MainPagesFragment page, SharedPreferences sharedPreferences) {
        page.preferences = sharedPreferences;
    }

    public static void setRepository(MainPagesFragment page, AccountManager2 accountManager2) {
        page.repository = accountManager2;
    }

    /**
     * The LanguageContext is stored under the name tracker.
     */
    public static void setTracker(MainPagesFragment page, LanguageContext languageContext) {
        page.tracker = languageContext;
    }

    public static void setTapManager(MainPagesFragment page, TutorialHelper tutorialHelper) {
        page.tapManager = tutorialHelper;
    }
}
