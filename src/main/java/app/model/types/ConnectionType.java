/*
 * Connection kinds with numeric codes 0 to 7 in declaration order, UNKNOWN being 0.
 */
package app.model.types;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionType {
    UNKNOWN(0),
    TF(1),
    INTERNET(2),
    MOBILE_TEL(3),
    MOBILE_INT(4),
    MOBILE_TEL_INT(5),
    IPTV(6),
    IPTV_INT(7);

    private final int type;

    private static final EnumEntries<ConnectionType> connectionTypes = EnumEntriesKt.enumEntries(values());

    ConnectionType(int type) {
        this.type = type;
    }

    /**
     * ConnectionTypes.fromValue matches raw codes against this, so 5 yields MOBILE_TEL_INT.
     */
    public final int getType() {
        return this.type;
    }
}
