package app.model.types;

import app.model.lookup.EnumValueList;
import app.model.lookup.b_2;

public enum AccountChangeType {
    CHANGE_USERNAME(1),
    CHANGE_PASSWORD(2),
    CHANGE_EMAIL(3),
    CHANGE_PASSWORD_UTALK(4),
    CHANGE_PASSWORD_MULTISCREEN(5);

    private final int type;

    private static final EnumValueList<AccountChangeType> changeTypes = b_2.a(values());

    AccountChangeType(int type) {
        this.type = type;
    }
}
