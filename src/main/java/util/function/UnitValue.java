/*
 * Stateless singleton: the private constructor makes instance its only object.
 */
package util.function;

public final class UnitValue {
    public static final UnitValue instance = new UnitValue();

    private UnitValue() {
    }
}
