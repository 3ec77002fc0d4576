/*
 * Callbacks for a screen that shows a ChallengeInfo and hides its progress indicator.
 */
package app.view.contract;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.challenge.ChallengeInfo;

public interface ChallengeView extends FragmentHost {
    void hideProgress();
    void showChallenge(ChallengeInfo challenge);
}
