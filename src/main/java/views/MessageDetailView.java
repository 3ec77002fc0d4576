/*
 * Adds to FragmentHost one callback, refresh, with no arguments or result.
 */
package views;

import app.account.FragmentHost;

public interface MessageDetailView extends FragmentHost {
    void refresh();
}
