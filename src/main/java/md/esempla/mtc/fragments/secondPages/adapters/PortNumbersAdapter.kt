/*
 * Lists port numbers as client-detail rows that show the description, the number, the registration
 * date, and a status text, colour and icon taken from the status code. The three status helpers
 * map the codes "A", "E" and "W" to resources. Any other code is treated like "A" for text and
 * colour, and like "W" for the icon. Taps go through the inner view holder to the DialogCallback
 * given to the adapter.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import base.BaseViewHolder
import callbacks.DialogCallback
import app.binding.ClientDetailsBaseBinding
import md.esempla.mtc.R
import md.esempla.mtc.api.model.port_number.PortNumber

class PortNumbersAdapter(private val listener: DialogCallback<PortNumber>): BaseListAdapter<Any>() {

    private inner class PortNumberViewHolder(binding: ClientDetailsBaseBinding) :
        BaseViewHolder<ClientDetailsBaseBinding, Any>(binding), View.OnClickListener {

        /**
         * For example, "E" gives the expired string, while null or an unknown code gives the
         * active string.
         */
        private fun statusText(number: PortNumber): String {
            return getString(
                when (number.status) {
                    "A" -> R.string.active
                    "E" -> R.string.expired
                    "W" -> R.string.expiring
                    else -> R.string.active
                }
            )
        }

        /**
         * The tint is always yellow, whatever the status. Only the icon shape changes.
         */
        private fun statusIcon(number: PortNumber): Drawable? {
            // the icon is mutated so the tint does not leak into other users of the drawable
            return getDrawable(
                when (number.status) {
                    "A" -> R.drawable.check_icon
                    "E" -> R.drawable.cancel_icon
                    "W" -> R.drawable.alert_icon
                    else -> R.drawable.alert_icon
                }
            )?.mutate()?.apply { setTint(getColor(R.color.yellow)) }
        }

        /**
         * "E" gives red_500, "W" gives yellow, and "A" or any other code gives white. bind passes
         * this colour through setCount.
         */
        private fun statusColor(number: PortNumber): Int {
            return getColor(
                when (number.status) {
                    "A" -> R.color.white
                    "E" -> R.color.red_500
                    "W" -> R.color.yellow
                    else -> R.color.white
                }
            )
        }

        fun bind(item: PortNumber) {
            super.setItem(item)
            binding.setClickListener(this)
            binding.setTitle(item.description)
            binding.setSubtitle(item.portNumber)
            // Keeps only the text before the first space, so "a b" becomes "a". A value with no
            // space is kept whole, and a null date stays null.
            binding.setAmount(item.registerDate?.substringBefore(" "))
            binding.setStatus(statusText(item))
            // Rows with status "W" or "E" are marked selected. "A" and any other code are not.
            binding.setSelected(item.status == "W" ||
                                item.status == "E")
            binding.setCount(statusColor(item))
            binding.setImage(statusIcon(item))
            binding.executePendingBindings()
        }

        /**
         * Does nothing if no item is bound.
         */
        override fun onClick(v: View) {
            val item = getItem() as PortNumber? ?: return
            listener(item)
        }
    }

    /**
     * Both diff callbacks cast to PortNumber, so the list may hold only port numbers.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return contentsEqual(oldItem as PortNumber, newItem as PortNumber)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return objectsEqual(oldItem as PortNumber, newItem as PortNumber)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PortNumberViewHolder(
            ClientDetailsBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    fun contentsEqual(oldItem: PortNumber, newItem: PortNumber): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    fun objectsEqual(oldItem: PortNumber, newItem: PortNumber): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PortNumberViewHolder) holder.bind(getItem(position) as PortNumber)
    }
}
