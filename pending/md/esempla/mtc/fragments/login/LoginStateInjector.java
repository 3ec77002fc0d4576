package md.esempla.mtc.fragments.login;

import session.SessionManager;

public abstract class LoginStateInjector {

    public static void setSessionManager(NavigationTarget presenter, SessionManager sessionManager) {
        presenter.sessionManager = sessionManager;
    }
}
