/*
 * Static setters that give a StatisticFragment its SharedPreferences and TutorialHelper through
 * plain field writes. The two do not depend on each other.
 */
package md.esempla.mtc.fragments.secondPages;

import android.content.SharedPreferences;

import md.esempla.mtc.view.TutorialHelper;

public abstract class SecondPagesMixedInjector {

    public static void setPreferences(StatisticFragment statisticFragment, SharedPreferences sharedPreferences) {
        statisticFragment.preferences = sharedPreferences;
    }

    public static void setTutorialHelper(StatisticFragment statisticFragment, TutorialHelper tutorialHelper) {
        statisticFragment.tutorialHelper = tutorialHelper;
    }
}
