package views;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.options.EsimResponse;

/** Shared by the eSIM / One Number screens: each one implements the answers its own flow receives. */
public interface EsimShareView extends FragmentHost {
    default void onConfirmed() {
    }
    default void onEsimResponse(EsimResponse esimResponse) {
    }
    default void onEsimShared() {
    }
    default void showEsimDetails(EsimResponse data) {
    }
    default void showCodeDialog(String message) {
    }
    default void goBack() {
    }
    default void onReadyToPay() {
    }
    default void onSuccess() {
    }
    default void onNavigateUp() {
    }
}
