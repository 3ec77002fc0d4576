/*
 * Carries a status update for a visitor message as two compact dialog-event snapshots, one for the
 * operator side and one for the visitor side. Both references start null and are set only through
 * the setters, with no validation. Each DialogEventSmall holds an event id, three timestamps and a
 * direction, and all of them can still be changed after construction.
 */
package ru.weldalix.chat.chatsdk.chatapi.model.push;

import java.util.Date;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;

/**
 * Событие, отправляемое push сервером, содержащее информацию о статусе сообщения посетителя
 */
public class ChatMessageStatusPushEvent {
    private DialogEventSmall operatorEvent;
    private DialogEventSmall visitorEvent;

    public DialogEventSmall getOperatorEvent() {
        return operatorEvent;
    }

    public DialogEventSmall getVisitorEvent() {
        return visitorEvent;
    }

    public void setOperatorEvent(DialogEventSmall operatorEvent) {
        this.operatorEvent = operatorEvent;
    }

    public void setVisitorEvent(DialogEventSmall visitorEvent) {
        this.visitorEvent = visitorEvent;
    }

    public static class DialogEventSmall {
        private long id;
        private Date creationTimestamp;
        /**
         * The read and deliver times are plain references that may be null, and the getters return
         * them unchanged.
         */
        private Date readTimestamp;
        private Date deliverTimestamp;
        private ChatDialogEventDirection direction;

        /**
         * This constructor is package-private, so code outside this package must build instances
         * some other way. The Date arguments are stored as given, not copied, so later changes to
         * those Date objects show through the getters.
         */
        DialogEventSmall(long id, Date creationTimestamp, Date readTimestamp, Date deliverTimestamp, ChatDialogEventDirection direction) {
            this.id = id;
            this.creationTimestamp = creationTimestamp;
            this.readTimestamp = readTimestamp;
            this.deliverTimestamp = deliverTimestamp;
            this.direction = direction;
        }

        public Date getCreationTimestamp() {
            return creationTimestamp;
        }

        public Date getDeliverTimestamp() {
            return deliverTimestamp;
        }

        public ChatDialogEventDirection getDirection() {
            return direction;
        }

        public long getId() {
            return id;
        }

        public Date getReadTimestamp() {
            return readTimestamp;
        }

        public void setCreationTimestamp(Date creationTimestamp) {
            this.creationTimestamp = creationTimestamp;
        }

        public void setDeliverTimestamp(Date deliverTimestamp) {
            this.deliverTimestamp = deliverTimestamp;
        }

        public void setDirection(ChatDialogEventDirection direction) {
            this.direction = direction;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setReadTimestamp(Date readTimestamp) {
            this.readTimestamp = readTimestamp;
        }
    }
}
