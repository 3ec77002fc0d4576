/*
 * Shows a list of operators, one row per operator, and under each operator a child view for each
 * of its tarifs. onCreateViewHolder makes an OperatorViewHolder and gives it the adapter's model
 * cast to ItemHeader. onBindViewHolder casts each list item to Operator and hands it to bind. bind
 * rebuilds the tarif views from scratch on every call, so a recycled row does not keep tarif views
 * from the operator it showed before. The diff checks use the Operator's own comparison methods.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.BaseBindingViewHolder
import base.ScreenListAdapter
import app.binding.OperatorBindingBase
import app.binding.TarifItemBinding
import images.ListUtils
import md.esempla.mtc.api.model.options.Operator
import md.esempla.mtc.api.model.options.Tarif
import app.view.contract.ItemHeader

class OperatorsAdapter(iView: ItemHeader) :
    ScreenListAdapter<Any>(iView) {

    class OperatorViewHolder(binding: OperatorBindingBase, iview: ItemHeader)
        : BaseBindingViewHolder<OperatorBindingBase, Any>(binding, iview) {

        /**
         * Clears the tarif container, then inflates one TarifItemBinding per tarif and appends it
         * at the current child count, so tarifs keep their list order. If ListUtils.orEmpty yields
         * null, the size falls back to -1 and `0 until -1` is empty, so no tarif views are added.
         */
        fun bind(item: Operator) {
            super.setItem(item)
            binding.setOperator(item)
            val operatorTarifs: List<Tarif?>? = ListUtils.orEmpty(item.tarifs)
            val operatorTarifsSize = operatorTarifs?.size ?: -1
            binding.tarifsView.removeAllViews()
            for (i in 0 until operatorTarifsSize) {
                val tarifBinding: TarifItemBinding = TarifItemBinding.inflate(
                    LayoutInflater.from(binding.tarifsView.context), binding.tarifsView, false
                )
                val tarif = operatorTarifs!![i]
                tarifBinding.setTarif(tarif)
                if (i == 0) binding.tarifsView.removeAllViews()
                binding.tarifsView.addView(
                    tarifBinding.root, binding.tarifsView.childCount
                )
            }
            binding.executePendingBindings()
        }
    }

    /**
     * Every list item must be an Operator, because any other type throws ClassCastException in
     * both diff callbacks.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return contentsEqual(oldItem as Operator, newItem as Operator)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return objectsEqual(oldItem as Operator, newItem as Operator)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OperatorViewHolder(
            OperatorBindingBase.inflate(LayoutInflater.from(parent.context), parent, false
            ), model as ItemHeader
        )
    }

    fun contentsEqual(oldItem: Operator, newItem: Operator): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    fun objectsEqual(oldItem: Operator, newItem: Operator): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    /**
     * A holder of any other type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OperatorViewHolder) (holder as OperatorViewHolder).bind(
            getItem(
                position
            ) as Operator
        )
    }

}
