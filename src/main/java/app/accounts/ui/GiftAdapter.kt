/*
 * Lists Gift objects through a ScreenListAdapter tied to a GiftView, with each row a data-bound
 * GiftItemBinding. The diff checks cast items to Gift and use the gift's own comparison methods.
 * Each holder is built with the adapter's view cast to GiftView. On binding, each row receives its
 * gift and the adapter-wide maxItems value, and the pending bindings are then flushed.
 */
package app.accounts.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.GiftItemBinding
import md.esempla.mtc.api.model.promo.Gift
import base.BaseBindingViewHolder
import base.ScreenListAdapter
import views.GiftView

class GiftAdapter(
    iView: GiftView,
    private val maxItems: Int,
) : ScreenListAdapter<Any>(iView) {


    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return sameContents(oldItem as Gift, newItem as Gift)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return sameIdentity(oldItem as Gift, newItem as Gift)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = GiftItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        // The view kept by the base adapter is cast to GiftView before it is handed to the holder.
        return GiftViewHolder(binding, getIView() as GiftView)
    }

    fun sameContents(oldItem: Gift, newItem: Gift): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    fun sameIdentity(oldItem: Gift, newItem: Gift): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of another type are skipped.
        val tHolder = holder as? GiftViewHolder ?: return
        val gift = getItem(position) as Gift
        tHolder.bindGift(gift)
    }

    inner class GiftViewHolder(binding: GiftItemBinding, iView: GiftView) : BaseBindingViewHolder<GiftItemBinding, Any>(binding, iView) {
        fun bindGift(item: Gift) {
            super.bind(item)
            val clickableBind = this.getBinding()
            clickableBind.let {
                // The cast only narrows the binding type so that setGift and setPosition can be
                // called.
                it as GiftItemBinding
                it.setGift(item)
                // Every row gets the same maxItems value here, whatever its place in the list.
                it.setPosition(maxItems)
                it.executePendingBindings()
            }
        }
    }
}
