/*
 * Mutable batch of dialog events, together with lookup maps of files and accounts keyed by Long.
 */
package ru.weldalix.chat.chatsdk.chatapi.dto.response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEvent;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatAccount;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatFile;

public class ChatDialogEventsResponse {
  /**
   * Defaults are the shared immutable empty collections, so getters return empty rather than null
   * until a setter replaces them, and adding to a default throws UnsupportedOperationException.
   * Setters store the given collection reference as is.
   */
  private List<ChatDialogEvent> events = Collections.emptyList();
  private Map<Long, ChatFile> attachmentsMap = Collections.emptyMap();
  private Map<Long, ChatAccount> accountMap = Collections.emptyMap();

  public ChatDialogEventsResponse() {
  }

  public Map<Long, ChatAccount> getAccountMap() {
    return accountMap;
  }

  public Map<Long, ChatFile> getAttachmentsMap() {
    return attachmentsMap;
  }

  public List<ChatDialogEvent> getEvents() {
    return events;
  }

  public void setAccountMap(Map<Long, ChatAccount> accountMap) {
    this.accountMap = accountMap;
  }

  public void setAttachmentsMap(Map<Long, ChatFile> attachmentsMap) {
    this.attachmentsMap = attachmentsMap;
  }

  public void setEvents(List<ChatDialogEvent> events) {
    this.events = events;
  }
}
