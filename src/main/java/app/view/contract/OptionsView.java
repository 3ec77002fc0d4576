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
import androidx.appcompat.app.AppCompatDialogFragment;

public interface OptionsView extends FragmentHost {
    void showOptionList(List options);
    void showResponseList(List optionItems, GeneralResponse generalResponse);
    void updateMultiscreenCredential(MultiscreenCredential multiscreenCredential, boolean enabled);
    void showGeneralResponse(GeneralResponse generalResponse);
    void updateOptionState(Option optionInfo, boolean enabled, int position);
    void showOptionItems(List optionItems);
    void showOptionDetail(Option option, int position);
    int getOptionCount();
    void showCamaradInfo(CamaradInfo camaradInfo);
    void showResponse(GeneralResponse generalResponse);
    void showResponseDetail(GeneralResponse generalResponse);
    void showCamaradConfirmation(CamaradInfo camaradInfo, CamaradNumber camaradNumber, String text, AppCompatDialogFragment editTextDialog /* md.esempla.mtc.view.EditTextDialog, pending */);
    void showOptionSelection(Option option, int position);
    void showOptionsFor(List options, String option);
    void showOptionText(String optionTitle, int optionId);
    String getTitle();
    int getSelectedIndex();
    int getVisibleCount();
    void showInvoiceFile(InvoiceFile invoiceFile);
    void clearOptions();
    void updateOptionVisibility(Option option, boolean enabled, int position);
    void showMultiscreenDevice(MultiscreenDevice multiscreenDevice);
    void showDeviceResponse(GeneralResponse generalResponse);
    void showOptionAt(Option option, int position);
    void showOptionGroups(List optionGroups);
    void showOptionHistory(List options);
    void highlightOption(Option option, int position);
    int getTextVisibility();
    String getText();
    int getTextColor();
}
