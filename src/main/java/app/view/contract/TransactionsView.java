/*
 * Receives a filtered list of items and a call to hide progress.
 */
package app.view.contract;

import java.util.List;

import app.account.FragmentHost;

public interface TransactionsView extends FragmentHost {
    void hideProgress();
    void showFilteredList(List items);
}
