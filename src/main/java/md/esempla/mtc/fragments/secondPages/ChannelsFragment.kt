/*
 * Lists the channels of one account. setupViews prepares swipe refresh, the toolbar and the
 * recycler, then loads, reuses or clears data depending on whether this is the first
 * initialization and whether a refresh was flagged. The presenter answers through
 * showTransactions, which keeps the Chanel items as a cache and hands them to the adapter. Initial
 * loads pass true as the second argument, while update(), used by swipe refresh, passes false.
 * hideProgress stops the spinner.
 */
package md.esempla.mtc.fragments.secondPages

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import app.binding.ListToolbarBinding
import images.toConnectionTypes
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.fragments.secondPages.adapters.ChanelAdapter
import md.esempla.mtc.fragments.secondPages.presenters.ChannelsPresenter
import images.orZero
import md.esempla.mtc.api.model.options.Chanel
import app.view.contract.ListPresenter

class ChannelsFragment : BasePresenterFragment<AccountScreenHost, ListPresenter, ChannelsPresenter, ListToolbarBinding>(),
    ListPresenter {

    override fun getPresenterClass(): Class<ChannelsPresenter> = ChannelsPresenter::class.java

    private val swipeEnabled: Boolean = true


    override fun getLayoutResId(): Int = R.layout.fragment_chanel_list

    private var adapter: ChanelAdapter? = null

    /**
     * Cache that setupViews reuses when the view is recreated. Null means no result has arrived
     * yet.
     */
    private var channels: List<Chanel>? = null

    /**
     * When the field is null, the getter reads the account that newInstance stored in arguments.
     */
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")

    // Falls back to the default theme when no account is set
    override fun getThemeResId(): Int =
        account?.let { ServiceTypeHelper.parseTypeStyle(it.serviceType.toConnectionTypes()) } ?: 2131951625

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        firstInitialized: Boolean,
        binding: ListToolbarBinding
    ) {
        setupSwipeRefresh(binding.refreshLayout)
        setupToolbarWithIcon(binding.toolbar, R.string.channels_title, R.drawable.ic_toolbar_icon)
        binding.setPresenter(this)
        setupRecyclerView(
            binding.recyclerView,
            layoutManager = LinearLayoutManager(getAppActivity()),
            nestedEnabled = false
        )

        // On recreation, a pending refresh reloads and empties any existing adapter. Without one,
        // the cached channels are shown and a load is requested only if nothing was cached. On
        // first initialization, the screen always loads and builds a fresh adapter.
        if (!firstInitialized) {
            if (isNeedRefresh()) {
                // The flag is cleared before loading, so the next recreation reuses the cache
                // instead of reloading again.
                setNeedRefresh(false)
                presenter.loadChannels(account?.accountId.orZero(), true)
                if (adapter == null) adapter = ChanelAdapter(this)
                else adapter?.submitList(emptyList())
            } else {
                if (adapter == null) adapter = ChanelAdapter(this)
                adapter?.submitList(channels)
                if (channels == null) presenter.loadChannels(account?.accountId.orZero(), true)
            }
        } else {
            presenter.loadChannels(account?.accountId.orZero(), true)
            adapter = ChanelAdapter(this)
        }

        binding.recyclerView.adapter = adapter
    }

    override fun hideProgress() {
        super.hideProgress()

        binding.refreshLayout.isRefreshing = false
    }

    override fun showTransactions(chanels: List<*>) {
        // filterIsInstance drops every element that is not a Chanel. The filtered list becomes the
        // cache.
        this.channels = chanels.filterIsInstance<Chanel>()
        adapter?.submitList(this.channels)
    }

    override fun update() {
        presenter.loadChannels(account?.accountId.orZero(), false)
    }

    override fun onDestroyView() {
        AppActionHelper.setStatusColor(getAppActivity(), ContextCompat.getColor(getAppActivity(), R.color.nav_bar_default_color))
        super.onDestroyView()
    }

    override fun getNavigationBarColor(): Int = getSafeArguments().getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.nav_bar_default_color))

    override fun getToolbarColor(): Int = getSafeArguments().getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.status_bar_default_color))

    companion object {
        // Accepts a null account. The theme then uses its fallback, and ids sent to the presenter
        // go through orZero.
        fun newInstance(account: MtcAccount?): ChannelsFragment {
            val args = Bundle()

            val fragment = ChannelsFragment()
            fragment.account = account
            args.putParcelable("account", account)
            fragment.arguments = args
            return fragment
        }
    }
}
