/*
 * A marker type: it adds nothing beyond FragmentHost.
 */
package views;

import app.account.FragmentHost;

public interface HistoryView extends FragmentHost {
}
