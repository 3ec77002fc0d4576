/*
 * View contract that adds a single showResult callback on top of AuthHost.
 */
package md.esempla.mtc.fragments.challenge.gowin;

import app.account.AuthHost;

public interface GowinView extends AuthHost {

    void showResult();
}
