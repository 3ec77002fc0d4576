/*
 * Mutable welcome response combining the current conversation, a showcase, a crmId, server time, a
 * maximum file size and four flags for online state, human availability, inline prechat and rate
 * requests. The no-argument constructor builds an empty instance and setters populate it, so
 * references stay null and flags false until set.
 */
package ru.weldalix.chat.chatsdk.chatapi.dto.response;

import ru.weldalix.chat.chatsdk.chatapi.model.ChatConversation;
import ru.weldalix.chat.chatsdk.chatapi.model.showcase.ChatShowcase;

public class ChatWelcomeResponse {
  private ChatConversation conversation;
  private ChatShowcase showcase;
  private String crmId;
  /**
   * Starts at -1 rather than 0, so a reader can tell an unset size from a zero one. serverTime, by
   * contrast, starts at 0.
   */
  private long maxFileSize = -1;
  private long serverTime;
  private boolean isOnline;
  private boolean isHumanAvailable;
  private boolean isInlinePrechat;
  private boolean needRateRequest;

  public ChatWelcomeResponse() {
    //nop
  }

  public ChatConversation getConversation() {
    return conversation;
  }

  public String getCrmId() {
    return crmId;
  }

  public long getMaxFileSize() {
    return maxFileSize;
  }

  public long getServerTime() {
    return serverTime;
  }

  public ChatShowcase getShowcase() {
    return showcase;
  }

  public boolean isHumanAvailable() {
    return isHumanAvailable;
  }

  public boolean isInlinePrechat() {
    return isInlinePrechat;
  }

  public boolean isNeedRateRequest() {
    return needRateRequest;
  }

  public boolean isOnline() {
    return isOnline;
  }

  public void setConversation(ChatConversation conversation) {
    this.conversation = conversation;
  }

  public void setCrmId(String crmId) {
    this.crmId = crmId;
  }

  public void setHumanAvailable(boolean humanAvailable) {
    isHumanAvailable = humanAvailable;
  }

  public void setInlinePrechat(boolean inlinePrechat) {
    isInlinePrechat = inlinePrechat;
  }

  public void setMaxFileSize(long maxFileSize) {
    this.maxFileSize = maxFileSize;
  }

  public void setNeedRateRequest(boolean needRateRequest) {
    this.needRateRequest = needRateRequest;
  }

  public void setOnline(boolean online) {
    isOnline = online;
  }

  public void setServerTime(long serverTime) {
    this.serverTime = serverTime;
  }

  public void setShowcase(ChatShowcase showcase) {
    this.showcase = showcase;
  }
}
