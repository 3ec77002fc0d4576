/*
 * Names five result states, with ordinals running in declaration order from FAILED to MESSAGE.
 */
package app.model.meta;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ResultStatus {
    FAILED,
    CANCELED,
    RUNNING,
    SUCCESS,
    MESSAGE;

    private static final EnumEntries<ResultStatus> statusValues = EnumEntriesKt.enumEntries(values());
}
