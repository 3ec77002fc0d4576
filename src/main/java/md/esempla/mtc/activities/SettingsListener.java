/*
 * Actions a settings screen can ask of its host: showing or hiding details, refreshing, changing
 * username, email, password or language, and going home.
 */
package md.esempla.mtc.activities;

import android.accounts.Account;

import app.account.AuthHost;

public interface SettingsListener extends AuthHost {
    void hideDetails();

    void refresh2();

    void showDetails();

    void changeUsername();

    void changeEmail();

    void changePassword();

    void onHomeClicked();

    Account currentAccount();

    void onLanguageChanged(String languageCode);
}
