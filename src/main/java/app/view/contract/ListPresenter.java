/*
 * A FragmentHost that is handed a list of transactions to display.
 */
package app.view.contract;

import java.util.List;

import app.account.FragmentHost;

public interface ListPresenter extends FragmentHost {
    void showTransactions(List transactions);
}
