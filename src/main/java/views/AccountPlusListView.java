/*
 * Adds to FragmentHost one callback, for a click on an AccountPlus.
 */
package views;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.account.AccountPlus;

public interface AccountPlusListView extends FragmentHost {
    void onAccountPlusClick(AccountPlus accountPlus);
}
