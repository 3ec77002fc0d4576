package ru.weldalix.chat.chatsdk.chatapi.dto.request;

public class ChatWelcomeRequest {

  /**
   * Welcome data request
   */
  public ChatWelcomeRequest() {
    //nop
  }

}
