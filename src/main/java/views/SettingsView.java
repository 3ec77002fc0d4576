/*
 * A settings screen is told when the account is ready, when the PIN state changes, and which
 * Android Account was chosen; it lists messages and FAQ items.
 */
package views;

import android.accounts.Account;

import java.util.List;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.FaqItem;
import md.esempla.mtc.api.model.account.MtcMessage;

public interface SettingsView extends FragmentHost {
    void onAccountReady();
    void onPinStateChanged();
    void showMessages(List<MtcMessage> list);
    void showFaqItems(List<FaqItem> faqItems);
    void onAccountSelected(Account account);
}
