package md.esempla.mtc.activities;

import app.account.AuthHost;
import md.esempla.mtc.api.model.account.MtcAccount;

public interface MainActivity3 extends AuthHost {
    MtcAccount account();

    void showFeedback(String uuid, String question);
}
