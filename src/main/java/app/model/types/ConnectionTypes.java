package app.model.types;

public abstract class ConnectionTypes {
    // Falls back to UNKNOWN when the value is null or matches no type.
    public static final ConnectionType fromValue(Integer value) {
        ConnectionType type = null;
        for (ConnectionType ct : ConnectionType.values()) {
            if (value != null && value == ct.getType()) {
                type = ct;
                break;
            }
        }
        return type != null ? type : ConnectionType.UNKNOWN;
    }
}
