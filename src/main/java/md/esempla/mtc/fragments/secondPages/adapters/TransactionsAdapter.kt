/*
 * Shows transactions as cards by passing each whole Transaction to a TransactionCardBinding.
 * onCreateViewHolder gives each holder the adapter's model cast to TransactionsView, and
 * onBindViewHolder casts list items to Transaction. Unlike the other adapters here, this one
 * defines no areItemsTheSame or areContentsTheSame of its own.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.BaseBindingViewHolder
import base.ScreenListAdapter
import app.binding.TransactionCardBinding
import md.esempla.mtc.api.model.options.Transaction
import app.view.contract.TransactionsView

class TransactionsAdapter(iView: TransactionsView) :
    ScreenListAdapter<Any>(iView) {

    class TransactionViewHolder(itemView: TransactionCardBinding, iview: TransactionsView)
        : BaseBindingViewHolder<TransactionCardBinding, Any>(itemView, iview) {

        fun bind(item: Transaction) {
            super.setItem(item)
            binding.setTransaction(item)
            // Applies the new transaction at once, so a recycled card does not show the previous
            // transaction until the next frame.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TransactionViewHolder(
            TransactionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false
            ), model as TransactionsView
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TransactionViewHolder) holder.bind(getItem(
            position) as Transaction)
    }

}
