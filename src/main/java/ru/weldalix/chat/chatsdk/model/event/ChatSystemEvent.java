/*
 * System notice event holding only a text. It is always created read, reports SYSTEM, and keeps
 * the equals and hashCode of ChatEvent.
 */
package ru.weldalix.chat.chatsdk.model.event;

import java.util.Date;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;

public class ChatSystemEvent extends ChatEvent {

    private String text;

    public ChatSystemEvent(Date time, ChatDialogEventDirection origin, String text) {
        super(time, origin, true);
        this.text = text;
    }

    /**
     * Copy constructor behind clone. The text String is immutable, so sharing the reference is
     * enough.
     */
    public ChatSystemEvent(ChatSystemEvent event) {
        super(event);

        this.text = event.getText();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return new ChatSystemEvent(this);
    }

    public String getText() {
        return text;
    }

    @Override
    public EventType getType() {
        return EventType.SYSTEM;
    }

    public void setText(String text) {
        this.text = text;
    }
}
