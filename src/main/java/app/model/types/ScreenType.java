/*
 * Twenty screen targets coded 1 to 20 in declaration order, so a code equals the ordinal plus one;
 * the code is private and has no getter here.
 */
package app.model.types;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScreenType {
    WEB(1),
    CHANGE_SETTINGS(2),
    OPEN_CLASS_FAQ(3),
    CURRENT_INFO(4),
    INVOICE_FRAGMENT(5),
    UNITS_DETAILS(6),
    STATISTIC(7),
    TRANSACTIONS(8),
    PACKAGE_LIST(9),
    OPTIONS(10),
    ISSUES(11),
    REQUESTS(12),
    LP_HISTORY(13),
    INTSALLMENTS(14),
    PORT_FRIEND(15),
    CHALLENGE(16),
    GO_WIN(17),
    ESIM(18),
    ONE_NUMBER(19),
    DOCUMENTS(20);

    private final int type;

    private static final EnumEntries<ScreenType> screens = EnumEntriesKt.enumEntries(values());

    ScreenType(int type) {
        this.type = type;
    }
}
