/*
 * Adds progress with a String message, hiding, dismissal, a String error, and two separate
 * callbacks that each receive a PaymentBalance.
 */
package views;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.account.PaymentBalance;

public interface PaymentDialogView extends FragmentHost {
    void showProgress(String message);
    void hideLoading();
    void dismiss();
    void showError(String message);
    void showBalance(PaymentBalance balance);
    void showPaymentBalance(PaymentBalance balance);
}
