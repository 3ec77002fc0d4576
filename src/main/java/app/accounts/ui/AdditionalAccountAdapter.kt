/*
 * Shows AdditionalAccount rows with a checkbox and keeps each row's checked state on the account
 * object itself. The adapter inflates a CheckableItemBinding2 and wraps it in the
 * SelectableItemModel holder. That holder builds an ItemModels.SelectableItemModel from the
 * account's name, username and type colour, and sets the type icon. Ticking a box writes selected
 * on the bound account, so the choice survives row recycling and can be read back from the
 * submitted items.
 */
package app.accounts.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckableItemBinding2
import app.model.types.ConnectionTypes
import md.esempla.mtc.api.model.account.AdditionalAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import views.HistoryListView
import base.BaseBindingViewHolder
import base.ScreenListAdapter

class AdditionalAccountAdapter(iView: HistoryListView) :
    ScreenListAdapter<AdditionalAccount>(iView) {
    override fun areItemsTheSame(
        oldItem: AdditionalAccount,
        newItem: AdditionalAccount
    ): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    override fun areContentsTheSame(
        oldItem: AdditionalAccount,
        newItem: AdditionalAccount
    ): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CheckableItemBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The cast holds because the constructor only accepts a HistoryListView.
        return SelectableItemModel(binding, iView as HistoryListView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectableItemModel) {
            holder.bindAccount(getItem(position))
        }
    }

    class SelectableItemModel(binding: CheckableItemBinding2, iview: HistoryListView) :
        BaseBindingViewHolder<CheckableItemBinding2, AdditionalAccount>(binding, iview) {
        /**
         * These getters read currentItem rather than taking the item; with no current item, the
         * text getters return an empty string and the type getters pass null to
         * ConnectionTypes.fromValue.
         */
        fun getAccountName(): String {
            val account = currentItem
            return account?.accountName ?: ""
        }

        fun getTypeIcon(): Int {
            val account = currentItem
            return ServiceTypeHelper.parseTypeIcon(
                ConnectionTypes.fromValue(
                    account?.typeOfService
                )
            )
        }

        fun getTypeColor(): Int {
            val account = currentItem
            return ContextCompat.getColor(
                context, ServiceTypeHelper.parseTypeColor(
                    ConnectionTypes.fromValue(
                        account?.typeOfService
                    )
                )
            )
        }

        fun getUsername(): String {
            val account = currentItem
            return account?.username ?: ""
        }

        private fun applySelection(item: AdditionalAccount, button: CompoundButton, isChecked: Boolean) {
            // The account object is the only store of the selection; the adapter keeps no separate
            // set.
            item.selected = isChecked
        }

        fun bindAccount(item: AdditionalAccount) {
            super.bind(item)
            // Name, username and colour are read through the getters, so they come from
            // currentItem, not directly from item.
            binding.setItem(ItemModels.SelectableItemModel(getAccountName(), getUsername(), getTypeColor()))
            binding.icon.setImageResource(getTypeIcon())
            // The old listener must go first, because a recycled holder still carries the previous
            // account's listener; setting isChecked with it attached would write this row's state
            // into that other account.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = item.selected
            // The new listener captures this item, so later taps change only the account now
            // shown.
            binding.checkBox.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { button, isChecked ->
                applySelection(
                    item,
                    button,
                    isChecked
                )
            })
            binding.executePendingBindings()
        }


    }
}
