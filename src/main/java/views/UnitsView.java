/*
 * An account's home page shows its AccountInfo alone, with IptvUnits, or with a list of items. It
 * also shows the eSIM and One Number answers, and a gift with its bitmap, either inline or as a
 * dialog. Each "show" method has a matching "on…Loaded" callback that receives the same data, and
 * refreshAccount and refreshData ask for the page again. provideActivity gives the Activity that
 * the caller works through.
 */
package views;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.List;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.account.AccountInfo;
import md.esempla.mtc.api.model.options.EsimResponse;
import md.esempla.mtc.api.model.options.OneNumberResponse;
import md.esempla.mtc.api.model.promo.Gift;
import md.esempla.mtc.api.model.units.IptvUnits;
import md.esempla.mtc.fragments.mainPages.presenters.ServiceFull;
import kotlin.Pair;

public interface UnitsView extends FragmentHost {
    void hideProgress();
    void showUnits(AccountInfo info, IptvUnits units);
    void showAccount(AccountInfo info);
    /**
     * The list's element type is left open (List<?>), so an implementation has to check what each
     * element is before using it.
     */
    void showUnitsList(AccountInfo info, List<?> list);
    void showOneNumber(OneNumberResponse response);
    void showEsim(EsimResponse response);
    void showGift(Gift gift, Bitmap image);
    void onAccountLoaded(AccountInfo info, List<?> newList);
    void onAccountAndUnitsLoaded(AccountInfo info, IptvUnits units);
    void refreshAccount(AccountInfo info);
    void refreshData();
    Activity provideActivity();
    void showGiftDialog(Gift gift, Bitmap bitmap);
    void onEsimLoaded(EsimResponse esimResponse);
    void onOneNumberLoaded(OneNumberResponse oneNumberResponse);
    void showMenuDialog(List<?> list);

    // The account's subscriptions by category (AccountPresenter.loadSubscriptions); no screen lists them yet
    default void showSubscriptions(List<Pair<String, List<ServiceFull>>> subscriptions) {
    }
}
