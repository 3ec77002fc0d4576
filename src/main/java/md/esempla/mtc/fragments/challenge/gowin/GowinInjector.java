/*
 * Stores the given LanguageContext directly in a GowinChallengeFragment's languageContext field,
 * replacing any earlier value without a null check.
 */
package md.esempla.mtc.fragments.challenge.gowin;

import images.LanguageContext;

public abstract class GowinInjector {

    public static void setLanguageContext(GowinChallengeFragment gowinChallengeFragment, LanguageContext languageContext) {
        gowinChallengeFragment.languageContext = languageContext;
    }
}
