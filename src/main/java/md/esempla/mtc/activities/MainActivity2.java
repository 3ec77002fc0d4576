package md.esempla.mtc.activities;

import app.account.AuthHost;

public interface MainActivity2 extends AuthHost {
    void openDrawer();
}
