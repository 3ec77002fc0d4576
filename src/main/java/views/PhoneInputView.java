/*
 * A phone input screen shows and hides progress, and can be dismissed.
 */
package views;

import app.account.FragmentHost;

public interface PhoneInputView extends FragmentHost {
    void showProgress(String message);
    void hideProgress();
    void dismiss();
}
