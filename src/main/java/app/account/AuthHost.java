/*
 * Declares the host operations used by the authentication code: messages and errors, progress,
 * fragment display and removal, navigation, feedback prompts, and access to the current Account
 * and an AccountManager2.
 */
package app.account;

import accounts.AccountManager2;

import images.Destination;

import android.accounts.Account;

import androidx.fragment.app.Fragment;

public interface AuthHost {
	
	void showMessage(int title, String message);
	void showProgress();
	void dismissProgress();
	void finish();
	void onBackPressed2();
	void refresh();
	void showFragment(Fragment fragment, boolean replace);
	void navigateTo(Destination destination);
	void removeFragment(Fragment fragment);
	void showFeedbackRequest(String uuid, String question);
	Account getAccount();
	void showError(String message);
	AccountManager2 getNavigator();
	/**
	 * By default the validationId is dropped and only the message reaches showError.
	 */
	default void showValidationError(int validationId, String message) {
		showError(message);
	}

	// Static companion holding an empty default implementation.
	abstract class AuthHostDefaults {
		public static void onResult(AuthHost host, String first, String second) {
		}
	}
}
