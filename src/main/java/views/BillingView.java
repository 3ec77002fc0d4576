/*
 * Screen contract for showing invoice info and ending its progress.
 */
package views;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.units.InvoiceInfo;

public interface BillingView extends FragmentHost {
    void hideProgress();
    void showInvoiceInfo(InvoiceInfo info);
    <T> T authHost();
}
