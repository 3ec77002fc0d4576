/*
 * Stores the given LanguageContext in a DocumentsFragment's languageContext field, replacing any
 * earlier value without a null check.
 */
package md.esempla.mtc.fragments.secondPages;

import images.LanguageContext;

public abstract class SecondPagesFlagInjector {

    public static void setLanguageContext(DocumentsFragment documentsFragment, LanguageContext languageContext) {
        documentsFragment.languageContext = languageContext;
    }
}
