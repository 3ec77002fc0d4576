/*
 * Five account-change kinds, each with a fixed numeric code from 1 to 5 in declaration order; the
 * entries list is built once at class load.
 */
package app.model.types;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountChangeType {
    CHANGE_USERNAME(1),
    CHANGE_PASSWORD(2),
    CHANGE_EMAIL(3),
    CHANGE_PASSWORD_UTALK(4),
    CHANGE_PASSWORD_MULTISCREEN(5);

    private final int type;

    private static final EnumEntries<AccountChangeType> changeTypes = EnumEntriesKt.enumEntries(values());

    AccountChangeType(int type) {
        this.type = type;
    }
}
