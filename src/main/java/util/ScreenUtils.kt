/*
 * Converts dp to whole pixels by display density; 10 dp at density 2.75 is 27.5, cut to 27.
 */
package util

import android.content.Context
import android.util.TypedValue

/** Screen unit conversions. */
object ScreenUtils {
    @JvmStatic
    fun toPx(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
