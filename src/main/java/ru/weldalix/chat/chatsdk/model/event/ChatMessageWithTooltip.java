/*
 * Message event with an optional tooltip string set after construction. Copies carry the tooltip.
 * Equality, exact class only, and hashing add the tooltip to the ChatMessage result and treat two
 * nulls as equal.
 */
package ru.weldalix.chat.chatsdk.model.event;

import java.util.Date;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;

public class ChatMessageWithTooltip extends ChatMessage{

    /**
     * Stays null until setTooltipText is called; the text constructor leaves it unset.
     */
    private String tooltipText;

    public ChatMessageWithTooltip(Date time, ChatDialogEventDirection origin, String text, boolean isRead) {
        super(time, origin, text, isRead);
    }

    public ChatMessageWithTooltip(ChatMessageWithTooltip messageWithTooltip) {
        super(messageWithTooltip);

        this.tooltipText = messageWithTooltip.getTooltipText();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return new ChatMessageWithTooltip(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || (obj.getClass() != this.getClass()))
            return false;

        if (!super.equals(obj))
            return false;

        ChatMessageWithTooltip that = (ChatMessageWithTooltip) obj;

        // This is the last field checked, so its comparison is returned directly; a null tooltip
        // equals only another null one.
        if (this.getTooltipText() != null)
            return this.getTooltipText().equals(that.getTooltipText());
        else if (that.getTooltipText() != null)
            return false;

        return true;
    }

    public String getTooltipText() {
        return tooltipText;
    }

    @Override
    public EventType getType() {
        return EventType.MESSAGE_TOOLTIP;
    }

    @Override
    public int hashCode() {
        int temp = super.hashCode();

        // A null tooltip adds 0, so an unset tooltip hashes as super.hashCode()*31.
        temp = temp * 31 + (this.getTooltipText() != null ? this.getTooltipText().hashCode() : 0);

        return temp;
    }

    public void setTooltipText(String tooltipText) {
        this.tooltipText = tooltipText;
    }
}
