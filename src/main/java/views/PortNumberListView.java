/*
 * A single callback through which a screen receives the loaded list of PortNumber entries.
 */
package views;

import java.util.List;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.port_number.PortNumber;

public interface PortNumberListView extends FragmentHost {
    void onPortNumbersLoaded(List<PortNumber> list);
}
