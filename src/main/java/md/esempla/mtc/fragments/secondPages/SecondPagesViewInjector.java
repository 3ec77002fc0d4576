/*
 * Static setters that fill an AccountOptionsFragment by direct field writes. The method names do
 * not match the fields: setPreferences writes prefs, and setTutorialHelper writes tapManager. The
 * LanguageContext goes to languageContext. Each call is independent and overwrites its field.
 */
package md.esempla.mtc.fragments.secondPages;

import android.content.SharedPreferences;

import images.LanguageContext;

import md.esempla.mtc.view.TutorialHelper;

public abstract class SecondPagesViewInjector {

    public static void setPreferences(AccountOptionsFragment accountOptionsFragment, SharedPreferences sharedPreferences) {
        accountOptionsFragment.prefs = sharedPreferences;
    }

    public static void setTutorialHelper(AccountOptionsFragment accountOptionsFragment, TutorialHelper tutorialHelper) {
        accountOptionsFragment.tapManager = tutorialHelper;
    }

    public static void setLanguageContext(AccountOptionsFragment accountOptionsFragment, LanguageContext languageContext) {
        accountOptionsFragment.languageContext = languageContext;
    }
}
