/*
 * Shows issue requests as expandable cards, and each card can hold a nested list of specs. The
 * adapter diffs items through the model's own isEqualObjects and isEqualContents, and it creates
 * and binds one holder type. Tapping a card toggles the expand flag stored on the model and asks
 * the adapter to rebind that position. bind then swaps the plus or minus icon and either fills or
 * empties the nested list. Because the expand state lives on the model object, it persists across
 * rebinds.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.IssueRequestBinding
import base.BaseBindingViewHolder
import base.BaseListAdapter
import base.ScreenListAdapter
import md.esempla.mtc.R
import md.esempla.mtc.api.model.issue_request.IssueRequestModel
import androidx.appcompat.content.res.AppCompatResources
import app.view.contract.IssueRequestView

class IssueRequestAdapter(model: IssueRequestView):
    ScreenListAdapter<Any>(model){

    /**
     * Every item in this adapter must be an IssueRequestModel, because any other type makes these
     * casts throw ClassCastException.
     */
    override fun areContentsTheSame(o1: Any, o2: Any): Boolean {
        return areContentsSame(o1 as IssueRequestModel,o2 as IssueRequestModel)
    }

    override fun areItemsTheSame(o1: Any, o2: Any): Boolean {
        return areObjectsSame(o1 as IssueRequestModel,o2 as IssueRequestModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = IssueRequestBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        // The view contract kept by the base adapter is cast back to IssueRequestView so the
        // holder can send submitRequest to it.
        return IssueRequestViewHolder(binding, getIView() as IssueRequestView)
    }

    fun areContentsSame(
        oldItem: IssueRequestModel,
        newItem: IssueRequestModel
    ): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    fun areObjectsSame(
        oldItem: IssueRequestModel,
        newItem: IssueRequestModel
    ): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are skipped and left unbound.
        if (holder is IssueRequestViewHolder){
            holder.bind(getItem(position) as IssueRequestModel)
        }
    }

    /**
     * This class is inner so that onClick can call the adapter's notifyItemChanged.
     */
    inner class IssueRequestViewHolder(
        binding: IssueRequestBinding,
        iView: IssueRequestView
    ):
        BaseBindingViewHolder<IssueRequestBinding, Any>(binding, iView),View.OnClickListener
    {
        fun bind(item: IssueRequestModel) {
            // bindItem has to run before getExpandIcon, which reads the bound item back through
            // getBoundItem.
            super.bindItem(item)
            val binding = getBinding() as IssueRequestBinding
            binding.setIssueRequest(item)
            binding.setClickListener(this)
            binding.setExpanded(item.expand)
            binding.setIcon(getExpandIcon())
            // On collapse, an empty list is submitted so that a recycled holder does not keep
            // showing an earlier item's specs. The as? cast skips this when no nested adapter has
            // been attached yet.
            if (!item.expand){
                (binding.recyclerView.adapter as? BaseListAdapter<Any>)?.submitList(emptyList())
            }else{
                updateSpecs(item.orderedSpecs)
            }
        }

        // Reuses the nested specs adapter if present, otherwise sets up the nested list once
        private fun updateSpecs(list: List<Any>) {
            // The layout manager, animator and divider are set only on the branch that creates the
            // adapter. The divider decoration is therefore not added again on every bind.
            val recyclerView = (getBinding() as IssueRequestBinding).recyclerView
            val adapter:BaseListAdapter<Any> = if ((recyclerView.adapter is IssueRequestItemAdapter)){
                recyclerView.adapter as IssueRequestItemAdapter
            }else{
                val adapter = IssueRequestItemAdapter(getIView() as IssueRequestView)
                val layoutManager = LinearLayoutManager(getContext())
                recyclerView.setHasFixedSize(true)
                // Removing the item animator means changes to the specs list are applied without
                // animation.
                recyclerView.itemAnimator = null
                recyclerView.addItemDecoration(
                    DividerItemDecoration(getContext(), layoutManager.orientation).apply {
                        // If the drawable cannot be loaded, the decoration keeps its default
                        // divider.
                        getDrawable(R.drawable.list_divider)?.let {
                            setDrawable(it)
                        }
                    }
                )
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = adapter
                adapter
            }
            adapter.submitList(list)
        }

        // Returns null when nothing is bound, the minus icon for an expanded item and the plus
        // icon for a collapsed one.
        fun getExpandIcon():Drawable?{
            val item = getBoundItem() as IssueRequestModel?
            return item?.let {
                AppCompatResources.getDrawable(getContext(), if (it.expand) R.drawable.ic_minus else R.drawable.ic_plus)
            }
        }

        override fun onClick(view: View) {
            when(view.id){
                // All four of these views toggle the card in the same way.
                R.id.cardView,
                R.id.expandBtn,
                R.id.expandImage,
                R.id.status->{
                    val item = getBoundItem() as IssueRequestModel?
                    item?.let {
                        // The model is changed in place, and notifyItemChanged then triggers bind
                        // again, which redraws the icon and the nested list from the new flag.
                        it.toggleExpand()
                        notifyItemChanged(bindingAdapterPosition)
                    }
                }
                // The submit button sends the bound model to the view contract and changes no
                // local state.
                R.id.lpIssueBtn->{
                    val item = getBoundItem() as IssueRequestModel?
                    item?.let {  (getIView() as IssueRequestView).submitRequest(it) }
                }

            }
        }
    }

}
