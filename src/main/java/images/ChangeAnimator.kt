/*
 * Keeps the default item animator's change animation but sets the given interpolator on both
 * holders' view animators once the change is recorded.
 */
package images

import android.view.animation.Interpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/** The default item animator, with the given interpolator on change animations. */
open class ChangeAnimator(private val interpolator: Interpolator) : DefaultItemAnimator() {

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder,
        fromX: Int, fromY: Int, toX: Int, toY: Int
    ): Boolean {
        val scheduled = super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY)
        // Set after super, which resets each holder's animator interpolator to its default while
        // it records the change.
        oldHolder.itemView.animate().interpolator = interpolator
        newHolder.itemView.animate().interpolator = interpolator
        return scheduled
    }
}
