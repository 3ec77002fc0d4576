/*
 * Pair of a conversation and a dialog-event batch, both fixed in the constructor with no setters.
 * Either may be null if null is passed.
 */
package ru.weldalix.chat.chatsdk.chatapi.dto.response;

import ru.weldalix.chat.chatsdk.chatapi.model.ChatConversation;

public class ConversationAndEvents {
  private ChatConversation conversation;
  private ChatDialogEventsResponse events;

  public ConversationAndEvents(ChatConversation conversation, ChatDialogEventsResponse events) {
    this.conversation = conversation;
    this.events = events;
  }

  public ChatConversation getConversation() {
    return conversation;
  }

  public ChatDialogEventsResponse getEvents() {
    return events;
  }
}
