/*
 * Twenty-four option features, each coded 1 to 24 in declaration order, so a code is always its
 * ordinal plus one.
 */
package app.model.types;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OptionFeature {
    ADD_OPTIONS_FEATURES(1),
    MANAGE_UNITE_TALK(2),
    MANAGE_MULTISCREEN(3),
    ROAMING(4),
    FRIENDS_FAMILY(5),
    LOYALTY_POINTS(6),
    FRIENDS_FAMILY_RED(7),
    FRIENDS_FAMILY_BLUE(8),
    MULTISCREEN_DEVICES(9),
    STATISTIC(10),
    INVOICE_SETTINGS(11),
    LAST_TRANSACTIONS(12),
    UPGRADE_PACKAGE(13),
    TRANSFER_BALANCE(14),
    PORT_NUMBER(15),
    ISSUES(16),
    REQUESTS(17),
    INSTALLMENTS(18),
    GUESS_SCORE(19),
    TAKE_QUIZ(20),
    TRANSFER_GB(21),
    ESIM(22),
    ONE_NUMBER(23),
    DOCUMENTS(24);

    private final int type;

    /**
     * Initialised after all constants exist, so values() here returns the full set.
     */
    private static final EnumEntries<OptionFeature> features = EnumEntriesKt.enumEntries(values());

    OptionFeature(int type) {
        this.type = type;
    }

    /**
     * Returns the fixed code, for example 22 for ESIM.
     */
    public final int getType() {
        return this.type;
    }
}
