/*
 * Shows Client objects in a RecyclerView list where each row is a data-bound item whose icon and
 * icon color come from the client's service type. A tap on a row passes its Client to the
 * DialogCallback given at construction. The diff checks cast the adapter's Any items to Client and
 * use the client's own comparison methods. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder feeds the item at that position into the holder.
 */
package app.accounts.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ClientItemBinding
import app.model.types.ConnectionTypes
import callbacks.DialogCallback
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import base.BaseListAdapter
import base.BaseViewHolder

class ClientAdapter(
    private val clickListener: DialogCallback<Client>,
) : BaseListAdapter<Any>() {

    /**
     * Items are stored as Any, so this cast requires every submitted item to be a Client; any
     * other type throws ClassCastException here.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return sameContents(oldItem as Client, newItem as Client)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return sameIdentity(oldItem as Client, newItem as Client)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = ClientItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ClientViewHolder(binding)
    }

    fun sameContents(oldItem: Client, newItem: Client): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    fun sameIdentity(oldItem: Client, newItem: Client): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound instead of failing the cast.
        val tHolder = holder as? ClientViewHolder ?: return
        val client = getItem(position) as Client
        tHolder.bindClient(client)
    }

    inner class ClientViewHolder(binding: ClientItemBinding) : BaseViewHolder<ClientItemBinding, Any>(binding) {
        fun bindClient(item: Client) {
            super.bind(item)
            val clickableBind = this.getBinding()
            // The holder is the binding's click listener, so taps on the row arrive in onClick
            // below.
            clickableBind.setClickListener(this)
            clickableBind.setClient(item)

            // The color and the icon both come from the same ConnectionTypes value parsed from
            // serviceType; the color is a resource id resolved against the holder's context.
            val context = getContext()
            val helper = ServiceTypeHelper
            clickableBind.setIconColor(ContextCompat.getColor(
                context,
                helper.parseTypeColor(ConnectionTypes.fromValue(item.serviceType)),
            ))
            clickableBind.iconView.setImageResource(
                helper.parseTypeIcon(ConnectionTypes.fromValue(item.serviceType))
            )
            // Applies the binding values at once instead of on the next frame, so a recycled row
            // is updated before it is drawn.
            clickableBind.executePendingBindings()
        }

        override fun onClick(v: View) {
            // Base click handling runs first, and the callback fires only when getBoundItem
            // returns a Client.
            super.onClick(v)
            val item = getBoundItem() as Client?
            item?.let { clickListener.invoke(it) }
        }
    }
}
