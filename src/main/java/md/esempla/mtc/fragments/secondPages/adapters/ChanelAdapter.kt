/*
 * Lists Chanel entries with one row layout, setting each entry on a ChanelItemBinding through
 * ChanelViewHolder. The presenter given to the constructor is held by the base adapter as model
 * and cast back to ListPresenter for every holder. Identity and content checks delegate to the
 * Chanel's own comparisons.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChanelItemBinding
import base.BaseBindingViewHolder
import base.ScreenListAdapter
import md.esempla.mtc.api.model.options.Chanel
import app.view.contract.ListPresenter

class ChanelAdapter(model: ListPresenter) : ScreenListAdapter<Chanel>(model) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ChanelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // model is the ListPresenter passed to the constructor, so this cast matches.
        return ChanelViewHolder(binding, model as ListPresenter)
    }

    class ChanelViewHolder(
        itemView: ChanelItemBinding,
        iView: ListPresenter
    ) :
        BaseBindingViewHolder<ChanelItemBinding, Chanel>(itemView, iView) {

        override fun bind(item: Chanel) {
            super.bind(item)
            with(binding) {
                setChanel(item)
                // Applies the new entry to the views at once rather than on the next frame, so a
                // recycled row does not briefly show the previous entry.
                executePendingBindings()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ChanelViewHolder instances are bound; other holders are ignored.
        if (holder is ChanelViewHolder)
            holder.bind(getItem(position) as Chanel)
    }

    override fun areContentsTheSame(oldItem: Chanel, newItem: Chanel): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    override fun areItemsTheSame(oldItem: Chanel, newItem: Chanel): Boolean {
        return oldItem.isEqualObjects(newItem)
    }
}
