package views;

import android.app.Activity;

import java.util.List;

import app.account.FragmentHost;
import md.esempla.mtc.fragments.settings.presenters.AccountService;
import md.esempla.mtc.fragments.settings.presenters.Language;

public interface LanguageView extends FragmentHost {
    void showLoading(int message);
    void hideLoading();
    Activity hostActivity();
    void showError(int message);

    // The server's lists of languages and of the account's services (no screen lists them yet)
    default void showLanguages(List<Language> languages) {}

    default void showServices(List<AccountService> services) {}
}
