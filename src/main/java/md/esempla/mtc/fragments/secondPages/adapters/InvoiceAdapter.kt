/*
 * The invoice delivery options, each row a data-bound switch plus an activate button. Both
 * controls route their clicks to the holder. The holder reports to the OptionsView the chosen row,
 * a cloned option and, for the switch, the requested state. The screen then performs the change,
 * so the adapter never edits its own items.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.OptionItemBinding
import app.view.contract.OptionsView
import base.BaseBindingViewHolder
import base.ScreenListAdapter
import md.esempla.mtc.R
import md.esempla.mtc.api.model.options.Option

/** The invoice services (delivery of the invoice) under the invoice settings: each one is switched on or off. */
class InvoiceAdapter(iView: OptionsView) : ScreenListAdapter<Option>(iView) {

    override fun areItemsTheSame(oldItem: Option, newItem: Option): Boolean = oldItem.isEqualObjects(newItem)

    override fun areContentsTheSame(oldItem: Option, newItem: Option): Boolean = oldItem.isEqualContents(newItem)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InvoiceViewHolder(binding, getIView() as OptionsView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InvoiceViewHolder) {
            holder.bindOption(getItem(position))
        }
    }

    /**
     * The class is nested, not inner, so a holder keeps no reference to the adapter. It reaches
     * the screen only through getIView.
     */
    class InvoiceViewHolder(
        binding: OptionItemBinding,
        iView: OptionsView
    ) : BaseBindingViewHolder<OptionItemBinding, Option>(binding, iView), View.OnClickListener {

        init {
            binding.setClickListener(this)
        }

        fun bindOption(item: Option) {
            super.bind(item)
            getBinding().setModel(getIView() as OptionsView)
            getBinding().setOption(item)
            getBinding().executePendingBindings()
        }

        /**
         * Clicks from any other view id fall through and do nothing.
         */
        override fun onClick(v: View) {
            val option = getCurrentItem() ?: return
            when (v.id) {
                // The switch's current checked state is inverted before it is sent. A switch
                // showing checked requests false. cloneThis() is sent rather than the list's own
                // item.
                R.id.switch_control -> (getIView() as OptionsView).onListOptionCheckedChanged(
                    option.cloneThis(),
                    !getBinding().switchControl.isChecked,
                    bindingAdapterPosition
                )
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) if the holder has
                // already left the adapter.
                R.id.fab -> (getIView() as OptionsView).onListOptionActivateClick(option.cloneThis(), bindingAdapterPosition)
            }
        }
    }
}
