/*
 * A callback contract for option screens covering Option lists, multiscreen credentials and
 * devices, Camarad transfers and invoice files. The on...Loaded, on...Updated and on...Replaced
 * methods take freshly obtained data, and several of them also take a GeneralResponse. The click
 * and checked-change methods take the Option together with its list position, so an implementation
 * can address that exact row.
 */
package app.view.contract;

import java.util.List;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.options.CamaradInfo;
import md.esempla.mtc.api.model.options.CamaradNumber;
import md.esempla.mtc.api.model.options.GeneralResponse;
import md.esempla.mtc.api.model.options.InvoiceFile;
import md.esempla.mtc.api.model.options.MultiscreenCredential;
import md.esempla.mtc.api.model.options.MultiscreenDevice;
import md.esempla.mtc.api.model.options.Option;
import md.esempla.mtc.view.EditTextDialog;

public interface OptionsView extends FragmentHost {
    void onInvoiceOptionsLoaded(List<Option> options);
    void onOptionsLoaded(List<Option> options, GeneralResponse generalResponse);
    void onCredentialLoaded(MultiscreenCredential credential, boolean showProgress);
    void onOptionDeactivated(GeneralResponse generalResponse);
    void onOptionCheckedChanged(Option option, boolean chbActionAct, int position);
    void onOptionsUpdated(List<Option> newList);
    void onOptionActivateClick(Option option, int position);
    int getThemeColor();
    void onCamaradInfoLoaded(CamaradInfo camaradInfo);
    void onSettingsSaved(GeneralResponse generalResponse);
    void onStatusLoaded(GeneralResponse generalResponse);
    /**
     * The dialog is passed along with the chosen Camarad number and msisdn, so the implementation
     * still has it in hand when handling the transfer.
     */
    void onTransferRequested(CamaradInfo camaradInfo, CamaradNumber selectedCamaradNumber, String msisdn, EditTextDialog dialog);
    void onListOptionAdded(Option option, int position);
    void onLoyaltyOptionsLoaded(List<Option> options, String subTitle);
    void showTransferDialog(String service, int countServ);
    void onInvoiceFileClick(InvoiceFile item);
    void onDeviceDeleted();
    /**
     * Mirrors onOptionCheckedChanged for options held in list entries, taking the same position
     * argument.
     */
    void onListOptionCheckedChanged(Option option, boolean chbActionAct, int position);
    void onDeleteDeviceClick(MultiscreenDevice device);
    void onOptionActivated(GeneralResponse generalResponse);
    void onOptionAdded(Option option, int position);
    void onOptionsReplaced(List<Option> options);
    void onDevicesLoaded(List<MultiscreenDevice> devices);
    void onListOptionActivateClick(Option option, int position);
    void hideProgress();
    int getTextVisibility();
    String getText();
    int getTextColor();
}
