/*
 * A store list screen shows store categories and the stores in them, reports the category or store
 * picked, and shows and hides loading.
 */
package views;

import java.util.List;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.options.Store;
import md.esempla.mtc.api.model.options.StoreCategory;

public interface StoreListView extends FragmentHost {
    void onCategorySelected(StoreCategory category);
    void onStoreSelected(Store store);
    void showCategories(List<StoreCategory> list);
    void hideProgress();
    void showStores(List<Store> list);
    void showLoading(int message);
    void hideLoading();
}
