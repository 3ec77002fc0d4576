/*
 * Extends FragmentHost with callbacks for a selected Account and for showing an account name.
 */
package app.account;

import android.accounts.Account;

public interface AccountFragmentHost extends FragmentHost {
	
	void onAccountSelected(Account account);
	void showAccountName(String accountName);
}
