package views;

import android.app.Activity;

import app.account.FragmentHost;

public interface LanguageView extends FragmentHost {
    void showLoading(int message);
    void hideLoading();
    Activity hostActivity();
    void showError(int message);
}
