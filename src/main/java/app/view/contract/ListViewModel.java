/*
 * Displays packages as a single MtcPackage, a list, a message or an empty state, and can also hide
 * progress and refresh the packages.
 */
package app.view.contract;

import java.util.List;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.account.MtcPackage;

public interface ListViewModel extends FragmentHost{
    void showPackage(MtcPackage pkg);
    void showEmptyState();
    void showPackageMessage(String message);
    void showPackages(List pkg);
    void hideProgress();
    void refreshPackages();
}
