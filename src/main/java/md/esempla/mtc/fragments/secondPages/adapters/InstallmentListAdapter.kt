/*
 * The installment list, on the platform's two-line rows. The first line is the device model,
 * optionally tinted, and the second is the formatted monthly rate. The tint can be set before or
 * after the items arrive. Every bind also installs a click listener that sends that row's
 * installment to the screen.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.contract.InstallmentListView
import base.ScreenListAdapter
import md.esempla.mtc.R
import md.esempla.mtc.api.model.Installment

/** The devices bought in installments: model and monthly rate; a tap opens the installment (showInstallment). */
class InstallmentListAdapter(iView: InstallmentListView) : ScreenListAdapter<Installment>(iView) {

    /**
     * Null means the title keeps the layout's default color. Once setColor has run, the value is
     * never null again.
     */
    private var color: Int? = null

    /** The title color of the rows (the screen's toolbar color). */
    fun setColor(color: Int) {
        this.color = color
        // The color is not part of the items, so the diff would not see the change. refreshItems
        // is called to apply the new color to the rows already shown.
        refreshItems()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        return InstallmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InstallmentViewHolder) holder.bind(getItem(position))
    }

    override fun areContentsTheSame(oldItem: Installment, newItem: Installment): Boolean =
        oldItem.isEqualContents(newItem)

    override fun areItemsTheSame(oldItem: Installment, newItem: Installment): Boolean =
        oldItem.isEqualObjects(newItem)

    private inner class InstallmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(android.R.id.text1)
        private val subtitle: TextView = view.findViewById(android.R.id.text2)

        fun bind(item: Installment) {
            title.text = item.goodModel.orEmpty()
            color?.let { title.setTextColor(it) }
            // The rate is formatted into monthly_paid as a string. For example, a monthlyRate of
            // 250.0 is passed as "250.0".
            subtitle.text = itemView.context.getString(R.string.monthly_paid, "${item.monthlyRate}")
            // The listener is replaced on each bind, so a reused row always opens the item it
            // shows now.
            itemView.setOnClickListener { (model as InstallmentListView).showInstallment(item) }
        }
    }
}
