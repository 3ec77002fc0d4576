package animation

import android.view.Gravity
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet

/** A page slides in from (and out to) the side while fading. */
class PageTransition : TransitionSet() {
    init {
        ordering = ORDERING_TOGETHER
        addTransition(Slide(Gravity.END))
        addTransition(Fade())
    }
}
