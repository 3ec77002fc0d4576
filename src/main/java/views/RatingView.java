/*
 * A rating screen hides its progress and can be dismissed.
 */
package views;

import app.account.FragmentHost;

public interface RatingView extends FragmentHost {
    void hideProgress();
    void dismiss();
}
