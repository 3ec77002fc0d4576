/*
 * Adds to FragmentHost two MtcAccount callbacks: a click and a selection.
 */
package views;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.account.MtcAccount;

public interface AccountListView extends FragmentHost {
    void onAccountClick(MtcAccount account);
    void onAccountSelected(MtcAccount item);
}
