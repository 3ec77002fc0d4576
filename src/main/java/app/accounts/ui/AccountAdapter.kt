/*
 * Shows a list of MtcAccount rows and passes taps back to the AccountListView the adapter was
 * built with. Each row is tinted, labelled and given an icon by its service type. The adapter
 * inflates one AccountBaseBinding per row and wraps it in an AccountViewHolder. On bind, the
 * holder takes the account, fills the binding and registers itself as the click listener. Both
 * diff checks compare with isEqualObjects, so two entries judged to be the same item are also
 * judged to have the same contents.
 */
package app.accounts.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.AccountBaseBinding
import app.model.types.ConnectionTypes
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import views.AccountListView
import base.BaseBindingViewHolder
import base.ScreenListAdapter

class AccountAdapter(iView: AccountListView) : ScreenListAdapter<MtcAccount>(iView) {
    override fun areContentsTheSame(oldItem: MtcAccount, newItem: MtcAccount): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: AccountBaseBinding = AccountBaseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The cast holds because the constructor only accepts an AccountListView.
        return AccountViewHolder(binding, iView as AccountListView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is AccountViewHolder) {
            holder.bindAccount(getItem(position))
        }
    }

    class AccountViewHolder(binding: AccountBaseBinding, iview: AccountListView) :
        BaseBindingViewHolder<AccountBaseBinding, MtcAccount>(binding, iview) {
        fun bindAccount(item: MtcAccount) {
            super.bind(item)
            binding.setClickListener(this)
            binding.setAccount(item)
            // The same ConnectionTypes value, derived from serviceType, picks the tint colour here
            // and the label string and avatar icon below.
            binding.setTintColor(
                ContextCompat.getColor(
                    context,
                    ServiceTypeHelper.parseTypeColor(
                        ConnectionTypes.fromValue(
                            item.serviceType
                        )
                    )
                )
            )
            binding.setLabel(
                getString(
                    ServiceTypeHelper.parseTypeName(
                        ConnectionTypes.fromValue(
                            item.serviceType
                        )
                    )
                )
            )
            binding.avatar.setImageResource(
                ServiceTypeHelper.parseTypeIcon(
                    ConnectionTypes.fromValue(
                        item.serviceType
                    )
                )
            )
            // Applies the binding values at once, so a recycled row does not show the previous
            // account until the next frame.
            binding.executePendingBindings()
        }

        override fun onClick(v: View) {
            // Reads currentItem at click time, so the tap reports whichever account the holder
            // shows now; nothing is reported if it is null.
            val account: MtcAccount? = currentItem
            account?.let { (iView as AccountListView).onAccountClick(it) }
        }
    }

    override fun areItemsTheSame(oldItem: MtcAccount, newItem: MtcAccount): Boolean {
        return oldItem.isEqualObjects(newItem)
    }
}
