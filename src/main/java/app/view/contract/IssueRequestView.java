/*
 * Callbacks for composing issue requests: showing request models, submitting one, hiding progress
 * and picking an image.
 */
package app.view.contract;

import java.util.List;

import app.account.FragmentHost;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import md.esempla.mtc.api.model.issue_request.IssueRequest;
import md.esempla.mtc.api.model.issue_request.IssueRequestModel;

public interface IssueRequestView extends FragmentHost {
    /**
     * The listener takes no arguments and returns Unit, so it cannot carry the picked image back
     * to the caller.
     */
    void onPickImage(IssueRequest item, Function0<Unit> listener);
    void showItems(List<IssueRequestModel> items);
    void submitRequest(IssueRequestModel detailRequest);
    void hideProgress();
}
