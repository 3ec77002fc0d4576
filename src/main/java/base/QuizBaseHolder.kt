package base

import androidx.databinding.ViewDataBinding

/** A quiz answer row: a [BaseBindingViewHolder] whose listeners are let go in [unbind] when recycled. */
abstract class QuizBaseHolder(binding: ViewDataBinding, iView: Any?) :
    BaseBindingViewHolder<ViewDataBinding, Any>(binding, iView) {

    /** Called when the row is recycled; subclasses remove their listeners, then call super. */
    open fun unbind() {
        setItem(null)
    }
}
