/*
 * Callback for cumulative bytes read, expected total length and end-of-stream.
 */
package ru.weldalix.chat.chatsdk.chatapi.progress;

/**
 * Слушатель состояния загрузки
 */
public interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
