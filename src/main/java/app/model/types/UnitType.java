/*
 * Measurement units with distinct codes that follow neither declaration order nor a contiguous
 * range.
 */
package app.model.types;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UnitType {

    UNIT_SEC(1),
    UNIT_MIN(61),
    UNIT_SMS(2),
    UNIT_KB(13),
    UNIT_MB(63),
    UNIT_GB(64),
    UNIT_LEI(3),
    UNIT_INTERNET_SPEED(90),
    UNIT_CHANELS_SD(91),
    UNIT_CHANELS_HD(92),
    UNIT_RADIO(93),
    UNIT_CHANELS_ADON(94),
    UNIT_STB(99);

    private final int type;

    private static final EnumEntries<UnitType> unitTypes = EnumEntriesKt.enumEntries(values());

    UnitType(int type) {
        this.type = type;
    }

    /**
     * UnitTypes.fromValue compares against this: 63 gives UNIT_MB, while an unlisted 62 falls back
     * to UNIT_SEC.
     */
    public final int getType() {
        return this.type;
    }
}
