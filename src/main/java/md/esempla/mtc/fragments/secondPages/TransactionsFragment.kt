/*
 * Lists an account's transaction history with a toolbar and swipe refresh. ItemsPresenter loads
 * items by account id and returns them through showFilteredList, which caches the untyped list and
 * submits it to TransactionsAdapter. Because the instance is retained, the cached list and adapter
 * outlast the view. setupViews uses isViewRecreated, isNeedRefresh and the cache to decide whether
 * to request data again.
 */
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
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.fragments.secondPages.adapters.TransactionsAdapter
import md.esempla.mtc.fragments.secondPages.presenters.ItemsPresenter

class TransactionsFragment : BasePresenterFragment<AccountScreenHost, TransactionsView, ItemsPresenter, ListScreenBinding2>(), TransactionsView {
    /**
     * Falls back to the "account" argument when the field is null.
     */
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")

    private var adapter: TransactionsAdapter? = null
    /**
     * The last list received from the presenter; null until the first result arrives.
     */
    private var transactions: List<*>? = null


    override fun getThemeResId(): Int =
        if (account != null) ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(account!!.serviceType)) else R.style.CancellableDialogStyleTransparent

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun getPresenterClass(): Class<*> = ItemsPresenter::class.java

    override fun getLayoutResId(): Int = R.layout.fragment_transactions

    override fun isRetainInstance(): Boolean = true

    override fun setupViews(rootView: View, savedInstanceState: Bundle?, isViewRecreated: Boolean, binding: ListScreenBinding2) {
        setupToolbarWithIcon(binding.toolbar, R.string.transactions_history, R.drawable.ic_block_arrow)
        setupSwipeRefresh(binding.refreshLayout)
        setupRecyclerView(binding.recyclerView, LinearLayoutManager(getAppActivity()), false)

        // A recreated view always starts a request and gets a new adapter.
        if (isViewRecreated){
            presenter.loadItems(ListUtils.toAccountId(account?.accountId), true)
            adapter = TransactionsAdapter(this)
        } else if (isNeedRefresh()) {
            // On a flagged refresh the current adapter is emptied and the items are requested
            // again.
            if (adapter == null) adapter = TransactionsAdapter(this)
            else if (adapter != null) adapter!!.submitList(null)
            presenter.loadItems(ListUtils.toAccountId(account?.accountId), true)
        } else {
            // Otherwise the cached list is shown at once, and a request is made only when nothing
            // has been cached.
            if (adapter == null)  adapter = TransactionsAdapter(this)
            if (adapter != null) adapter!!.submitList(transactions)
            if (transactions == null) presenter.loadItems(ListUtils.toAccountId(account?.accountId), true)
        }
        // Runs in every branch, so the list view always uses the adapter held in the field.
        binding.recyclerView.adapter = adapter
    }

    override fun onRefresh() {
        super.onRefresh()
        // The swipe spinner is stopped right after the base refresh runs.
        binding.refreshLayout.isRefreshing = false
    }

    override fun getNavigationBarColor(): Int {
        return getSafeArguments().getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.color_primary))
    }

    override fun update() {
        // Passes false to the presenter where setupViews passes true.
        presenter.loadItems(ListUtils.toAccountId(account?.accountId), false)
    }

    override fun getToolbarColor(): Int {
        return getSafeArguments().getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.color_zinc))
    }

    override fun showFilteredList(transactions: List<*>) {
        this.transactions = transactions
        // With no adapter yet, the list is only cached; setupViews submits it later.
        if (adapter != null) {
            adapter!!.submitList(transactions)
        }
    }

    override fun onDestroyView() {
        // Resets the navigation bar to the primary color before the view is torn down.
        AppActionHelper.setNavigationBarColor(getAppActivity(), ContextCompat.getColor(getAppActivity(), R.color.color_primary))
        super.onDestroyView()
    }

    companion object {

        /**
         * The account goes into both the arguments bundle and the field, so the getter works on
         * this instance and on one recreated from its arguments.
         */
        fun newInstance(account: MtcAccount?): TransactionsFragment {
            val bundle = Bundle()
            bundle.putParcelable("account", account)
            val fragment = TransactionsFragment()
            fragment.setArguments(bundle)
            fragment.account = account
            return fragment
        }
    }
}
