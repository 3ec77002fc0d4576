package views;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.options.EsimResponse;

public interface EsimShareView extends FragmentHost {
    void onConfirmed();
    void onEsimResponse(EsimResponse esimResponse);
    void onEsimShared();
    void showEsimDetails(EsimResponse data);
    void showCodeDialog(String message);
    void goBack();
    void onReadyToPay();
    void onSuccess();
}
