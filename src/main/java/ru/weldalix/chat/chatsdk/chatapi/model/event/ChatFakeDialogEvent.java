/*
 * Builds a pending chat event from a local guid, text and creation time, giving it a fresh
 * negative id and reporting itself as pending.
 */
package ru.weldalix.chat.chatsdk.chatapi.model.event;

import java.util.Date;

/**
 * Фейковое событие. Отправлено, но еще не попало в события.
 */
public class ChatFakeDialogEvent extends ChatDialogEvent {
    private static long FAKE_ID = -10;

    private String guid;

    public ChatFakeDialogEvent(String guid, String text, Date creationTimestamp) {
        setCreationTimestamp(creationTimestamp);

        EventTextView eventTextView = new EventTextView();
        eventTextView.setText(text);
        setTextView(eventTextView);

        this.guid = guid;
        // Pre-decrements a static counter shared by all instances, so ids run -11, -12, -13 and so
        // on.
        setId(--FAKE_ID);
    }

    public String  getGuid() {
        return guid;
    }

    @Override
    public boolean isPendingMessage() {
        return true;
    }
}
