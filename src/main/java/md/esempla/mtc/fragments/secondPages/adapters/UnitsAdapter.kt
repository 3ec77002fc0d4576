/*
 * Lists UnitsDetails cards whose layout depends on the adapter's mode rather than on each item.
 * INTERNET, IPTV and IPTV_INT get one card, and every other type gets another. Each card binds its
 * details, then rebuilds a container with one inflated child binding per entry in the item's units
 * list. mode is read only when holders are created, so set it before rows are first laid out;
 * holders created earlier keep their layout.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AccountUnitsBinding
import app.binding.UnitsDetailsBaseBinding
import app.binding.UnitsDetailsBinding
import app.binding.UnitsDetailsBinding3
import app.model.types.ConnectionType
import base.BaseBindingViewHolder
import base.ScreenListAdapter
import md.esempla.mtc.api.model.units.UnitsDetails
import app.view.contract.ServiceUnitsView

class UnitsAdapter(model: ServiceUnitsView) : ScreenListAdapter<UnitsDetails>(model) {

    /**
     * UNKNOWN until set, which selects the UnitsDetailsBinding3 card.
     */
    var mode: ConnectionType = ConnectionType.UNKNOWN

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (mode) {
            ConnectionType.INTERNET,
            ConnectionType.IPTV,
            ConnectionType.IPTV_INT -> {
                val binding = UnitsDetailsBaseBinding.inflate(inflater, parent, false)
                AccountUnitsViewHolder(binding, model as ServiceUnitsView)
            }

            else -> {
                val binding = UnitsDetailsBinding3.inflate(inflater, parent, false)
                UnitsViewHolder(binding, model as ServiceUnitsView)
            }
        }
    }

    class UnitsViewHolder(
        binding: UnitsDetailsBinding3,
        iView: ServiceUnitsView
    ) :
        BaseBindingViewHolder<UnitsDetailsBinding3, UnitsDetails>(binding, iView) {

        override fun bind(item: UnitsDetails) {
            super.bind(item)
            with(binding) {
                setDetails(item)
                // Clears the previous item's children first, since holders are recycled; a null or
                // empty units list leaves the row empty.
                row.removeAllViews()
                // Appends one AccountUnitsBinding per unit in list order, so three units give
                // three child rows.
                item.units?.forEachIndexed { position, units ->
                    val _binding =
                        AccountUnitsBinding.inflate(LayoutInflater.from(context), row, false)
                    _binding.setAccountUnits(units)
                    if (position == 0) row.removeAllViews()
                    row.addView(_binding.root)
                    // Each child binding is applied immediately, so the child shows its values
                    // before the parent's pending bindings run.
                    _binding.executePendingBindings()
                }
                executePendingBindings()
            }
        }
    }

    class AccountUnitsViewHolder(
        binding: UnitsDetailsBaseBinding,
        iView: ServiceUnitsView
    ) :
        BaseBindingViewHolder<UnitsDetailsBaseBinding, UnitsDetails>(binding, iView) {

        override fun bind(item: UnitsDetails) {
            super.bind(item)
            with(binding) {
                setUnitsDetails(item)
                // Same rebuild as in UnitsViewHolder, but into footer, with UnitsDetailsBinding
                // children inflated from the footer's context.
                footer.removeAllViews()
                item.units?.forEachIndexed { position, units ->
                    val _binding = UnitsDetailsBinding.inflate(
                        LayoutInflater.from(footer.context),
                        footer,
                        false
                    )
                    _binding.setUnits(units)
                    if (position == 0) footer.removeAllViews()
                    footer.addView(_binding.root)
                    _binding.executePendingBindings()
                }
                executePendingBindings()
            }
        }
    }

    override fun areContentsTheSame(oldItem: UnitsDetails, newItem: UnitsDetails): Boolean =
        oldItem.isEqualContents(newItem)

    override fun areItemsTheSame(oldItem: UnitsDetails, newItem: UnitsDetails): Boolean =
        oldItem.isEqualObjects(newItem)

    /**
     * Each holder type is bound to the item at the position; any other holder is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UnitsViewHolder)
            holder.bind(getItem(position) as UnitsDetails)
        if (holder is AccountUnitsViewHolder)
            holder.bind(getItem(position) as UnitsDetails)
    }

}
