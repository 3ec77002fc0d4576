/*
 * Declares one callback that receives the ChatEvent whose message was shown.
 */
package ru.weldalix.chat.chatsdk.ui.conversation;

import ru.weldalix.chat.chatsdk.model.event.ChatEvent;

public interface MessageShownListener {
    void onMessageShown(ChatEvent chatEvent);
}
