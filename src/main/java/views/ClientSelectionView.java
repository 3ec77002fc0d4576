/*
 * Screen contract on top of FragmentHost. Callers push accounts, service groups, gift promos,
 * surveys, unread state, loading and errors into the screen. They also report events such as a
 * selected account, an expanded client or a saved client.
 */
package views;

import android.view.View;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.account.AdditionalAccount;
import md.esempla.mtc.api.model.account.Client;
import md.esempla.mtc.api.model.account.MtcAccount;
import md.esempla.mtc.api.model.account.ServiceTypeClient;
import md.esempla.mtc.api.model.account.SurveyResponse;
import md.esempla.mtc.api.model.promo.GiftPromo;

public interface ClientSelectionView extends FragmentHost {
    void onAccountSelected(Client client, MtcAccount mtcAccount);
    void onClientExpanded(View view);
    void showAccounts(List<AdditionalAccount> accounts);
    FragmentActivity getActivity();
    void onClientSaved();
    void showError(String message);
    void showGiftPromo(GiftPromo promo, MtcAccount account, Client client);
    void showSurvey(SurveyResponse survey);
    void showErrorResource(int message);
    /**
     * Takes a string resource id, as showErrorResource does, while showError takes ready text.
     */
    void showLoading(int message);
    void hideLoading();
    void showServiceGroups(List<ServiceTypeClient> groups);
    void showUnreadMessages(boolean hasUnread);
    void onServicesReceived(List<ServiceTypeClient> list);
    void setLoading(boolean value);
    void showGift(GiftPromo gift, MtcAccount account, Client client);
    void reload();
    void scheduleLayoutMeasure(View view);
}
