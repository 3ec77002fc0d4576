/*
 * A payment screen shows progress, receives the PaymentBalance to show, and is told when the
 * payment is done; getHostActivity gives its Activity.
 */
package views;

import android.app.Activity;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.account.PaymentBalance;

public interface PaymentView extends FragmentHost {
    void showProgress(String message);
    void hideProgress();
    void onPaymentDone();
    Activity getHostActivity();
    void showBalance(PaymentBalance balance);
    void onBalanceLoaded(PaymentBalance paymentBalance);
    void onPaymentSuccess();
}
