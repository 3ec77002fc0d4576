/*
 * A dialog lists port numbers for an account, and tapping one passes it with the account to
 * PortNumberListPresenter.selectNumber. It shows the list handed to newInstance, or asks the
 * presenter to load one when that list is missing or empty. onPortNumbersLoaded puts the result
 * into the same adapter. Like the fragments, its fields fall back to the arguments Bundle while
 * they are null.
 */
package md.esempla.mtc.fragments.secondPages

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentP
import app.binding.ListBinding2
import app.account.AuthHost
import kotlinx.coroutines.Dispatchers
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.port_number.PortNumber
import md.esempla.mtc.fragments.secondPages.adapters.PortNumbersAdapter
import md.esempla.mtc.fragments.secondPages.presenters.PortNumberListPresenter
import views.PortNumberListView

class PortNumberPickerDialog :
    BaseIViewDialogFragmentP<AuthHost, PortNumberListView, PortNumberListPresenter, ListBinding2>(),
    PortNumberListView, View.OnClickListener {
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    override fun shouldRetainInstance(): Boolean = true
    private var adapter: PortNumbersAdapter? = null
    private var portNumbers: List<PortNumber>? = null
        get() = field ?: arguments?.getParcelableArrayList("port_numbers")
    private val layoutId = R.layout.dialog_port_numbers
    private val presenterClass: Class<*> = PortNumberListPresenter::class.java

    override fun getPresenterClass() = presenterClass

    override fun onInitView(
        view: View,
        savedInstanceState: Bundle?,
        created: Boolean,
        binding: ListBinding2
    ) {
        // Outside touches do not close it; only mClose dismisses it, through onClick.
        dialog?.setCanceledOnTouchOutside(false)
        binding.setClickHandler(this)
        dialog?.window?.run {
            // Colour value 0 is fully transparent, so only the layout's own background shows.
            setBackgroundDrawable(ColorDrawable(0))
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is created once per instance and attached again to each new RecyclerView,
        // keeping the list it already holds.
        if (adapter == null) {
            adapter = PortNumbersAdapter { number ->
                presenter.selectNumber(number, account)
            }
        }
        binding.recyclerView.adapter = adapter
        // A non-empty list from newInstance or the arguments is shown directly, with no request to
        // the presenter.
        if (!portNumbers.isNullOrEmpty()) {
            adapter?.submitList(portNumbers)
        } else {
            presenter.loadNumbers(account)
        }
    }

    override fun getTheme(): Int {
        return R.style.AppTheme_AppBarOverlay
    }

    override fun getLayoutResId(): Int = layoutId

    override fun onPortNumbersLoaded(list: List<PortNumber>) {
        // The list is handed to the adapter on the main dispatcher; with no adapter yet, the
        // result is dropped.
        launchCoroutine(Dispatchers.Main) {
            adapter?.submitList(list)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.mClose) {
            dismiss()
        }
    }

    companion object {
        fun newInstance(
            account: MtcAccount?,
            numbers: List<PortNumber>
        ): PortNumberPickerDialog = PortNumberPickerDialog().apply {
            arguments = Bundle().apply {
                putParcelable("account", account)
                // putParcelableArrayList needs an ArrayList, so the list is copied into one.
                putParcelableArrayList("port_numbers", ArrayList(numbers))
            }
            this.account = account
            this.portNumbers = numbers
        }
    }
}
