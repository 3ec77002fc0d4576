/*
 * A screen contract that shows InvoiceInfo details and supplies a retry count and integer status
 * visibility and colour.
 */
package app.view.contract;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.units.InvoiceInfo;

public interface ChartData2 extends FragmentHost {
    int getRetryCount();
    void hideProgress();
    void showInvoiceDetails(InvoiceInfo invoiceInfo);
    int getStatusVisibility();
    int getStatusColor();
}
