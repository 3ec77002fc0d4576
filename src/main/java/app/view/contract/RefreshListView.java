/*
 * Receives a freshly refreshed list of items to display.
 */
package app.view.contract;

import java.util.List;

import app.account.FragmentHost;

public interface RefreshListView extends FragmentHost {
    void showRefreshedList(List items);
}
