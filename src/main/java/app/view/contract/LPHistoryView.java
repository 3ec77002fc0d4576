/*
 * Receives history items to list, plus a call to hide progress.
 */
package app.view.contract;

import java.util.List;

import app.account.FragmentHost;

public interface LPHistoryView extends FragmentHost {
    void hideProgress();
    void showList(List historyItems);
}
