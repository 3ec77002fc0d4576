/*
 * Holds one shared instance. isUnityEngine tests the cached name for the prefix "Unity."
 * case-sensitively and returns false while the name is null.
 */
package app.analytics;

public final class UnityDetector {
    public static final UnityDetector instance = new UnityDetector();
    private static volatile String cachedName;

    private UnityDetector() {
    }

    public static final String getCachedName() {
        return cachedName;
    }

    public static final boolean isUnityEngine() {
        String name = cachedName;
        return (name != null) && kotlin.text.StringsKt.startsWith(name, "Unity.", false);
    }
}
