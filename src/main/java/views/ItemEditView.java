/*
 * An item edit screen shows and hides progress, then gets the GeneralResponse of its change
 * together with the MtcAccount it concerns.
 */
package views;

import androidx.fragment.app.FragmentActivity;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.account.MtcAccount;
import md.esempla.mtc.api.model.options.GeneralResponse;

public interface ItemEditView extends FragmentHost {
    void showProgress(int message);
    void hideProgress();
    void showResult(GeneralResponse response, MtcAccount account);
    FragmentActivity getActivity();
}
