/*
 * Message event that carries a ChatFile attachment alongside its text. Copies clone the file
 * instead of sharing it. Equality requires the exact same class and compares the file after the
 * ChatMessage fields, and the type reports MESSAGE_ATTACHMENT.
 */
package ru.weldalix.chat.chatsdk.model.event;

import java.util.Date;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatFile;

public class ChatMessageWithAttachment extends ChatMessage {

    private ChatFile file;

    public ChatMessageWithAttachment(Date time, ChatDialogEventDirection origin, String text,
                                     ChatFile file, boolean isRead) {

        super(time, origin, text, isRead);
        this.file = file;
    }

    /**
     * Copy constructor behind clone. The file is cloned, and a CloneNotSupportedException from
     * ChatFile is rethrown unchecked, so this constructor needs no throws clause.
     */
    public ChatMessageWithAttachment(ChatMessageWithAttachment message) {
        super(message);

        try {
            this.file = (ChatFile) message.file.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return new ChatMessageWithAttachment(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Because of the getClass comparison, a plain ChatMessage or any other subclass with the
        // same fields never equals this.
        if (obj == null || (obj.getClass() != this.getClass()))
            return false;

        if (!super.equals(obj))
            return false;

        ChatMessageWithAttachment that = (ChatMessageWithAttachment) obj;

        if (this.getFile() != null)
            return this.getFile().equals(that.getFile());
        else if (that.getFile() != null)
            return false;
        return true;
    }

    public ChatFile getFile() {
        return file;
    }

    @Override
    public EventType getType() {
        return EventType.MESSAGE_ATTACHMENT;
    }

    @Override
    public int hashCode() {
        int temp = super.hashCode();
        // A null file contributes 0.
        temp = temp * 31 + (this.getFile() != null ? this.getFile().hashCode() : 0);
        return temp;
    }
}
