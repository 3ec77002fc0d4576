/*
 * Screen contract for data plan history, progress with a message, errors, a visibility flag and a
 * validation color.
 */
package views;

import java.util.List;

import app.account.FragmentHost;
import md.esempla.mtc.api.model.account.HistoryBdu;

public interface DataPlanView extends FragmentHost {
    void showHistory(List<HistoryBdu> history);
    void showProgress(String message);
    void hideProgress();
    void onVisibilityUpdated(boolean visible);
    void updateValidationColor(boolean validated);
    void showError(String msg);
}
