/*
 * Callbacks a screen host offers to its presenters. They cover progress, message and no-network
 * display, account and client selection, session and token lookup, drawer and badge control, and
 * opening top-up, payments, email transactions and other destinations.
 */
package md.esempla.mtc.activities;

import android.accounts.Account;

import md.esempla.mtc.api.model.account.Client;
import md.esempla.mtc.api.model.account.MtcAccount;

import app.account.AuthHost;
import common.ResultPair;
import images.Destination;
import kotlin.Pair;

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

    void openDrawer();

    void closeDrawer();

    void showSnackbar(String message);

    void setBadgeVisible(boolean show);

    void refreshServices();

    /**
     * Both pair getters return an Android Account together with its MtcAccount. The interface
     * leaves any difference between them to the implementer.
     */
    Pair<Account, MtcAccount> getSessionAccount();

    Pair<Account, MtcAccount> getAccountPair();

    /**
     * getCurrentAccount and currentAccount have the same signature, and nothing here tells them
     * apart.
     */
    Account getCurrentAccount();

    Account currentAccount();

    String getToken();

    void openLogin();

    void onAccountSelected(Client client, MtcAccount mtcAccount);

    void selectClientAccount(Client client, MtcAccount mtcAccount);

    void chooseAccount(Client client, MtcAccount mtcAccount);

    void selectAccount(Account account, MtcAccount mtcAccount);

    void selectHomeTab();

    void navigate(Destination destination);

    void showFeedbackDialog(String uuid, String question);

    void showLoading(boolean loading);

    void openTopUp();

    void openEmailTransactions();

    void openPaymentList();

    void openClientPayment(Client client, MtcAccount mtcAccount);

    void closeCurrentScreen();
}
