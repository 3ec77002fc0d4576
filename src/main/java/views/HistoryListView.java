/*
 * Adds to FragmentHost a host Activity getter, progress, dismissal, an int message and a String
 * error.
 */
package views;

import android.app.Activity;

import app.account.FragmentHost;

public interface HistoryListView extends FragmentHost {
    void showMessage(int message);
    Activity getHostActivity();
    void showProgress(int message);
    void hideProgress();
    void dismiss();
    void showError(String message);
}
