/*
 * Shows groups of packages, each row holding a title and a nested RecyclerView that lists that
 * group's packages through a PackagesAdapter. The adapter passes its ListViewModel to each
 * PackageParentViewHolder, which passes it on to the nested adapter. That way clicks on inner
 * package rows reach the same view model. On every bind, a holder sets a new animator and layout
 * manager on its inner list and submits the group's packages.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseBindingViewHolder
import base.ScreenListAdapter
import callbacks.DialogCallback
import app.binding.RecyclerBinding
import images.ChangeAnimator
import md.esempla.mtc.api.model.account.MtcPackageParent
import app.view.contract.ListViewModel

class PackageParentsAdapter(model: ListViewModel) :
    ScreenListAdapter<Any>(model) {

    class PackageParentViewHolder(binding: RecyclerBinding,
                                  iView: ListViewModel,
                                  private val adapter: PackageParentsAdapter?)
        : BaseBindingViewHolder<RecyclerBinding, Any>(binding, iView) {

        /**
         * Created on the first bind and kept for the holder's lifetime, so when a row is recycled
         * it only resubmits a new package list instead of building a new adapter.
         */
        private var packagesAdapter: PackagesAdapter? = null
        private var toggleListener: DialogCallback<Any>? = null

        fun bind(item: MtcPackageParent) {
            super.setItem(item)
            binding.setTitle(item.title)
            // Rows that the nested PackagesAdapter changes, for example when a package is expanded
            // or collapsed, animate over 500 ms with accelerate-decelerate easing.
            val animator: ChangeAnimator? = ChangeAnimator(AccelerateDecelerateInterpolator())
            animator?.setChangeDuration(500)
            binding.recyclerView.itemAnimator = animator
            binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
            // Turned off so the inner list does not scroll by itself inside the outer list.
            binding.recyclerView.setNestedScrollingEnabled(false)
            if (packagesAdapter == null) packagesAdapter = PackagesAdapter(iView as ListViewModel)
            binding.recyclerView.setAdapter(packagesAdapter)
            packagesAdapter?.submitList(item.packages)
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return contentsEqual(oldItem as MtcPackageParent, newItem as MtcPackageParent)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return objectsEqual(oldItem as MtcPackageParent, newItem as MtcPackageParent)
    }

    /**
     * The model is force-unwrapped, so a null model throws as soon as the first row is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PackageParentViewHolder(
            RecyclerBinding.inflate(LayoutInflater.from(parent.context), parent, false
            ), (model as ListViewModel?)!!, this)
    }

    fun contentsEqual(oldItem: MtcPackageParent, newItem: MtcPackageParent): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    fun objectsEqual(oldItem: MtcPackageParent, newItem: MtcPackageParent): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PackageParentViewHolder)
            (holder as PackageParentViewHolder).bind(getItem(position) as MtcPackageParent)
    }

}
