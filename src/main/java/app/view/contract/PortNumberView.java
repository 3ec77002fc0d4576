package app.view.contract;

import java.util.List;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.port_number.PortNumberService;

public interface PortNumberView extends FragmentHost {
    void showPortNumbers(List portNumbers);
    void bindPortNumberService(PortNumberService portNumberService);
    void resetPortNumber();
    void showPortNumberErrors(List errors);
}
