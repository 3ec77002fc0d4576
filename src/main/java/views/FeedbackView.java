/*
 * Adds to FragmentHost a host Activity getter, progress showing and hiding, and dismissal.
 */
package views;

import android.app.Activity;

import app.account.FragmentHost;

public interface FeedbackView extends FragmentHost {
    Activity getHostActivity();
    void hideProgress();
    void dismiss();
    void showProgress(int message);
}
