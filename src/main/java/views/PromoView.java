/*
 * A promo screen shows a gift with its bitmap or a list of matches, shows progress text and can be
 * dismissed.
 */
package views;

import android.graphics.Bitmap;

import java.util.List;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.Match;
import md.esempla.mtc.api.model.promo.Gift;

public interface PromoView extends FragmentHost {
    void showGift(Gift gift, Bitmap bitmap);
    void showMatches(List<Match> matches);
    void showProgress(String message);
    void hideLoading();
    void dismiss();
}
