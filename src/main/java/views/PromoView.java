package views;

import android.graphics.Bitmap;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.promo.Gift;

public interface PromoView extends FragmentHost {
    void showGift(Gift gift, Bitmap bitmap);
}
