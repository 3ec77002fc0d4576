/*
 * A splash screen receives the ready or logged-in Android Account, a message to display, or an
 * authentication error message.
 */
package views;

import android.accounts.Account;

import app.account.FragmentHost;

public interface SplashView extends FragmentHost {
    void onAccountReady(Account account);
    void displayMessage(String message);
    void onLoginSuccess(Account acc);
    void onAuthError(String message);
}
