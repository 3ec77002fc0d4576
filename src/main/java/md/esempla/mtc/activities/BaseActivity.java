package md.esempla.mtc.activities;

import android.accounts.Account;

import md.esempla.mtc.api.model.account.Client;
import md.esempla.mtc.api.model.account.MtcAccount;

import app.account.AuthHost;
import common.ResultPair;

public interface BaseActivity extends AuthHost {
    ResultPair getPresenter();

    void hideProgress();

    void logout();

    void saveAccount(Account account, MtcAccount mtcAccount);

    void setRefreshing(boolean refreshing);

    void showClient(Client client, MtcAccount mtcAccount);

    void showMessage(String message);

    void showNoNetwork();

    void showProgress2();
}
