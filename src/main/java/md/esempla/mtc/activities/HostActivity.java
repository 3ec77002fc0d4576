/*
 * Contract for an activity that hosts login and PIN screens. It adds and opens accounts, shows
 * loaders, replaces fragments and clears the back stack, and receives lifecycle callbacks from the
 * login and PIN screens.
 */
package md.esempla.mtc.activities;

import android.accounts.Account;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.account.AuthHost;

public interface HostActivity extends AuthHost {
    void addAccount(Context context, Account account);

    void hideLoader();

    void navigateToMain();

    void showLoader();

    void openAccount(AppCompatActivity activity, Account account);

    void clearBackStack();

    void hideNavigation();

    void updateNavigation();

    void onLoggedIn(AppCompatActivity activity, Account account);

    void onLoginCompleted(AppCompatActivity activity, Account account);

    void onLoginResumed();

    void onLoginViewDestroyed();

    void onPinScreenShown();

    void onPinScreenResumed();

    void onPinScreenDestroyed();

    void onPinScreenViewDestroyed();

    void prepareFragmentChange();

    void replaceFragment(Fragment fragment, boolean addToBackStack);
}
