/*
 * Parcelable conversation payload attached to chat broadcasts. The id-only constructor leaves
 * account and robot flag null and the count at 0. The full constructor boxes all values.
 * writeToParcel and the Parcel constructor use the same field order, and the two boxed fields go
 * through writeValue/readValue so null survives the round trip.
 */
package ru.weldalix.chat.chatsdk.controller.broadcast.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtraChatConversation implements Parcelable {
    private final long id;
    private final Long accountId;
    private final Boolean isRobot;
    private final int messageCount;

    public ExtraChatConversation(long id) {
        this.id = id;
        this.accountId = null;
        this.isRobot = null;
        this.messageCount = 0;
    }


    public ExtraChatConversation(long id, long accountId, boolean isRobot, int messageCount) {
        this.id = id;
        this.accountId = accountId;
        this.isRobot = isRobot;
        this.messageCount = messageCount;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, account, robot flag, count. Reordering
     * either side corrupts every later field.
     */
    protected ExtraChatConversation(Parcel in) {
        id = in.readLong();
        accountId = (Long) in.readValue(Long.class.getClassLoader());
        isRobot = (Boolean) in.readValue(Boolean.class.getClassLoader());
        messageCount = in.readInt();
    }

    public static final Creator<ExtraChatConversation> CREATOR = new Creator<ExtraChatConversation>() {
        @Override
        public ExtraChatConversation createFromParcel(Parcel in) {
            return new ExtraChatConversation(in);
        }

        @Override
        public ExtraChatConversation[] newArray(int size) {
            return new ExtraChatConversation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getAccountId() {
        return accountId;
    }

    public long getId() {
        return id;
    }

    public int getMessageCount() {
        return messageCount;
    }

    /**
     * Returns null for objects built with the id-only constructor, so callers must not unbox it
     * blindly.
     */
    public Boolean getRobot() {
        return isRobot;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeValue(accountId);
        dest.writeValue(isRobot);
        dest.writeInt(messageCount);
    }
}
