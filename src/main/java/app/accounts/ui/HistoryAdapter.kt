/*
 * Binds HistoryBdu entries into HistoryItemBinding3 rows under a ScreenListAdapter tied to a
 * HistoryView. Callers hand over a new list through submitHistory, which passes it on to
 * submitList. Both diff checks rely on isEqualObjects, so an entry judged to be the same item is
 * also judged to have unchanged contents. Each holder sets its entry on the binding and flushes it
 * immediately.
 */
package app.accounts.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryItemBinding3
import md.esempla.mtc.api.model.account.HistoryBdu
import base.BaseBindingViewHolder
import base.ScreenListAdapter
import views.HistoryView

class HistoryAdapter(
    mainIView: HistoryView
    ) : ScreenListAdapter<Any>(mainIView) {


    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // The content check uses the same isEqualObjects comparison as the identity check below.
        return sameKey(oldItem as HistoryBdu, newItem as HistoryBdu)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return sameItem(oldItem as HistoryBdu, newItem as HistoryBdu)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {

        val binding = HistoryItemBinding3
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryViewHolder(binding, getIView() as HistoryView)
    }

    fun sameKey(oldItem: HistoryBdu, newItem: HistoryBdu): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    fun sameItem(oldItem: HistoryBdu, newItem: HistoryBdu): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    /**
     * Takes a typed HistoryBdu list, while the adapter itself stores items as Any.
     */
    fun submitHistory(history: List<HistoryBdu>) {
        submitList(history)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        val tHolder = holder as? HistoryViewHolder ?: return
        val history = getItem(position) as HistoryBdu
        tHolder.bindHistory(history)
    }

    /**
     * This holder is a nested class, not an inner class, so it keeps no reference to the adapter
     * instance.
     */
    class HistoryViewHolder(binding: HistoryItemBinding3, iView: HistoryView)
        : BaseBindingViewHolder<HistoryItemBinding3, Any>(binding, iView) {

        fun bindHistory(item: HistoryBdu) {
            super.bind(item)
            val clickableBind = this.getBinding()
            clickableBind.let {
                // Narrows the binding type so that setHistory can be called.
                it as HistoryItemBinding3
                it.setHistory(item)
                it.executePendingBindings()
            }
        }

    }
}
