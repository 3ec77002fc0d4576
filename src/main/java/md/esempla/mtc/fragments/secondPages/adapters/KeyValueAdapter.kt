/*
 * Lists KeyValue rows in two layouts chosen by key: a phone row and a colored row. getItemViewType
 * marks the phone key, onCreateViewHolder picks the binding and holder for that type, and
 * onBindViewHolder binds whichever holder it receives. The phone holder takes phoneLayout when it
 * is created, so set that value before rows are first created; holders already made keep the old
 * value.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.KeyValueBaseBinding
import app.binding.KeyValueBinding2
import base.BaseBindingViewHolder
import base.ScreenListAdapter
import timber.log.Timber
import md.esempla.mtc.api.model.units.KeyValue
import app.view.contract.InvoiceStatus

class KeyValueAdapter(
    iView: InvoiceStatus
) : ScreenListAdapter<KeyValue>(iView) {

    // 1 marks a phone number row, 0 any other row
    override fun getItemViewType(position: Int): Int {
        return when ((getItem(position) as KeyValue).key) {
            "PHONENUMBER" -> 1
            else -> 0
        }
    }

    /**
     * Passed to each phone holder as its text color variant at creation time; it is 0 until set.
     */
    var phoneLayout: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflator = LayoutInflater.from(parent.context)
        // Type 1 gets the base binding and the phone holder; every other type gets the colored
        // holder.
        return if (viewType == 1) {
            val binding = KeyValueBaseBinding.inflate(inflator, parent, false)
            PhoneKeyValueViewHolder(binding, model as InvoiceStatus, phoneLayout)
        } else {
            val binding = KeyValueBinding2.inflate(inflator, parent, false)
            ColorKeyValueViewHolder(binding, model as InvoiceStatus)
        }
    }

    class ColorKeyValueViewHolder(
        binding: KeyValueBinding2,
        iview: InvoiceStatus
    ) : BaseBindingViewHolder<KeyValueBinding2, KeyValue>(binding, iview) {

        /**
         * A null or unparsable color makes Color.parseColor throw; the error is logged and white
         * is used, so "#FF0000" gives red and "abc" gives white.
         */
        private fun parseColor(colorValue: String?): Int {
            return runCatching { Color.parseColor(colorValue) }.getOrElse { err ->
                Timber.tag("Util").d(err)
                null
            } ?: Color.WHITE
        }

        override fun bind(item: KeyValue) {
            super.bind(item)
            with(binding) {
                setKeyValue(item)
                // The same parsed color feeds both the binding and the icon tint, so the two
                // always match.
                setPosition(parseColor(item.color))
                ImageViewCompat.setImageTintList(
                    icon, ColorStateList.valueOf(
                        parseColor(item.color)
                    )
                )
                executePendingBindings()
            }
        }
    }

    class PhoneKeyValueViewHolder(
        binding: KeyValueBaseBinding,
        iview: InvoiceStatus,
        private val variant: Int
    ) : BaseBindingViewHolder<KeyValueBaseBinding, KeyValue>(binding, iview) {
        override fun bind(item: KeyValue) {
            super.bind(item)
            with(binding) {
                setKeyValue(item)
                setTextColor(variant)
                executePendingBindings()
            }
        }
    }

    override fun areContentsTheSame(oldItem: KeyValue, newItem: KeyValue): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    override fun areItemsTheSame(oldItem: KeyValue, newItem: KeyValue): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    /**
     * Exactly one branch matches, since the two holder types are distinct classes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ColorKeyValueViewHolder)
            holder.bind(getItem(position) as KeyValue)
        if (holder is PhoneKeyValueViewHolder) {
            holder.bind(getItem(position) as KeyValue)
        }
    }
}
