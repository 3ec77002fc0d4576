/*
 * Supplies a title, a rate title, a rate count and a visibility value, and receives RoamingRates
 * together with a refresh flag.
 */
package app.view.contract;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.options.RoamingRates;

public interface ItemHeader extends FragmentHost {
    String getRateTitle();
    int getRateCount();
    void showRoamingRates(RoamingRates roamingRates, boolean refresh);
    int getVisibility();
    String getTitle();
}
