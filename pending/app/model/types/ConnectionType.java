package app.model.types;

import app.model.lookup.EnumValueList;
import app.model.lookup.b_2;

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

    private static final EnumValueList<ConnectionType> connectionTypes = b_2.a(values());

    ConnectionType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
