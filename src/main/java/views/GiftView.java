/*
 * Methods a gift screen must supply: progress shown with an int or String message and hidden,
 * dismissal, one gift with its image or a list of gifts, and the redeemed gifts.
 */
package views;

import android.graphics.Bitmap;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.promo.Gift;

public interface GiftView extends FragmentHost {
    void showProgress(int message);
    void showProgress(String message);
    void hideProgress();
    void hideLoading();
    void dismiss();
    void dismissDialog();
    void showGift(Gift gift, Bitmap image);
    void showGifts(List<Gift> gifts);
    FragmentActivity getActivity();
    void enableActionButton();
    void onGiftsRedeemed(List<Gift> list);
}
