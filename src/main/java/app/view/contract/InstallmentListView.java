/*
 * Receives either a whole list of installments or a single Installment to display.
 */
package app.view.contract;

import java.util.List;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.Installment;

public interface InstallmentListView extends FragmentHost {
    void showInstallment(Installment installment);
    void showInstallments(List installments);
}
