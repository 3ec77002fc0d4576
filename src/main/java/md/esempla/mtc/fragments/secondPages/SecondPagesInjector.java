/*
 * Static setters that assign SharedPreferences and a LanguageContext to a PackagesFragment. Each
 * is one unchecked field write, independent of the other.
 */
package md.esempla.mtc.fragments.secondPages;

import android.content.SharedPreferences;

import images.LanguageContext;

public abstract class SecondPagesInjector {

    public static void setPreferences(PackagesFragment packagesFragment, SharedPreferences sharedPreferences) {
        packagesFragment.preferences = sharedPreferences;
    }

    public static void setLanguageContext(PackagesFragment packagesFragment, LanguageContext languageContext) {
        packagesFragment.languageContext = languageContext;
    }
}
