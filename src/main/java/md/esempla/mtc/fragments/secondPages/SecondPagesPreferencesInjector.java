/*
 * Writes the given SharedPreferences into a ChallengeFragment's field named prefs, replacing any
 * earlier value unchecked.
 */
package md.esempla.mtc.fragments.secondPages;

import android.content.SharedPreferences;

public abstract class SecondPagesPreferencesInjector {

    public static void setPrefs(ChallengeFragment challengeFragment, SharedPreferences sharedPreferences) {
        challengeFragment.prefs = sharedPreferences;
    }
}
