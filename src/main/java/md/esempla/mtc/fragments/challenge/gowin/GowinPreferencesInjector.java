/*
 * Writes the given SharedPreferences into the preferences field of a GoWinChallengeFragment,
 * storing the argument as passed, null included, and replacing any earlier value.
 */
package md.esempla.mtc.fragments.challenge.gowin;

import android.content.SharedPreferences;

public abstract class GowinPreferencesInjector {


    public static void setPreferences(GoWinChallengeFragment goWinChallengeFragment, SharedPreferences sharedPreferences) {
        goWinChallengeFragment.preferences = sharedPreferences;
    }
}
