package app.model.meta;

import app.model.lookup.EnumLookups;
import app.model.lookup.EnumValueList;

public enum MessageType {
    MESSAGE_NONE,
    MESSAGE_SNACK,
    MESSAGE_DIALOG,
    MESSAGE_SHEET;

    private static final EnumValueList messageTypeValues = EnumLookups.entriesOf(values());
}
