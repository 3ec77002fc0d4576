/*
 * Static setters that assign SharedPreferences and a LanguageContext to a GiftPromoDialog's
 * fields. The two writes are independent and unchecked.
 */
package md.esempla.mtc.fragments.mainPages;

import android.content.SharedPreferences;

import images.LanguageContext;

public abstract class MainPagesPreferencesInjector {

    public static void setPreferences(GiftPromoDialog giftPromoDialog, SharedPreferences sharedPreferences) {
        giftPromoDialog.preferences = sharedPreferences;
    }

    public static void setLanguageContext(GiftPromoDialog giftPromoDialog, LanguageContext languageContext) {
        giftPromoDialog.languageContext = languageContext;
    }
}
