/*
 * The invoice lines beside the chart. Each line's color string is parsed once per bind and used
 * both for the binding's position variable and for the icon tint. All value texts take the one
 * color set by the screen. Because that color lives outside the items, changing it redraws the
 * whole list instead of going through the diff.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.KeyValueBinding2
import app.view.contract.ChartData2
import base.BaseBindingViewHolder
import base.ScreenListAdapter
import md.esempla.mtc.api.model.units.KeyValue
import timber.log.Timber

/** The lines of an invoice (InvoiceChartFragment): each with its slice color; values in the screen's [setColor] color. */
class InvoiceChildrenAdapter(context: ChartData2) : ScreenListAdapter<KeyValue>(context) {

    /**
     * Rows bound before any setColor call show their values in black.
     */
    private var color: Int = Color.BLACK

    fun setColor(color: Int) {
        this.color = color
        // The diff compares only items, so a full rebind is the only way to push the new text
        // color into rows already shown.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = KeyValueBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChildViewHolder(binding, model as ChartData2)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChildViewHolder) holder.bind(getItem(position) as KeyValue, color)
    }

    override fun areContentsTheSame(oldItem: KeyValue, newItem: KeyValue): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    override fun areItemsTheSame(oldItem: KeyValue, newItem: KeyValue): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    class ChildViewHolder(
        binding: KeyValueBinding2,
        iview: ChartData2
    ) : BaseBindingViewHolder<KeyValueBinding2, KeyValue>(binding, iview) {

        /**
         * Parses a color such as "#FF0000" to red. A null or malformed value like "abc" throws
         * inside runCatching, is logged, and gives white, so one bad color cannot break the list.
         */
        private fun parseColor(colorValue: String?): Int {
            return runCatching { Color.parseColor(colorValue) }.getOrElse { err ->
                Timber.tag("Util").d(err)
                Color.WHITE
            }
        }

        fun bind(item: KeyValue, textColor: Int) {
            super.bind(item)
            with(binding) {
                setKeyValue(item)
                // The parsed color is what the binding receives as its position variable.
                setPosition(parseColor(item.color))
                // The icon is tinted with the same parsed color, so it matches the line's slice.
                ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(parseColor(item.color)))
                value.setTextColor(textColor)
                executePendingBindings()
            }
        }
    }
}
