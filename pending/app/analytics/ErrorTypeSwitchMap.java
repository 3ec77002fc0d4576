package app.analytics;

// Ordinal lookup table used by switch statements over Q0.n_2.a_2.
public abstract class ErrorTypeSwitchMap {
    public static final int[] $SwitchMap$Q0$n_2$a_2 = new int[Q0.n_2.a_2.values().length];

    static {
        int inc = 0;

        $SwitchMap$Q0$n_2$a_2[Q0.n_2.a_2.OTHER.ordinal()] = ++inc;
        $SwitchMap$Q0$n_2$a_2[Q0.n_2.a_2.LOGIN_RECOVERABLE.ordinal()] = ++inc;
        $SwitchMap$Q0$n_2$a_2[Q0.n_2.a_2.TRANSIENT.ordinal()] = ++inc;
    }
}
