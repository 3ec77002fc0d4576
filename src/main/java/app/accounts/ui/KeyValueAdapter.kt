/*
 * Shows label and value pairs for units and balances, dropping pairs with no usable value before
 * they reach the list. Callers pass the raw list to submitNonEmpty, which filters it and submits
 * the copy. Each KeyValueViewHolder then binds one pair with default colours and turns the label
 * red when the value contains a hyphen.
 */
package app.accounts.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.KeyValueBinding3
import md.esempla.mtc.R
import md.esempla.mtc.api.model.units.KeyValue
import views.UnitsView
import base.BaseBindingViewHolder
import base.ScreenListAdapter

class KeyValueAdapter(iView: UnitsView) : ScreenListAdapter<KeyValue>(iView) {
    override fun areItemsTheSame(oldItem: KeyValue, newItem: KeyValue): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    override fun areContentsTheSame(
        oldItem: KeyValue,
        newItem: KeyValue
    ): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    // Skips entries whose value is empty or the text "null"
    fun submitNonEmpty(balances: List<KeyValue>) {
        // A new list is built, so the caller's list is left unchanged.
        val nonEmpty: MutableList<KeyValue> = ArrayList<KeyValue>()
        for (balance in balances) {
            // Given the values "12", "", null and "null", only "12" is kept; TextUtils.isEmpty
            // treats both null and "" as empty.
            if (!TextUtils.isEmpty(balance.propertyValue) && balance.propertyValue != "null") {
                nonEmpty.add(balance)
            }
        }
        submitList(nonEmpty)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = KeyValueBinding3.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return KeyValueViewHolder(binding, iView as UnitsView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is KeyValueViewHolder) {
            holder.bindKeyValue(getItem(position))
        }
    }

    class KeyValueViewHolder(binding: KeyValueBinding3, iView: UnitsView) :
        BaseBindingViewHolder<KeyValueBinding3, KeyValue>(binding, iView) {
        fun bindKeyValue(item: KeyValue) {
            super.bind(item)
            binding.setItem(item)
            // Both colours are reset on every bind because holders are reused; without this, a row
            // that once showed a negative value would keep its red label.
            binding.valueView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.mtc_text_title
                )
            )
            binding.propertyView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.mtc_text_title
                )
            )
            // Values with a minus sign are highlighted
            if (item.propertyValue?.contains("-") == true) {
                // The property label turns red, not the value. A null value never matches, while
                // any hyphen counts, so both "-3.50" and "10-20" trigger it.
                binding.propertyView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.mtc_red
                    )
                )
            }
            binding.executePendingBindings()
        }
    }
}
