/*
 * Parcelable snapshot of one chat message event sent as a broadcast extra. The event constructor
 * copies id, account, direction, text and attachment id from the event and its text view. The
 * Parcel round trip writes the direction as an ordinal with -1 for null, the flag as a byte, and
 * the nullable longs as values.
 */
package ru.weldalix.chat.chatsdk.controller.broadcast.data;

import android.os.Parcel;
import android.os.Parcelable;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEvent;
import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;

public class ExtraChatMessage implements Parcelable {
    private final long id;
    private final Long accountId;
    private final ChatDialogEventDirection direction;
    private final String text;
    private final boolean hasAttachment;
    private final Long attachmentId;

    /**
     * Field order must mirror writeToParcel exactly, because a Parcel is read positionally.
     */
    protected ExtraChatMessage(Parcel in) {
        id = in.readLong();
        accountId = (Long) in.readValue(Long.class.getClassLoader());
        int tmpDirection = in.readInt();
        // -1 restores a null direction. Any other value indexes values(), so sender and receiver
        // must share the same enum constant order.
        direction = tmpDirection == -1 ? null : ChatDialogEventDirection.values()[tmpDirection];
        text = in.readString();
        hasAttachment = in.readByte() != 0;
        attachmentId = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Calls getTextView() on the event, which must not return null. hasAttachment is true exactly
     * when the attach id is non-null, so the flag and attachmentId always agree here.
     */
    public ExtraChatMessage(ChatDialogEvent event) {
        this.id = event.getId();
        this.accountId = event.getAccountId();
        this.direction = event.getDirection();
        this.text = event.getTextView().getText();
        this.hasAttachment = event.getTextView().getAttachId() != null;
        this.attachmentId = event.getTextView().getAttachId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getAccountId() {
        return accountId;
    }

    public Long getAttachmentId() {
        return attachmentId;
    }

    public ChatDialogEventDirection getDirection() {
        return direction;
    }

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isHasAttachment() {
        return hasAttachment;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeValue(accountId);
        dest.writeInt(direction == null ? -1 : direction.ordinal());
        dest.writeString(text);
        // Stored as 1 or 0 and read back as any non-zero byte meaning true.
        dest.writeByte((byte) (hasAttachment ? 1 : 0));
        dest.writeValue(attachmentId);
    }

    public static final Creator<ExtraChatMessage> CREATOR = new Creator<ExtraChatMessage>() {
        @Override
        public ExtraChatMessage createFromParcel(Parcel in) {
            return new ExtraChatMessage(in);
        }

        @Override
        public ExtraChatMessage[] newArray(int size) {
            return new ExtraChatMessage[size];
        }
    };
}
