/*
 * Stores the given LanguageContext in a GiftScratchDialog's languageContext field, with no null
 * check, replacing any earlier value.
 */
package md.esempla.mtc.fragments.mainPages;

import images.LanguageContext;

public abstract class MainPagesFlagInjector {

    public static void setLanguageContext(GiftScratchDialog giftScratchDialog, LanguageContext languageContext) {
        giftScratchDialog.languageContext = languageContext;
    }
}
