package md.esempla.mtc.fragments.secondPages

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListScreenBinding2
import app.model.types.ConnectionTypes
import app.view.contract.TransactionsView
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import images.ListUtils
import md.esempla.mtc.R
import md.esempla.mtc.activities.MainActivity3
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.fragments.secondPages.adapters.TransactionsAdapter
import md.esempla.mtc.fragments.secondPages.presenters.ItemsPresenter

class TransactionsFragment : BasePresenterFragment<MainActivity3, TransactionsView, ItemsPresenter, ListScreenBinding2>(), TransactionsView {
    private var account: MtcAccount? = null

    private var adapter: TransactionsAdapter? = null
    private var transactions: List<*>? = null

    override val themeResId: Int
        get() = if (account != null) ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(account!!.serviceType)) else R.style.CancellableDialogStyleTransparent

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun getPresenterClass(): Class<*> = ItemsPresenter::class.java

    override val layoutId: Int = R.layout.fragment_recycler

    override fun retainInstance(): Boolean = true

    override fun setupViews(rootView: View, savedInstanceState: Bundle?, isViewRecreated: Boolean, binding: ListScreenBinding2) {
        setupToolbarWithIcon(binding.toolbar, R.string.transactions_history, R.drawable.ic_block_arrow)
        setupSwipeRefresh(binding.swipe)
        setupRecyclerView(binding.recycler, LinearLayoutManager(appActivity), false)

        if (isViewRecreated){
            presenter.loadItems(ListUtils.toAccountId(account?.accountId), true)
            adapter = TransactionsAdapter(context = this)
        } else if (needRefresh) {
            if (adapter == null) adapter = TransactionsAdapter(context = this)
            else if (adapter != null) adapter!!.submitList(null)
            presenter.loadItems(ListUtils.toAccountId(account?.accountId), true)
        } else {
            if (adapter == null)  adapter = TransactionsAdapter(context = this)
            if (adapter != null) adapter!!.submitList(transactions)
        }
        binding.recycler.adapter = adapter
    }

    override fun onRefresh() {
        super.onRefresh()
        binding.swipe.isRefreshing = false
    }

    override fun getRequestCode(): Int {
        return safeArguments.getInt("nav_bar_color", ContextCompat.getColor(appActivity, R.color.color_primary))
    }

    override fun loadData() {
        presenter.loadItems(ListUtils.toAccountId(account?.accountId), false)
    }

    override fun getStatusCode(): Int {
        return safeArguments.getInt("toolbar_color", ContextCompat.getColor(appActivity, R.color.color_zinc))
    }

    override fun showTransactions(transactions: List<*>) {
        this.transactions = transactions
        if (adapter != null) {
            adapter!!.submitList(transactions)
        }
    }

    override fun onDestroyView() {
        AppActionHelper.setNavigationBarColor(appActivity, ContextCompat.getColor(appActivity, R.color.color_primary))
        super.onDestroyView()
    }

    companion object {

        fun newInstance(account: MtcAccount?): TransactionsFragment {
            val bundle = Bundle()
            val fragment = TransactionsFragment()
            fragment.setArguments(bundle)
            fragment.account = account
            return fragment
        }
    }
}
