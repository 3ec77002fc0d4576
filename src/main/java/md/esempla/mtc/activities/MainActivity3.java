package md.esempla.mtc.activities;

import app.account.AuthHost;

public interface MainActivity3 extends AuthHost {
    void showFeedback(String uuid, String question);
}
