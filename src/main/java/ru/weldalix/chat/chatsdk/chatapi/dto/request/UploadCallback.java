/*
 * Receives upload percentages, then one onFinish or onError from writeTo.
 */
package ru.weldalix.chat.chatsdk.chatapi.dto.request;

public interface UploadCallback {
  void onProgressUpdate(int percentage);

  void onError();

  void onFinish();
}
