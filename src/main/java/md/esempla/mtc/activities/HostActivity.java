package md.esempla.mtc.activities;

import android.accounts.Account;
import android.content.Context;

import app.account.AuthHost;

public interface HostActivity extends AuthHost {
    void addAccount(Context context, Account account);

    void hideLoader();

    void navigateToMain();

    void showLoader();
}
