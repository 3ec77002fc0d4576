/*
 * Lists multiscreen devices with one holder type and diffs them through the model's isEqualObjects
 * and isEqualContents. Each row binds its device and uses the OptionsView contract as its style
 * source. A tap on the device card sends that device to onDeleteDeviceClick. Other clicks and rows
 * with no bound item are ignored.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiscreenDeviceBinding
import base.BaseBindingViewHolder
import base.ScreenListAdapter
import md.esempla.mtc.R
import md.esempla.mtc.api.model.options.MultiscreenDevice
import app.view.contract.OptionsView

class MultiscreenDeviceAdapter(iView: OptionsView):
    ScreenListAdapter<Any>(iView){

    /**
     * Every item must be a MultiscreenDevice, because any other type makes these casts throw.
     */
    override fun areContentsTheSame(o1: Any, o2: Any): Boolean {
        return areContentsSame(o1 as MultiscreenDevice,o2 as MultiscreenDevice)
    }

    override fun areItemsTheSame(o1: Any, o2: Any): Boolean {
        return areObjectsSame(o1 as MultiscreenDevice,o2 as MultiscreenDevice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MultiscreenDeviceBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MultiscreenDeviceViewHolder(binding, getIView() as OptionsView)
    }

    fun areContentsSame(
        oldItem: MultiscreenDevice,
        newItem: MultiscreenDevice
    ): Boolean {
        return oldItem.isEqualContents(newItem)
    }

    fun areObjectsSame(
        oldItem: MultiscreenDevice,
        newItem: MultiscreenDevice
    ): Boolean {
        return oldItem.isEqualObjects(newItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are skipped.
        if (holder is MultiscreenDeviceViewHolder){
            holder.bind(getItem(position) as MultiscreenDevice)
        }

    }

    class MultiscreenDeviceViewHolder(
        binding: MultiscreenDeviceBinding,
        iview: OptionsView
    ):BaseBindingViewHolder<MultiscreenDeviceBinding, Any>(binding,iview),View.OnClickListener{

        fun bind(item: MultiscreenDevice) {
            super.bindItem(item)
            val binding = getBinding() as MultiscreenDeviceBinding
            binding.setDevice(item)
            binding.setClickListener(this)
            // The OptionsView itself is passed as the binding's style, so any style values the
            // layout reads come from that view contract.
            binding.setStyle(getIView() as OptionsView)
            binding.executePendingBindings()
        }

        override fun onClick(view: View) {
            when(view.id){
                // Only the device card reacts to clicks, and a holder with no bound item does
                // nothing.
                R.id.deviceCard->{
                    val item  =  getBoundItem() as MultiscreenDevice?
                    item?.let { (getIView() as OptionsView).onDeleteDeviceClick(it) }
                }
            }
        }
    }
}
