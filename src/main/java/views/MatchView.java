/*
 * A match screen's contract: a loading dialog and its hiding, the match list, submit outcomes
 * (success, failure or error text) and stepping to the next match.
 */
package views;

import java.util.List;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.Match;

public interface MatchView extends FragmentHost {
    void showLoadingDialog(int message);
    void hideLoading();
    void onSubmitSuccess();
    void showError(String message);
    void onSubmitFailed();
    void showMatches(List<Match> matches);
    void enableSecondaryButton();
    void onMatchesSubmitted(List<Match> list);
    void showNextMatch();
}
