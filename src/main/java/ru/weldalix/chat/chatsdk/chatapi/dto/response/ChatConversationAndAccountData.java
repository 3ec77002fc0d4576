/*
 * Mutable holder pairing an account with a conversation and a flag for whether messages can be
 * typed. Every field is filled through setters, so the references are null and the flag false
 * until they run.
 */
package ru.weldalix.chat.chatsdk.chatapi.dto.response;

import ru.weldalix.chat.chatsdk.chatapi.model.ChatConversation;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatAccount;

public class ChatConversationAndAccountData {
  private ChatAccount account;
  private ChatConversation chatConversation;
  private boolean canTypeMessages = false;

  public ChatAccount getAccount() {
    return account;
  }

  public ChatConversation getChatConversation() {
    return chatConversation;
  }

  public boolean isCanTypeMessages() {
    return canTypeMessages;
  }

  public void setAccount(ChatAccount account) {
    this.account = account;
  }

  public void setCanTypeMessages(boolean canTypeMessages) {
    this.canTypeMessages = canTypeMessages;
  }

  public void setChatConversation(ChatConversation chatConversation) {
    this.chatConversation = chatConversation;
  }
}
