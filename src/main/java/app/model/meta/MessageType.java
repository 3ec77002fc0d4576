/*
 * Enumerates four ways a message can be presented, with MESSAGE_NONE for no message.
 */
package app.model.meta;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum MessageType {
    MESSAGE_NONE,
    MESSAGE_SNACK,
    MESSAGE_DIALOG,
    MESSAGE_SHEET;

    /**
     * Filled once from values(), in declaration order.
     */
    private static final EnumEntries<MessageType> messageTypeValues = EnumEntriesKt.enumEntries(values());
}
