/*
 * A survey screen is told when its survey was sent or closing is asked, and shows a message given
 * by an int.
 */
package views;

import app.account.FragmentHost;

public interface SurveyView extends FragmentHost {
    void onSurveySent();
    void showMessage(int message);
    void onCloseRequested();
}
