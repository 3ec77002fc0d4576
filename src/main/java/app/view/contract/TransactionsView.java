package app.view.contract;

import java.util.List;

import app.account.FragmentHost;

public interface TransactionsView extends FragmentHost {
    void showFilteredList(List items);
}
