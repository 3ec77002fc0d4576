/*
 * Message event asking for a location. It adds no fields, reports MESSAGE_REQUEST_LOCATION, and
 * inherits equals and hashCode from ChatMessage.
 */
package ru.weldalix.chat.chatsdk.model.event;

import java.util.Date;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;

public class ChatMessageWithLocationRequest extends ChatMessage {

    public ChatMessageWithLocationRequest(Date time, ChatDialogEventDirection origin, String text, boolean isRead) {
        super(time, origin, text, isRead);
    }

    /**
     * Copy constructor behind clone; only the ChatMessage part exists to copy.
     */
    public  ChatMessageWithLocationRequest(ChatMessageWithLocationRequest messageWithLocationRequest) {
        super(messageWithLocationRequest);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return new ChatMessageWithLocationRequest(this);
    }
    @Override
    public EventType getType() {
        return EventType.MESSAGE_REQUEST_LOCATION;
    }
}
