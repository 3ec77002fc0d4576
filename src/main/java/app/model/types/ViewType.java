/*
 * Twenty view types coded 1 to 20 in declaration order, so TYPE_PAY_ALL_PAY, the last, is 20 and
 * each code is its ordinal plus one.
 */
package app.model.types;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ViewType {
    TYPE_LOGIN_FORGET(1),
    TYPE_LOGIN_REGISTER(2),
    TYPE_MESSAGES(3),
    TYPE_PAY_BUTTON(4),
    TYPE_PACKAGE_NAME(5),
    TYPE_OTHER_POS(6),
    TYPE_OPTIONS_BUTTON(7),
    TYPE_OPTIONS_SWITCH(8),
    TYPE_OPTIONS_INFO(9),
    TYPE_STATISTIC(10),
    TYPE_CURRENT(11),
    TYPE_INVOICE(12),
    TYPE_SERVICES_ACCOUNT(13),
    TYPE_SERVICES_BALANCE(14),
    TYPE_SERVICES_ADD_USER(15),
    TYPE_SERVICES_ADDITIONAL(16),
    TYPE_PAY_ALL_SELECT_ACCOUNT(17),
    TYPE_PAY_ALL_BALANCE(18),
    TYPE_PAY_ALL_TOTAL(19),
    TYPE_PAY_ALL_PAY(20);

    private final int type;

    /**
     * Built once during class initialisation, after every constant above is created, so values()
     * is complete.
     */
    private static final EnumEntries<ViewType> viewTypes = EnumEntriesKt.enumEntries(values());

    ViewType(int type) {
        this.type = type;
    }
}
