package app.model.types;

public abstract class UnitTypes {
    // Falls back to UNIT_SEC when the value is null or matches no unit.
    public static final UnitType fromValue(Integer value) {
        UnitType type = null;

        for (UnitType ut : UnitType.values()) {
            if (value != null && value == ut.getType()) {
                type = ut;
                break;
            }
        }

        return type != null ? type : UnitType.UNIT_SEC;
    }
}
