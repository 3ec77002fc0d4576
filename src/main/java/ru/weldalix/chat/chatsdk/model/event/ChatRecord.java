/*
 * Record event that points at its media through an Android Uri and a ChatFile, with a duration in
 * milliseconds and a nullable Long id. It is created unread, and setters can replace all four of
 * its own fields. Copies share the Uri and ChatFile objects. Equality and hashing combine the four
 * fields with the ChatEvent result.
 */
package ru.weldalix.chat.chatsdk.model.event;

import android.net.Uri;

import java.util.Date;
import java.util.Objects;

import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatFile;

public class ChatRecord extends ChatEvent {

    private Uri sourceUri;
    private ChatFile sourceFile;
    private int durationMillis;
    /**
     * Boxed so that it can stay null, which it does until setFakeRecordId is called.
     */
    private Long fakeRecordId;

    public ChatRecord(Date time, ChatDialogEventDirection origin, Uri sourceUri, ChatFile sourceFile, int durationMillis) {

        // Records always start unread: false is passed as the read flag.
        super(time, origin, false);
        this.sourceUri = sourceUri;
        this.sourceFile = sourceFile;
        this.durationMillis = durationMillis;
    }

    public ChatRecord(ChatRecord message) {
        super(message);

        // Plain reference copies, so the copy and its source share the same Uri and ChatFile
        // objects.
        this.sourceUri = message.sourceUri;
        this.sourceFile = message.sourceFile;
        this.durationMillis = message.durationMillis;
        this.fakeRecordId = message.fakeRecordId;
    }

    /**
     * Unlike the sibling events, this clone drops the throws clause, so callers need not catch
     * CloneNotSupportedException.
     */
    @Override
    public Object clone() {
        return new ChatRecord(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;

        if (!(obj instanceof ChatRecord))
            return false;

        if (!super.equals(obj))
            return false;

        ChatRecord that = (ChatRecord) obj;

        return Objects.equals(this.sourceUri, that.sourceUri) &&
                Objects.equals(this.sourceFile, that.sourceFile) &&
                this.durationMillis == that.durationMillis &&
                Objects.equals(this.fakeRecordId, that.fakeRecordId);
    }

    public int getDurationMillis() {
        return durationMillis;
    }

    public Long getFakeRecordId() {
        return fakeRecordId;
    }

    public ChatFile getSourceFile() {
        return sourceFile;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    @Override
    public EventType getType() {
        return EventType.RECORD;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = result * 31 + Objects.hashCode(sourceUri);
        result = result * 31 + Objects.hashCode(sourceFile);
        result = result * 31 + durationMillis;
        // Objects.hash wraps the id in an array, so a null id adds 31 rather than 0, and an id v
        // adds 31 + v.hashCode().
        result = result * 31 + Objects.hash(fakeRecordId);

        return result;
    }

    public void setDurationMillis(int durationMillis) {
        this.durationMillis = durationMillis;
    }

    public void setFakeRecordId(Long fakeRecordId) {
        this.fakeRecordId = fakeRecordId;
    }

    public void setSourceFile(ChatFile sourceFile) {
        this.sourceFile = sourceFile;
    }

    public void setSourceUri(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }
}
