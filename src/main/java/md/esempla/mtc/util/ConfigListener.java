/*
 * Single-method callback that is handed a LanguageContext when a configuration changes.
 */
package md.esempla.mtc.util;

import images.LanguageContext;

public interface ConfigListener {

    void onConfigChanged(LanguageContext languageContext);
}
