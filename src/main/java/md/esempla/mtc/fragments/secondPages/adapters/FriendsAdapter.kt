/*
 * The list of friends-and-family numbers, with editing through a dialog. bindCamaradInfo keeps the
 * whole CamaradInfo and submits its numbers. Each FriendViewHolder is inner, so it reads that same
 * info both when it binds a row and when the row is clicked. A click opens a phone-number dialog
 * prefilled with the row's current number, and its positive button hands the info, the number, the
 * typed text and the dialog to the OptionsView.
 */
package md.esempla.mtc.fragments.secondPages.adapters

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CamaradFormBinding
import app.view.contract.OptionsView
import base.BaseBindingViewHolder
import base.ScreenListAdapter
import md.esempla.mtc.R
import md.esempla.mtc.api.model.options.CamaradInfo
import md.esempla.mtc.api.model.options.CamaradNumber
import md.esempla.mtc.view.EditTextDialog

/**
 * The friends & family numbers of the account (CamaradInfo.numbers): tapping one asks for the new
 * number, which the screen then confirms with its price ([OptionsView.onTransferRequested]).
 */
class FriendsAdapter(iView: OptionsView) : ScreenListAdapter<CamaradNumber>(iView) {

    /**
     * This is shared by every holder. A click reads the value held at click time, not the one held
     * when the row was bound.
     */
    private var camaradInfo: CamaradInfo? = null

    fun bindCamaradInfo(info: CamaradInfo?) {
        camaradInfo = info
        // toList copies the numbers into a new list. A null info, or null numbers, submits null
        // instead.
        submitList(info?.numbers?.toList())
    }

    override fun areItemsTheSame(oldItem: CamaradNumber, newItem: CamaradNumber): Boolean = oldItem.isEqualObjects(newItem)

    override fun areContentsTheSame(oldItem: CamaradNumber, newItem: CamaradNumber): Boolean = oldItem.isEqualContents(newItem)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CamaradFormBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The cast holds because the constructor takes only an OptionsView.
        return FriendViewHolder(binding, getIView() as OptionsView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FriendViewHolder) {
            holder.bindNumber(getItem(position))
        }
    }

    inner class FriendViewHolder(
        binding: CamaradFormBinding,
        iView: OptionsView
    ) : BaseBindingViewHolder<CamaradFormBinding, CamaradNumber>(binding, iView), View.OnClickListener {

        init {
            binding.setClickHandler(this)
        }

        /**
         * executePendingBindings applies the info, number, view and edit text at once. This keeps
         * a reused holder from showing the previous row's values for a frame.
         */
        fun bindNumber(number: CamaradNumber) {
            super.bind(number)
            getBinding().setInfo(camaradInfo)
            getBinding().setNumber(number)
            getBinding().setDetail(getIView() as OptionsView)
            getBinding().setValue(CamaradNumber.getEditText(number, getContext()))
            getBinding().executePendingBindings()
        }

        override fun onClick(v: View) {
            // A holder with no current item ignores the tap.
            val number = getCurrentItem() ?: return
            val view = getIView() as OptionsView
            // The dialog itself goes to onTransferRequested, so closing it is left to the view.
            EditTextDialog.Builder()
                .setText(number.ffNumber)
                .setTitle(getString(R.string.friends_family_options))
                .setInputType(InputType.TYPE_CLASS_PHONE)
                .setPositiveClick { dialog, text ->
                    view.onTransferRequested(camaradInfo, number, text, dialog)
                }.build().showDialog(view.getChildFragmentManager())
        }
    }
}
