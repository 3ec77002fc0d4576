/*
 * Maps ErrorCategory ordinals to case numbers: OTHER 1, LOGIN_RECOVERABLE 2, TRANSIENT 3. Any
 * other constant keeps 0 and reaches the switch's default.
 */
package app.analytics;

// Ordinal lookup table used by switch statements over ErrorCategory.
public abstract class ErrorTypeSwitchMap {
    public static final int[] $SwitchMap$Q0$n_2$a_2 = new int[ErrorCategory.values().length];

    static {
        int inc = 0;

        $SwitchMap$Q0$n_2$a_2[ErrorCategory.OTHER.ordinal()] = ++inc;
        $SwitchMap$Q0$n_2$a_2[ErrorCategory.LOGIN_RECOVERABLE.ordinal()] = ++inc;
        $SwitchMap$Q0$n_2$a_2[ErrorCategory.TRANSIENT.ordinal()] = ++inc;
    }
}
