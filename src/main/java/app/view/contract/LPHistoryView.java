package app.view.contract;

import java.util.List;

import app.account.FragmentHost;

public interface LPHistoryView extends FragmentHost {
    void showList(List historyItems);
}
