package app.analytics;

// Ordinal lookup table used by switch statements over app.social.TargetApp.
public abstract class InstagramSwitchMap {
    public static final int[] $SwitchMap$p1$q_2 = new int[app.social.TargetApp.values().length];

    static {
        int inc = 0;

        $SwitchMap$p1$q_2[app.social.TargetApp.INSTAGRAM.ordinal()] = ++inc;
    }
}
