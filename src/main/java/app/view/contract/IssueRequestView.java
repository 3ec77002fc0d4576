package app.view.contract;

import java.util.List;

import app.account.FragmentHost;
import callbacks.BackPressListener;
import md.esempla.mtc.api.model.issue_request.IssueRequest;
import md.esempla.mtc.api.model.issue_request.IssueRequestModel;

public interface IssueRequestView extends FragmentHost {
    void submitIssueRequest(IssueRequest issueRequest, BackPressListener backPressListener);
    void showIssueRequests(List issueRequests);
    void showIssueRequestModel(IssueRequestModel issueRequestModel);
}
