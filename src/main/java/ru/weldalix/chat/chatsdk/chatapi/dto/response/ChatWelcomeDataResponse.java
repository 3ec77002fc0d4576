/*
 * Mutable welcome data: an online flag, two lists of init fields (one for offline, one common to
 * online), and an optional showcase.
 */
package ru.weldalix.chat.chatsdk.chatapi.dto.response;

import java.util.Collections;
import java.util.List;

import ru.weldalix.chat.chatsdk.chatapi.model.ChatInitField;
import ru.weldalix.chat.chatsdk.chatapi.model.showcase.ChatShowcase;

public class ChatWelcomeDataResponse {
  private boolean isOnline;
  /**
   * Both lists default to immutable empty lists, so they read empty rather than null until a
   * setter replaces them.
   */
  private List<ChatInitField> offlineFields = Collections.emptyList();
  private List<ChatInitField> commonOnlineFields = Collections.emptyList();
  /**
   * Null until setShowcase runs. isOnline likewise reads false until it is set.
   */
  private ChatShowcase showcase;

  public List<ChatInitField> getCommonOnlineFields() {
    return commonOnlineFields;
  }

  public List<ChatInitField> getOfflineFields() {
    return offlineFields;
  }

  public ChatShowcase getShowcase() {
    return showcase;
  }

  public boolean isOnline() {
    return isOnline;
  }

  public void setCommonOnlineFields(List<ChatInitField> commonOnlineFields) {
    this.commonOnlineFields = commonOnlineFields;
  }

  public void setOfflineFields(List<ChatInitField> offlineFields) {
    this.offlineFields = offlineFields;
  }

  public void setOnline(boolean online) {
    isOnline = online;
  }

  public void setShowcase(ChatShowcase showcase) {
    this.showcase = showcase;
  }
}
