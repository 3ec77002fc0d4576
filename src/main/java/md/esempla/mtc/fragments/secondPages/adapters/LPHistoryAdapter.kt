/*
 * Shows LPHistory records in a list with a single holder type and no click handling. bindItem
 * records the row's item, and the history is then handed to the data binding.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryBinding
import base.BaseBindingViewHolder
import base.ScreenListAdapter
import md.esempla.mtc.api.model.options.LPHistory
import app.view.contract.LPHistoryView

class LPHistoryAdapter(iView: LPHistoryView):
    ScreenListAdapter<Any>(iView){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = HistoryBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return LPHistoryViewHolder(binding, getIView() as LPHistoryView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type become null, so nothing is bound for them.
        val viewHolder = if (holder is LPHistoryViewHolder) holder else null
        viewHolder?.bind(getItem(position) as LPHistory)
    }

    /**
     * The class is nested rather than inner because it needs nothing from the adapter.
     */
    class LPHistoryViewHolder(
        itemView: HistoryBinding,
        iview: LPHistoryView
    ): BaseBindingViewHolder<HistoryBinding, Any>(itemView,iview){

        fun bind(item: LPHistory) {
            super.bindItem(item)
            val binding = getBinding() as HistoryBinding
            binding.setHistory(item)
            // executePendingBindings applies the binding right away instead of on the next frame,
            // so the row already shows its data when it is measured.
            binding.executePendingBindings()
        }


    }
}
