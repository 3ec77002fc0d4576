/*
 * Lists ten size combinations for a layout: a default plus pairings of wrap-content, match-parent
 * and custom height and width.
 */
package app.model.meta;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum LayoutMode {
    DEFAULT,
    HEIGHT_WIDTH_WRAP_CONTENT,
    HEIGHT_WIDTH_CUSTOM,
    HEIGHT_MATCH_PARENT,
    HEIGHT_MATCH_PARENT_WIDTH_CUSTOM,
    HEIGHT_WRAP_CONTENT_WIDTH_CUSTOM,
    WIDTH_MATCH_PARENT,
    WIDTH_MATCH_PARENT_HEIGHT_CUSTOM,
    WIDTH_WRAP_CONTENT_HEIGHT_CUSTOM,
    HEIGHT_WIDTH_MATCH_PARENT;

    /**
     * Built once at class initialisation from values(), so it keeps declaration order.
     */
    private static final EnumEntries<LayoutMode> sizeModeValues = EnumEntriesKt.enumEntries(values());
}
