/*
 * Shows one InvoiceInfo or an error message, and supplies pending and paid counts plus integer
 * colour and visibility values.
 */
package app.view.contract;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.units.InvoiceInfo;

public interface InvoiceStatus extends FragmentHost {
    int getPendingCount();
    int getPaidCount();
    void showError(String message);
    void showInvoice(InvoiceInfo invoiceInfo);
    int getActionVisibility();
    int getStatusColor();
    int getStatusVisibility();
}
