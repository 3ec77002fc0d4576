package app.model.meta;

import app.model.lookup.EnumLookups;
import app.model.lookup.EnumValueList;

public enum ResultStatus {
    FAILED,
    CANCELED,
    RUNNING,
    SUCCESS,
    MESSAGE;

    private static final EnumValueList statusValues = EnumLookups.entriesOf(values());
}
