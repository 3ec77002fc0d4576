/*
 * OkHttp RequestBody that additionally supplies a name for the uploaded content.
 */
package ru.weldalix.chat.chatsdk.chatapi.dto.request;

import okhttp3.RequestBody;

public abstract class ChatUploadRequest extends RequestBody {
  public abstract String getName();
}
