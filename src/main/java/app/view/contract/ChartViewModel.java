/*
 * A FragmentHost that can be handed a list of items to show.
 */
package app.view.contract;

import java.util.List;

import app.account.FragmentHost;

public interface ChartViewModel extends FragmentHost {
    void showItems(List items);
}
