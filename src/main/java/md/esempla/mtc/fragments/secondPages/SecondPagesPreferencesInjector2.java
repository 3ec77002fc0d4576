/*
 * Writes the given SharedPreferences into a PortNumberFragment's preferences field, replacing any
 * earlier value unchecked.
 */
package md.esempla.mtc.fragments.secondPages;

import android.content.SharedPreferences;

public abstract class SecondPagesPreferencesInjector2 {

    public static void setPreferences(PortNumberFragment portNumberFragment, SharedPreferences sharedPreferences) {
        portNumberFragment.preferences = sharedPreferences;
    }
}
