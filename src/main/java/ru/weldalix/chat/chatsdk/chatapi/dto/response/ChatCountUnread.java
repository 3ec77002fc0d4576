/*
 * Holds the unread message count from a chat server response.
 */
package ru.weldalix.chat.chatsdk.chatapi.dto.response;

/**
 * Число непрочитанных посетителем сообщений.
 */
public class ChatCountUnread {
    private int count;

    public int getCount() {
        return count;
    }
}
