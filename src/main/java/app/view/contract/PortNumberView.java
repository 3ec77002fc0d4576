/*
 * Shows port-number data as PortNumberService entries, set singly or as a list, and as PortNumber
 * lists once loaded, and can also clear the number and hide progress.
 */
package app.view.contract;

import java.util.List;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.port_number.PortNumber;
import md.esempla.mtc.api.model.port_number.PortNumberService;

public interface PortNumberView extends FragmentHost {
    void setPortNumbers(List<PortNumberService> portNumbers);
    void setPortNumber(PortNumberService portNumberService);
    void clearNumber();
    void onPortNumbersLoaded(List<PortNumber> list);
    void hideProgress();
}
