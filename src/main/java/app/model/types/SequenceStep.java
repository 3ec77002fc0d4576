/*
 * Eight sequence steps coded 1 to 8 in declaration order, from SEQUENCE_LOGIN to SEQUENCE_PAY_ALL;
 * the code is private with no accessor.
 */
package app.model.types;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SequenceStep {
    SEQUENCE_LOGIN(1),
    SEQUENCE_ACCOUNT(2),
    SEQUENCE_OPTIONS(3),
    SEQUENCE_MESSAGES(4),
    SEQUENCE_STATISTIC(5),
    SEQUENCE_INVOICE(6),
    SEQUENCE_SERVICES(7),
    SEQUENCE_PAY_ALL(8);

    private final int type;

    private static final EnumEntries<SequenceStep> sequences = EnumEntriesKt.enumEntries(values());

    SequenceStep(int type) {
        this.type = type;
    }
}
