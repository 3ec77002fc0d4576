package ru.weldalix.chat.chatsdk.controller;

import java.util.Set;

public class NewEventsData {
  /** Число новых событий. */
  public int newEventsQuantity;
  /** Число событий, загруженных из истории. */
  public int historyEventsQuantity;
  /** Ид событий, которые изменились. */
  public Set<Integer> changedEventsIds;

  public NewEventsData(final int newEventsQuantity, final int historyEventsQuantity,
      final Set<Integer> changedEventsIds) {
    this.newEventsQuantity = newEventsQuantity;
    this.historyEventsQuantity = historyEventsQuantity;
    this.changedEventsIds = changedEventsIds;
  }
}
