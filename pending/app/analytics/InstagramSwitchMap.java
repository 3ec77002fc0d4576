package app.analytics;

// Ordinal lookup table used by switch statements over p1.q_2.
public abstract class InstagramSwitchMap {
    public static final int[] $SwitchMap$p1$q_2 = new int[p1.q_2.values().length];

    static {
        int inc = 0;

        $SwitchMap$p1$q_2[p1.q_2.INSTAGRAM.ordinal()] = ++inc;
    }
}
