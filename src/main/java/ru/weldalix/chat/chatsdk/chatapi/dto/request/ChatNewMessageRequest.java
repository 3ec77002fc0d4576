/*
 * Outgoing chat message payload. Text and guid are always set and final. Each other constructor
 * fills one optional group, either a button key with its flag or a location, and leaves the rest
 * null.
 */
package ru.weldalix.chat.chatsdk.chatapi.dto.request;

import ru.weldalix.chat.chatsdk.chatapi.model.ChatLocation;

public class ChatNewMessageRequest {
  
  private final String text;
  private final String guid;
  private String buttonKey = null;
  /**
   * Boxed so an unset flag stays null, distinct from false.
   */
  private Boolean isButton = null;
  private ChatLocation location = null;

  public ChatNewMessageRequest(String text, String guid) {
    this.text = text;
    this.guid = guid;
  }

  public ChatNewMessageRequest(String text, String value, Boolean isBtn, String guid) {
    this.text = text;
    this.buttonKey = value;
    this.isButton = isBtn;
    this.guid = guid;
  }

  public ChatNewMessageRequest(String message, ChatLocation location, String guid) {
    this.text = message;
    this.guid = guid;
    this.location = location;
  }

  public Boolean getButton() {
    return isButton;
  }

  public String getButtonKey() {
    return buttonKey;
  }
  
  public String getGuid() {
    return guid;
  }

  public ChatLocation getLocation() {
    return location;
  }

  public String getText() {
    return text;
  }

}
