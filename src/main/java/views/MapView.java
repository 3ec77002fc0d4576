/*
 * Adds to FragmentHost loading indicators, a loading dialog with an int message, and a Store list.
 */
package views;

import java.util.List;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.options.Store;

public interface MapView extends FragmentHost {
    void showLoading();
    void hideLoading();
    void showLoadingDialog(int message);
    void showStores(List<Store> stores);
}
