/*
 * Immutable holder of a video call's type and details strings. Unlike the other events here, it
 * does not extend ChatEvent.
 */
package ru.weldalix.chat.chatsdk.model.event;

public class ChatVideoCallEvent {

    private final String details;
    private final String type;

    public ChatVideoCallEvent(String type, String details) {
        this.details = details;
        this.type = type;
    }

    public String getDetails() {
        return details;
    }

    public String getType() {
        return type;
    }
}
