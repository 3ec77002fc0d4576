/*
 * Declares a view interface, extending FragmentHost, that receives a saved invoice file's URI
 * string.
 */
package app.view.contract;

import app.account.FragmentHost;

public interface InvoiceFileView extends FragmentHost {
    void showSavedInvoice(String fileUri);
}
