package ru.weldalix.chat.chatsdk.chatapi.model.event;

/** Направление события */
public enum ChatDialogEventDirection {
    /** Направление от посетителя*/
    FROM_VISITOR,

    /** Направление посетителю */
    TO_VISITOR,

    /** Направление не определено */
    NONE;

    public boolean isMessage() {
        return !equals(NONE);
    }
}
