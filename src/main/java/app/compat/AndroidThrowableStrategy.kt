@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.compat

import kotlin.internal.PlatformImplementations

/**
 * Uses the platform's own suppressed-exception support when the Android API level allows it.
 */
abstract class AndroidThrowableStrategy : PlatformImplementations() {

    private object SdkVersionHolder {
        @JvmField
        val sdkInt: Int? = try {
            // SDK_INT is an integer value
            (Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT").get(null) as? Int)?.takeIf { it > 0 }
        } catch (e: Throwable) {
            null
        }
    }

    private fun isApiAtLeast(apiLevel: Int): Boolean {
        return SdkVersionHolder.sdkInt == null || SdkVersionHolder.sdkInt >= apiLevel
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // API level 19 (KitKat)
        if (isApiAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

}
