package md.esempla.mtc.activities;

import app.account.AuthHost;

public interface SettingsListener extends AuthHost {
    void hideDetails();

    void refresh2();

    void showDetails();

    void onUsernameClicked();

    void onEmailClicked();

    void onPasswordClicked();
}
