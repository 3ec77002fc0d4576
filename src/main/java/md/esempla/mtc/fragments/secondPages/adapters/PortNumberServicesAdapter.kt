/*
 * Lists port-number services as action rows that show each service's description. When a row is
 * tapped, its service is passed to the DialogCallback given to the adapter. The view holder is an
 * inner class, so its click handler can reach the adapter's listener directly. The holder
 * registers itself as the row's click handler on every bind.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import base.BaseViewHolder
import callbacks.DialogCallback
import app.binding.ActionItemBinding
import md.esempla.mtc.api.model.port_number.PortNumberService

class PortNumberServicesAdapter(private val listener: DialogCallback<PortNumberService>): BaseListAdapter<Any>() {

    private inner class PortNumberServiceViewHolder(binding: ActionItemBinding) :
        BaseViewHolder<ActionItemBinding, Any>(binding), View.OnClickListener {

        fun bind(item: PortNumberService) {
            super.setItem(item)
            binding.setClickHandler(this)
            binding.setSubtitle(item.description)
            binding.executePendingBindings()
        }

        override fun onClick(v: View) {
            // Returns without calling the listener if the holder has no item, for example before
            // its first bind.
            val item = getItem() as PortNumberService? ?: return
            listener(item)
        }
    }

    /**
     * Both diff callbacks cast to PortNumberService, so any other item type in the list throws
     * ClassCastException.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return contentsEqual(oldItem as PortNumberService, newItem as PortNumberService)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return objectsEqual(oldItem as PortNumberService, newItem as PortNumberService)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PortNumberServiceViewHolder(
            ActionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    fun contentsEqual(oldItem: PortNumberService, newItem: PortNumberService): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    fun objectsEqual(oldItem: PortNumberService, newItem: PortNumberService): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    /**
     * A holder of any other type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PortNumberServiceViewHolder)
            holder.bind(getItem(position) as PortNumberService)
    }
}
