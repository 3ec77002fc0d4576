/*
 * Mutable result of starting a conversation: conversation and visitor ids, the first dialog event
 * and a server timestamp. The no-argument constructor builds it empty and setters fill it, so the
 * longs read 0 and the event null until set.
 */
package ru.weldalix.chat.chatsdk.chatapi.dto.response;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEvent;

public class ChatConversationStartResult {

  private long conversationId;

  private long visitorId;

  private ChatDialogEvent firstEvent;

  private long serverTimestamp;

  public ChatConversationStartResult() {
  }

  public long getConversationId() {
    return conversationId;
  }

  public ChatDialogEvent getFirstEvent() {
    return firstEvent;
  }

  public long getServerTimestamp() {
    return serverTimestamp;
  }

  public long getVisitorId() {
    return visitorId;
  }

  public void setConversationId(long conversationId) {
    this.conversationId = conversationId;
  }

  public void setFirstEvent(ChatDialogEvent firstEvent) {
    this.firstEvent = firstEvent;
  }

  public void setServerTimestamp(long serverTimestamp) {
    this.serverTimestamp = serverTimestamp;
  }

  public void setVisitorId(long visitorId) {
    this.visitorId = visitorId;
  }
}
