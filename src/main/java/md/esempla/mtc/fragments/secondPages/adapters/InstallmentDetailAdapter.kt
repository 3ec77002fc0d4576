/*
 * The payment rows of one installment, each on the platform's two-line list item. The period is on
 * the first line, and the amount and remaining sum are on the second. Rows are diffed with the
 * item's own identity and content checks.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.contract.InstallmentDetailView
import base.ScreenListAdapter
import md.esempla.mtc.api.model.Installment

/** The payments of one installment: period and amount, with the sum still to pay. */
class InstallmentDetailAdapter(iView: InstallmentDetailView) : ScreenListAdapter<Installment.Details>(iView) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        return DetailViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DetailViewHolder) holder.bind(getItem(position))
    }

    override fun areContentsTheSame(oldItem: Installment.Details, newItem: Installment.Details): Boolean =
        oldItem.isEqualContents(newItem)

    override fun areItemsTheSame(oldItem: Installment.Details, newItem: Installment.Details): Boolean =
        oldItem.isEqualObjects(newItem)

    private class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val period: TextView = view.findViewById(android.R.id.text1)
        private val amount: TextView = view.findViewById(android.R.id.text2)

        fun bind(item: Installment.Details) {
            // A null period shows as an empty line rather than the text "null".
            period.text = item.period.orEmpty()
            // For example, an amount of 150 with 600 still to pay shows "150 / 600".
            amount.text = "${item.amount} / ${item.sumRemain}"
        }
    }
}
