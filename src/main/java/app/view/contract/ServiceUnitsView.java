/*
 * Drives a service-units summary: showing loading, showing or clearing items, supplying a title,
 * count, caption, colour and visibility values, and handling two button clicks.
 */
package app.view.contract;

import java.util.List;

import app.account.FragmentHost;

public interface ServiceUnitsView extends FragmentHost {
    void hideProgress();
  void showSummaryItems(List items);
  void clearSummary();
  String getSummaryTitle();
  void showSummaryLoading();
  int getSummaryCount();
  String getUnitsCaption();
  int getSecondButtonVisibility();
  int getTextColor();
  void onFirstButtonClick();
  void onSecondButtonClick();
}
