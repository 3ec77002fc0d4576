/*
 * Tags one conversation row with what it holds, either a chat event or the header, footer or error
 * item, so the row kind follows from the constructor used. Equality and hash combine the row kind
 * with the held object's own equals and hashCode, and the adapter's diff relies on them.
 */
package ru.weldalix.chat.chatsdk.ui.conversation;

import ru.weldalix.chat.chatsdk.model.event.ChatEvent;

public class ConversationListItemWrapper {
    public final Type type;
    public final Object item;

    ConversationListItemWrapper(ChatEvent event) {
        this.item = event;
        type = Type.ChatEvent;
    }

    ConversationListItemWrapper(ErrorItem item) {
        this.item = item;
        type = Type.Error;
    }

    ConversationListItemWrapper(FooterItem item) {
        this.item = item;
        type = Type.Footer;
    }

    ConversationListItemWrapper(HeaderItem item) {
        this.item = item;
        type = Type.Header;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ConversationListItemWrapper)) {
            return false;
        }
        ConversationListItemWrapper other = (ConversationListItemWrapper) obj;
        if (type != other.type) return false;

        return item.equals(other.item);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + item.hashCode();
    }

    /**
     * The adapter uses these ordinals as view types for non-event rows.
     */
    public enum Type {
        ChatEvent,
        Header,
        Footer,
        Error,
    }
}
