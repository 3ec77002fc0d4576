/*
 * Single-method callback that receives the platform Account that was chosen.
 */
package md.esempla.mtc.util;

import android.accounts.Account;

/**
 * Account select listener
 */

public interface AccountSelectionListener {

    void onAccountSelected(Account account);
}
