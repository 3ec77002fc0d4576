/*
 * Message event with an optional details string and an expanded flag, both set after construction
 * through setters. Copies carry both values. equals and hashCode add the details and the expanded
 * state to the ChatMessage result, so toggling expansion changes both equality and the hash.
 */
package ru.weldalix.chat.chatsdk.model.event;

import java.util.Date;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;

public class ChatMessageWithDetails extends ChatMessage {

    /**
     * Stays null until setDetails is called; the text constructor does not set it.
     */
    private String details;
    private boolean isExpanded = false;

    public ChatMessageWithDetails(Date time, ChatDialogEventDirection origin, String text, boolean isRead) {
        super(time, origin, text, isRead);
    }

    public ChatMessageWithDetails(ChatMessageWithDetails messageWithDetails) {
        super(messageWithDetails);

        this.details = messageWithDetails.getDetails();
        this.isExpanded = messageWithDetails.isExpanded();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return new ChatMessageWithDetails(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || (obj.getClass() != this.getClass()))
            return false;

        if (!super.equals(obj))
            return false;

        ChatMessageWithDetails that = (ChatMessageWithDetails) obj;

        // The expanded state is checked before the details, so two messages with equal details
        // still differ when only one of them is expanded.
        if (this.isExpanded() != that.isExpanded())
            return false;

        if (this.getDetails() != null)
            return this.getDetails().equals(that.getDetails());
        else if (that.getDetails() != null)
            return false;
        return true;
    }

    public String getDetails() {
        return details;
    }

    @Override
    public EventType getType() {
        return EventType.MESSAGE_DETAILS;
    }

    @Override
    public int hashCode() {
        int temp = super.hashCode();
        temp = temp * 31 + (this.getDetails() != null ? this.getDetails().hashCode() : 0);
        // Example: two messages with the same details, one expanded and one not, get hashes that
        // differ by exactly 1.
        temp = temp * 31 + (this.isExpanded() ? 1 : 0);
        return temp;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setExpanded(boolean expanded) {
        this.isExpanded = expanded;
    }
}
