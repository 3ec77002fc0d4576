/*
 * Store screens call their host, an AuthHost, to open the drawer.
 */
package md.esempla.mtc.activities;

import app.account.AuthHost;

public interface StoreHost extends AuthHost {
    void openDrawer();
}
