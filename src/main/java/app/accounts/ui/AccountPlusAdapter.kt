/*
 * Lists AccountPlus entries, showing each entry's client and an icon coloured by its service type,
 * and forwards taps to the AccountPlusListView. Rows use a ClientItemBinding wrapped in an
 * AccountPlusViewHolder, which sets itself as the click listener when bound. Item identity is
 * checked with isEqualObjects and changes with isEqualContents. A row that is the same entry but
 * has new data is therefore rebound rather than replaced.
 */
package app.accounts.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ClientItemBinding
import md.esempla.mtc.api.model.account.AccountPlus
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import views.AccountPlusListView
import base.BaseBindingViewHolder
import base.ScreenListAdapter

class AccountPlusAdapter(iView: AccountPlusListView) :
    ScreenListAdapter<AccountPlus>(iView) {
    override fun areItemsTheSame(oldItem: AccountPlus, newItem: AccountPlus): Boolean {
        return oldItem.isEqualObjects(newItem)
    }


    override fun areContentsTheSame(
        oldItem: AccountPlus,
        newItem: AccountPlus
    ): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ClientItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The cast holds because the constructor only accepts an AccountPlusListView.
        return AccountPlusViewHolder(binding, iView as AccountPlusListView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AccountPlusViewHolder) {
            holder.bindAccountPlus(getItem(position))
        }
    }


    class AccountPlusViewHolder(binding: ClientItemBinding, iview: AccountPlusListView) :
        BaseBindingViewHolder<ClientItemBinding, AccountPlus>(binding, iview) {
        fun bindAccountPlus(item: AccountPlus) {
            super.bind(item)
            binding.setClickListener(this)
            binding.setClient(item.client)
            binding.setIconColor(
                ContextCompat.getColor(
                    context,
                    ServiceTypeHelper.parseTypeColor(item.serviceType)
                )
            )
            binding.iconView.setImageResource(
                ServiceTypeHelper.parseTypeIcon(
                    item.serviceType
                )
            )
            // Applies the values now, so a reused row does not briefly show the previous client.
            binding.executePendingBindings()
        }

        override fun onClick(v: View) {
            // The base click handling runs first; then the current entry, if any, goes to
            // onAccountPlusClick.
            super.onClick(v)
            val accountPlus: AccountPlus? = currentItem
            accountPlus?.let { (iView as AccountPlusListView).onAccountPlusClick(it) }
        }


    }
}
