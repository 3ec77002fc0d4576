/*
 * Adds to FragmentHost one callback, for a selected AccountPlus.
 */
package views;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.account.AccountPlus;

public interface AccountSelectView extends FragmentHost {
    void onAccountPlusSelected(AccountPlus item);
}
