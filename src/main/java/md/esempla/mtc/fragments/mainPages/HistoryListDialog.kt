package md.esempla.mtc.fragments.mainPages

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.accounts.ui.AccountsAdapter
import app.binding.RecyclerActionBinding
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentP
import images.ListUtils
import md.esempla.mtc.R
import md.esempla.mtc.activities.BaseActivity
import md.esempla.mtc.fragments.mainPages.presenters.AccountLinkPresenter
import views.HistoryListView

class HistoryListDialog : BaseIViewDialogFragmentP<BaseActivity, HistoryListView, AccountLinkPresenter,
        RecyclerActionBinding>(), HistoryListView, View.OnClickListener {

    override fun getPresenterClass(): Class<AccountLinkPresenter> = AccountLinkPresenter::class.java
    override val layoutResId: Int
        get() = R.layout.recycler_action

    override val shouldRetainInstance: Boolean
        get() = true

    private var adapter: AccountsAdapter? = null
    private var items: List<*>? = ArrayList<Any>()
    private var cancelableOnTouch = false

    override val styleRes: Int
        get() = R.style.DialogStyleSmallAnimation

    override fun dismiss() {
        super.dismiss()
        (parentFragment as? MainPagesFragment)?.onChildDialogDismissed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_link -> {
                presenter.linkAccounts(ListUtils.copy(items))
            }
            R.id.btn_cancel -> dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(cancelableOnTouch)
    }

    override fun onViewBound(view: View, savedInstanceState: Bundle?, viewCreated: Boolean, binding: RecyclerActionBinding) {
        isCancelable = cancelableOnTouch
        val layoutManager = LinearLayoutManager(appActivity)
        val recyclerView = binding.recycler
        setupRecyclerView(recyclerView, layoutManager, true)
        binding.setClickListener(this)
        if (adapter == null) adapter = AccountsAdapter(this)
        binding.recycler.adapter = adapter
        adapter?.submitList(items)
    }

    companion object {
        fun newInstance(cancelableOnTouch: Boolean, items: List<*>?): HistoryListDialog {
            val dialog = HistoryListDialog()
            val bundle = Bundle()
            dialog.cancelableOnTouch = cancelableOnTouch
            dialog.items = items
            dialog.arguments = bundle
            return dialog
        }
    }
}
