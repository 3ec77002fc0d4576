/*
 * Writes the given SessionManager into the sessionManager field of a NavigationTarget, which the
 * method calls presenter, overwriting any earlier value.
 */
package md.esempla.mtc.fragments.login;

import auth.SessionManager;

public abstract class LoginStateInjector {

    public static void setSessionManager(NavigationTarget presenter, SessionManager sessionManager) {
        presenter.sessionManager = sessionManager;
    }
}
