package base

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

/**
 * The list adapter of a quiz page: a [ScreenListAdapter] over the page's view model that is also a
 * coroutine scope on the main thread, so answers checked off the main thread can [refresh] the
 * rows. Subclasses create their rows in [createHolder]; a recycled [QuizBaseHolder] is unbound.
 */
abstract class QuizBaseAdapter<T : Any>(model: Any?) : ScreenListAdapter<T>(model), CoroutineScope {

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings or the scope.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    abstract fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createHolder(parent, viewType)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Unbinds after the base class has handled the recycle.
        super.onViewRecycled(holder)
        (holder as? QuizBaseHolder)?.unbind()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels running work but keeps the job alive, so an adapter attached again can still
        // launch.
        coroutineContext.cancelChildren()
    }

    /** Rebinds every row (an answer may change the others, e.g. a radio choice). */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }
}
