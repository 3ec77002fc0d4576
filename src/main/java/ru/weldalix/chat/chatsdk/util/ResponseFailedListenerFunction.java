/*
 * Callback that receives a chat error when a request fails.
 */
package ru.weldalix.chat.chatsdk.util;

import ru.weldalix.chat.chatsdk.model.errors.ChatError;

public interface ResponseFailedListenerFunction {
    void onFailed(ChatError error);
}
