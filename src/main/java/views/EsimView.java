/*
 * Adds to FragmentHost a single callback, onSuccess, taking no arguments.
 */
package views;

import app.account.FragmentHost;

public interface EsimView extends FragmentHost {
    void onSuccess();
}
