/*
 * Shows packages as expandable rows built from a PackageItemBinding. Each row has one inflated
 * PackageSpecItemBase view per package spec in one container and per extra spec in a second
 * container. bind pushes the package, its expand state, the arrow icon and two flags into the
 * binding, then rebuilds both containers. Clicks arrive in the holder's onClick. The back view
 * asks the ListViewModel to show the package, and the expand views flip the package's expand flag
 * and refresh the row. The adapter reference given to each holder is what lets a row ask for its
 * own refresh.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.BaseBindingViewHolder
import base.ScreenListAdapter
import callbacks.DialogCallback
import app.binding.PackageItemBinding
import androidx.appcompat.content.res.AppCompatResources
import app.binding.PackageSpecItemBase
import images.ListUtils
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.MtcPackage
import md.esempla.mtc.api.model.account.PackageSpec
import app.view.contract.ListViewModel

class PackagesAdapter(model: ListViewModel) :
    ScreenListAdapter<Any>(model) {

    class PackageViewHolder(binding: PackageItemBinding,
                            iView: ListViewModel,
                            private val adapter: PackagesAdapter?)
        : BaseBindingViewHolder<PackageItemBinding, Any>(binding, iView) {

        private var toggleListener:DialogCallback<PackageViewHolder>? = null

        fun bind(item: MtcPackage) {
            super.setItem(item)
            binding.setPackage(item)
            binding.setClickListener(this)
            binding.setChecked(item.expand)
            binding.setIcon(expandIcon())
            // Each flag is true only when its spec list is non-null and non-empty. For example,
            // two packageSpecs and no extraSpecs give expanded true and selected false.
            binding.setExpanded(item.packageSpecs != null && ListUtils.orEmpty(item.packageSpecs).size>0)
            binding.setSelected(item.extraSpecs != null && ListUtils.orEmpty(item.extraSpecs).size>0)

            val pakSpecs: List<PackageSpec?>? = ListUtils.orEmpty(item.packageSpecs)
            val pakSpecsSize = pakSpecs?.size ?: -1
            // Old spec views are removed just before the first new one is added, so the container
            // ends up holding exactly this package's specs in list order. A null list gives a size
            // of -1 and an empty loop.
            for (i in 0 until pakSpecsSize) {
                val specBinding: PackageSpecItemBase = PackageSpecItemBase.inflate(
                    LayoutInflater.from(binding.container.context), binding.container, false)
                val spec = pakSpecs!![i]
                specBinding.setPackageSpec(spec)
                if (i == 0) binding.container.removeAllViews()
                binding.container.addView(specBinding.root)
                specBinding.executePendingBindings()
            }

            val extraSpecs: List<PackageSpec?>? = ListUtils.orEmpty(item.extraSpecs)
            val extraSpecsSize = extraSpecs?.size ?: -1
            // Works the same way as the packageSpecs loop, but fills detailsLayout from
            // extraSpecs.
            for (i in 0 until extraSpecsSize) {
                val specBinding: PackageSpecItemBase = PackageSpecItemBase.inflate(
                    LayoutInflater.from(binding.detailsLayout.context), binding.detailsLayout, false)
                val spec = extraSpecs!![i]
                specBinding.setPackageSpec(spec)
                if (i == 0) binding.detailsLayout.removeAllViews()
                binding.detailsLayout.addView(specBinding.root)
                specBinding.executePendingBindings()
            }

            binding.executePendingBindings()
        }

        /**
         * Returns the up icon when the bound package is expanded and the down icon otherwise. It
         * returns null if no item has been set yet.
         */
        fun expandIcon(): Drawable? {
            val mp: MtcPackage? = getItem() as MtcPackage?
            return if (mp != null) AppCompatResources.getDrawable(
                context, if (mp.expand) R.drawable.up_icon else R.drawable.down_icon
            ) else null
        }

        /**
         * Chooses the action by the clicked view's id. Views with any other id do nothing.
         */
        override fun onClick(v: View) {
            when (v.id) {
                R.id.back -> {
                    val mpack: MtcPackage? = getItem() as MtcPackage?
                    if (mpack != null) (iView as ListViewModel).showPackage(mpack)
                }
                R.id.expand_icon, R.id.top_view,
                R.id.expand, R.id.clickable -> {
                    val pack: MtcPackage? = getItem() as MtcPackage?
                    if (pack != null) {
                        // This changes the package object held in the list itself, so the
                        // following rebind reads the new expand value and picks the matching icon.
                        pack.toggleExpand()
                        // Without a toggle listener, the row calls notifyItemChanged with this
                        // holder as payload. That makes RecyclerView run onBindViewHolder again
                        // for this position, which redraws the row from the toggled state.
                        if(toggleListener != null) toggleListener?.invoke(this)
                        else adapter?.notifyItemChanged(getBindingAdapterPosition(), this)
                    }
                }
            }
        }
    }

    /**
     * Both diff callbacks cast to MtcPackage, so the list may hold only packages.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return contentsEqual(oldItem as MtcPackage, newItem as MtcPackage)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return objectsEqual(oldItem as MtcPackage, newItem as MtcPackage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PackageViewHolder(
            PackageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false
            ), (model as ListViewModel?)!!, this)
    }

    fun contentsEqual(oldItem: MtcPackage, newItem: MtcPackage): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    fun objectsEqual(oldItem: MtcPackage, newItem: MtcPackage): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PackageViewHolder) (holder as PackageViewHolder).bind(getItem(
            position) as MtcPackage)
    }

}
