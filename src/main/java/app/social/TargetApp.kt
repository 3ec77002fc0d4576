/*
 * Maps the supported share targets to and from lowercase keys.
 */
package app.social

enum class TargetApp(private val targetApp: String) {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram");


    /**
     * fromString matches against this key rather than the enum name.
     */
    override fun toString(): String {
        return targetApp
    }

    companion object {
        // Unknown or missing names fall back to FACEBOOK
        fun fromString(name: String?): TargetApp {
            // The comparison is exact and case-sensitive, so "Instagram" yields FACEBOOK.
            for (app in TargetApp.values()) {
                if (app.toString() == name) {
                    return app
                }
            }
            return FACEBOOK
        }
    }
}
