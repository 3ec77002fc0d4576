/*
 * Text chat message event built on ChatEvent, and the base for the richer message kinds in this
 * package. It adds the message text and a flag marking another message from the same operator, and
 * adds both to the ChatEvent equals and hashCode.
 */
package ru.weldalix.chat.chatsdk.model.event;

import java.util.Date;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;

public class ChatMessage extends ChatEvent {
    private String text;
    private boolean isSameOperatorAgain = false;

    public ChatMessage(Date time,
                       ChatDialogEventDirection origin,
                       String text, boolean isRead) {
        super(time, origin, isRead);
        this.text = text;
    }

    /**
     * Copy constructor used by clone. The text String is immutable, so sharing the reference is
     * enough.
     */
    public ChatMessage(ChatMessage message) {
        super(message);

        this.text = message.getText();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return new ChatMessage(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;

        // Uses instanceof, so an instance of any subclass passes this check, and comparison goes
        // on to the ChatEvent fields.
        if (!(obj instanceof ChatMessage))
            return false;

        if (!super.equals(obj))
            return false;

        ChatMessage that = (ChatMessage) obj;

        if (this.isSameOperatorAgain() != that.isSameOperatorAgain())
            return false;
        // Two null texts count as equal, but a null text and a non-null text do not.
        if (this.getText() != null)
            return this.getText().equals(that.getText());
        else if (that.getText() != null)
            return false;
        return true;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public EventType getType() {
        return EventType.MESSAGE;
    }

    @Override
    public int hashCode() {
        int temp = super.hashCode();

        // Example: with super hash h and text "hi" (hash 3329), temp becomes h*31+3329, then that
        // times 31, plus 1 if the flag is set.
        temp = temp * 31 + (this.getText() != null ? this.getText().hashCode() : 0);
        temp = temp * 31 + (this.isSameOperatorAgain() ? 1 : 0);

        return temp;
    }

    public boolean isSameOperatorAgain() {
        return isSameOperatorAgain;
    }

    public void setSameOperatorAgain(boolean sameOperatorAgain) {
        this.isSameOperatorAgain = sameOperatorAgain;
    }
}
