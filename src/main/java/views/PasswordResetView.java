/*
 * Adds one callback for an error message (showErrorAndLock) and one for a loaded PasswordReset.
 */
package views;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.account.PasswordReset;

public interface PasswordResetView extends FragmentHost {
    void showErrorAndLock(String message);
    void onPasswordResetLoaded(PasswordReset pass);
}
