/*
 * A pay-all screen lists clients grouped by service type. It reports the client and MtcAccount
 * chosen and shows loading by an int message or progress by text, with matching hides.
 */
package views;

import java.util.List;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.account.Client;
import md.esempla.mtc.api.model.account.MtcAccount;
import md.esempla.mtc.api.model.account.ServiceTypeClient;

public interface PayAllView extends FragmentHost {
    void onAccountSelected(Client client, MtcAccount account);
    void showClients(List<ServiceTypeClient> clients);
    void showLoading(int message);
    void hideLoading();
    void showProgress(String message);
    void showError(String message);
    void onClientSelected(Client client, MtcAccount mtcAccount);
    void onServicesLoaded(List<ServiceTypeClient> services);
    void hideProgress();
}
