/*
 * Account screens call their host for the current account and to show feedback.
 */
package md.esempla.mtc.activities;

import app.account.AuthHost;
import md.esempla.mtc.api.model.account.MtcAccount;

public interface AccountScreenHost extends AuthHost {
    MtcAccount account();

    void showFeedback(String uuid, String question);
}
