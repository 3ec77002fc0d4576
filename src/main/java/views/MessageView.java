/*
 * Adds loading show and hide, an int error and a sent-message callback.
 */
package views;

import app.account.FragmentHost;

public interface MessageView extends FragmentHost {
    void showLoading(int message);
    void onMessageSent();
    void hideLoading();
    void showError(int message);
}
