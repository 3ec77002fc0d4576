package ru.weldalix.chat.chatsdk.chatapi.dto.request;

import okhttp3.f0_2;

public abstract class ChatUploadRequest extends f0_2 {
  public abstract String getName();
}
