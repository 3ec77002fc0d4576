/*
 * Request payload for starting a conversation. A guid is always given at construction, and text
 * comes from a constructor too. Location can only be supplied through the three-argument
 * constructor because it has no setter. Attachment id, duration, form fields and scenario id are
 * boxed and stay null until their setters run, so an absent value is distinct from zero.
 */
package ru.weldalix.chat.chatsdk.chatapi.dto.request;

import java.util.List;

import ru.weldalix.chat.chatsdk.chatapi.model.ChatKeyValueEntry;
import ru.weldalix.chat.chatsdk.chatapi.model.ChatLocation;

public class ChatConversationStartRequest {

  private Long attachId;
  private String text;
  private List<ChatKeyValueEntry> formFields;
  private Long involveScenarioId;
  private String guid;
  private Long duration;
  private ChatLocation location = null;

  /**
   * Text starts as an empty string rather than null, and location stays null.
   */
  public ChatConversationStartRequest(String guid) {
    this.text = "";
    this.guid = guid;
  }

  public ChatConversationStartRequest(String message, ChatLocation location, String guid) {
    this.text = message;
    this.guid = guid;
    this.location = location;
  }

  public Long getAttachId() {
    return attachId;
  }

  public Long getDuration() {
    return duration;
  }

  public List<ChatKeyValueEntry> getFormFields() {
    return formFields;
  }

  public String getGuid() {
    return guid;
  }

  public Long getInvolveScenarioId() {
    return involveScenarioId;
  }

  public ChatLocation getLocation() {
    return location;
  }

  public String getText() {
    return text;
  }

  public void setAttachId(Long attachId) {
    this.attachId = attachId;
  }

  public void setDuration(Long duration) {
    this.duration = duration;
  }

  public void setFormFields(List<ChatKeyValueEntry> formFields) {
    this.formFields = formFields;
  }

  public void setInvolveScenarioId(Long involveScenarioId) {
    this.involveScenarioId = involveScenarioId;
  }

  public void setText(String text) {
    this.text = text;
  }
}
