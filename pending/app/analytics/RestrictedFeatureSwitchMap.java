/*
 * Keeps its own numbering over the same constants as FeatureEventSwitchMap, so case numbers differ
 * between the two tables: Instrument is 5 there and 2 here.
 */
package app.analytics;

// Ordinal lookup table used by switch statements over f1.l_2.b_2.
public abstract class RestrictedFeatureSwitchMap {
    /**
     * Core, AppEvents, CodelessEvents, ServiceUpdateCompliance, Login, Share and Places get no
     * assignment here, so they keep 0, the value for no matching case.
     */
    public static final int[] $SwitchMap$f1$l_2$b_2 = new int[f1.l_2.b_2.values().length];

    static {
        // Counts from 1 in listing order, so RestrictiveDataFiltering gets 1 and BypassAppSwitch
        // 21. ChromeCustomTabsPrefetching (18) comes before Monitoring (19), the reverse of the
        // other table.
        int inc = 0;

        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.RestrictiveDataFiltering.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.Instrument.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.CrashReport.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.CrashShield.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.ThreadCheck.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.ErrorReport.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.AnrReport.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.AAM.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.PrivacyProtection.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.SuggestedEvents.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.IntelligentIntegrity.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.ModelRequest.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.EventDeactivation.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.OnDeviceEventProcessing.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.OnDevicePostInstallEventProcessing.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.IapLogging.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.IapLoggingLib2.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.ChromeCustomTabsPrefetching.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.Monitoring.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.IgnoreAppSwitchToLoggedOut.ordinal()] = ++inc;
        $SwitchMap$f1$l_2$b_2[f1.l_2.b_2.BypassAppSwitch.ordinal()] = ++inc;
    }
}
