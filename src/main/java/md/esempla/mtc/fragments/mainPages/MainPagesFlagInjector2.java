/*
 * Stores the given LanguageContext in a MatchPagerDialog's languageContext field, with no null
 * check, replacing any earlier value.
 */
package md.esempla.mtc.fragments.mainPages;

import images.LanguageContext;

public abstract class MainPagesFlagInjector2 {

    public static void setLanguageContext(MatchPagerDialog matchPagerDialog, LanguageContext languageContext) {
        matchPagerDialog.languageContext = languageContext;
    }
}
