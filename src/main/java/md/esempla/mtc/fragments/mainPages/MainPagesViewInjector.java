/*
 * Static setters that assign SharedPreferences, a TutorialHelper (stored as tapManager) and a
 * LanguageContext (stored as styleResolver) to an AccountPageFragment. Each is a single unchecked
 * field write, and a later call replaces the earlier value.
 */
package md.esempla.mtc.fragments.mainPages;

import android.content.SharedPreferences;

import images.LanguageContext;

import md.esempla.mtc.view.TutorialHelper;

public abstract class MainPagesViewInjector {

    public static void setPreferences(AccountPageFragment accountPageFragment, SharedPreferences sharedPreferences) {
        accountPageFragment.preferences = sharedPreferences;
    }

    public static void setTapManager(AccountPageFragment accountPageFragment, TutorialHelper tutorialHelper) {
        accountPageFragment.tapManager = tutorialHelper;
    }

    public static void setStyleResolver(AccountPageFragment accountPageFragment, LanguageContext languageContext) {
        accountPageFragment.styleResolver = languageContext;
    }
}
