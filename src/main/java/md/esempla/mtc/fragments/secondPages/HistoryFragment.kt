/*
 * Lists one account's history. setupViews prepares the toolbar, swipe refresh and recycler, then
 * either loads fresh data, reloads after a refresh flag, or reuses the cached list. The presenter
 * delivers results through showList, which keeps only LPHistory items and passes them to the
 * adapter. Initial loads pass true, while update() passes false. hideProgress stops the swipe
 * spinner, and onDestroyView restores the status colour.
 */
package md.esempla.mtc.fragments.secondPages

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import app.binding.RefreshListBinding2
import md.esempla.mtc.api.model.options.LPHistory
import images.toConnectionTypes
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.fragments.secondPages.adapters.LPHistoryAdapter
import md.esempla.mtc.fragments.secondPages.presenters.ServicesPresenter
import images.orZero
import app.view.contract.LPHistoryView

class HistoryFragment : BasePresenterFragment<AccountScreenHost, LPHistoryView, ServicesPresenter, RefreshListBinding2>(), LPHistoryView {


    override fun getLayoutResId(): Int = R.layout.fragment_lp_history

    override fun getPresenterClass(): Class<ServicesPresenter> = ServicesPresenter::class.java

    private val swipeEnabled: Boolean = true

    private var history: List<LPHistory>? = null

    /**
     * When the field is null, the getter falls back to the "account" parcelable in arguments.
     */
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")

    private var adapter: LPHistoryAdapter? = null

    // Falls back to the default theme when no account is set
    override fun getThemeResId(): Int =
        account?.let { ServiceTypeHelper.parseTypeStyle(it.serviceType.toConnectionTypes()) } ?: 2131951625

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun getNavigationBarColor(): Int = getSafeArguments().getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.nav_bar_default_color))

    override fun getToolbarColor(): Int = getSafeArguments().getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.status_bar_default_color))

    /**
     * Keeps only LPHistory elements, and that filtered list is the cache setupViews reuses on
     * recreation.
     */
    override fun showList(history: List<*>) {
        this.history = history.filterIsInstance<LPHistory>()
        adapter?.submitList(this.history)
    }

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        firstInitialized: Boolean,
        binding: RefreshListBinding2
    ) {
        setupToolbarWithIcon(binding.toolbar, R.string.history_title, R.drawable.ic_history_toolbar_icon)
        setupSwipeRefresh(binding.refreshLayout)
        setupRecyclerView(
            binding.recyclerView,
            layoutManager = LinearLayoutManager(getAppActivity()),
            nestedEnabled = false
        )

        // On first initialization the screen loads and creates a new adapter. On recreation it
        // checks the refresh flag, which this fragment reads but leaves as it is, so every
        // recreation reloads while the flag stays set.
        if (firstInitialized) {
            presenter.loadServices(account?.accountId.orZero(), true)
            adapter = LPHistoryAdapter(this)
        } else {
            if (isNeedRefresh()) {
                if (adapter == null) adapter = LPHistoryAdapter(this)
                else adapter?.submitList(null)
                presenter.loadServices(account?.accountId.orZero(), true)
            } else {
                if (adapter == null) adapter = LPHistoryAdapter(this)
                // If no result has arrived, history is null, the list stays empty, and no load is
                // requested in this branch.
                adapter?.submitList(history)
            }
        }
        binding.recyclerView.adapter = adapter
    }

    override fun update() {
        presenter.loadServices(account?.accountId.orZero(), false)
    }

    override fun hideProgress() {
        super.hideProgress()

        binding.refreshLayout.isRefreshing = false
    }

    override fun onDestroyView() {
        AppActionHelper.setStatusColor(getAppActivity(), ContextCompat.getColor(getAppActivity(), R.color.nav_bar_default_color))
        super.onDestroyView()
    }

    companion object {
        fun newInstance(account: MtcAccount?): HistoryFragment {
            val fragment = HistoryFragment()
            // Arguments and field receive the same account. The bundle lets the getter find it
            // once the field is null.
            fragment.arguments = Bundle().apply { putParcelable("account", account) }
            fragment.account = account
            return fragment
        }
    }
}
