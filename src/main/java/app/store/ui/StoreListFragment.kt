/*
 * Shows a swipe-to-refresh list in one of two modes: mode 1 lists store categories, and mode 2
 * lists the stores of one category. The factory methods write the mode and category into both the
 * arguments and the fields. The getters fall back to the arguments, so a recreated instance keeps
 * its mode. The presenter sends results back through showCategories and showStores, which cache
 * each list and submit it to whichever adapter exists, and bindAdapter submits the cache again
 * when the view is rebuilt. Picking a category pushes a new mode-2 instance, and picking a store
 * opens the store map.
 */
package app.store.ui

import adapters.CategoryAdapter
import adapters.StoreAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RefreshListBinding
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import images.ListUtils
import md.esempla.mtc.R
import md.esempla.mtc.activities.StoreHost
import md.esempla.mtc.api.model.options.Store
import md.esempla.mtc.api.model.options.StoreCategory
import md.esempla.mtc.fragments.map.presenters.StoreGroupPresenter
import views.StoreListView

class StoreListFragment :
    BasePresenterFragment<StoreHost, StoreListView, StoreGroupPresenter, RefreshListBinding>(),
    StoreListView {

    /**
     * Falls back to the "category" argument whenever the field is null, for example after the
     * system recreates the fragment and only the arguments survive.
     */
    private var category: StoreCategory? = null
        get() = field ?: arguments?.getParcelable("category")

    private var storesAdapter: StoreAdapter? = null
    private var categoriesAdapter: CategoryAdapter? = null

    /**
     * These hold the last lists from the presenter, because the retained instance outlives its
     * view and bindAdapter must refill a new adapter when the view is rebuilt.
     */
    private var stores: List<Store?>? = null
    private var categories: List<StoreCategory?>? = null

    // 1: list of categories, 2: stores of one category
    private var mode = 0
        get() = arguments?.getInt("mode", field) ?: field

    companion object {
        /**
         * Category-list mode (1) with no category, so on first creation setupViews asks the
         * presenter for zone 0.
         */
        fun newInstance(): StoreListFragment {
            val args = Bundle()
            args.putInt("mode", 1)
            val fragment = StoreListFragment()
            fragment.arguments = args
            fragment.mode = 1
            return fragment
        }

        /**
         * Stores-of-one-category mode (2); the category is parcelled so its stores can still be
         * read from the arguments after recreation.
         */
        fun newInstance(category: StoreCategory?): StoreListFragment {
            val args = Bundle()
            args.putParcelable("category", category)
            args.putInt("mode", 2)
            val fragment = StoreListFragment()
            fragment.category = category
            fragment.arguments = args
            fragment.mode = 2
            return fragment
        }
    }

    protected override fun getPresenterClass(): Class<StoreGroupPresenter> = StoreGroupPresenter::class.java

    override fun getLayoutResId(): Int = R.layout.fragment_store_list

    override fun getThemeResId(): Int = R.style.AppTheme_NoActionBar

    override fun isRetainInstance(): Boolean = true

    override fun getToolbar(): Toolbar? = getBinding().toolbar

    /**
     * The colour comes from the "nav_bar_color" argument and falls back to black; neither factory
     * here sets that argument, so the fallback applies unless a caller adds it.
     */
    public override fun getNavigationBarColor(): Int {
            return getSafeArguments().getInt(
                "nav_bar_color",
                ContextCompat.getColor(getAppActivity(), R.color.black)
            )
        }

    public override fun getToolbarColor(): Int {
            return getSafeArguments().getInt(
                "toolbar_color",
                ContextCompat.getColor(getAppActivity(), R.color.black_transparent)
            )
        }

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        first: Boolean,
        binding: RefreshListBinding
    ) {
        //Register swipe to refresh
        setupSwipeRefresh(binding.refreshLayout)

        //Register toolbar
        setupToolbar(binding.toolbar, R.string.group)
        binding.toolbar.setNavigationIcon(R.drawable.ic_nav_drawer_24dp)
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        //Setup listView options
        setupRecyclerView(binding.listView, LinearLayoutManager(getAppActivity()), true)

        // A rebuilt view can belong to an instance that still holds adapters and cached lists, so
        // adapters are recreated and data reloaded only when both are missing. The pending-refresh
        // flag is cleared before onRefresh so that it triggers only once.
        if (!first) {
            // a list Android restores after ending the app has neither its adapter nor its data
            if (categoriesAdapter == null && storesAdapter == null) {
                setupAdapter()
                onRefresh()
            }
            if (isNeedRefresh()) {
                setNeedRefresh(false)
                onRefresh()
            }
        } else {
            // On first creation only mode 1 has no category, so the whole list is loaded with zone
            // 0, while mode 2 gets its stores in onPostViewCreated. Results that arrive before the
            // adapter exists are kept in the cached fields, and bindAdapter submits them.
            if (category == null) presenter.loadStores(0, true)

            //Create adapter
            setupAdapter()
        }
        //Bind the adapter to the listView
        bindAdapter()
    }

    /**
     * Create  adapter depending on the view type.
     */
    private fun setupAdapter() {
        // Creates only the adapter for the current mode; any other mode value leaves both adapters
        // null, and bindAdapter then attaches nothing.
        if (mode == 1) {
            categoriesAdapter = CategoryAdapter(this)
        } else if (mode == 2) {
            storesAdapter = StoreAdapter(this)
        }
    }

    public override fun onCategorySelected(category: StoreCategory?) {
        // Pushes a new mode-2 list for the tapped category onto the host's back stack.
        val fragment = newInstance(category)
        (getAuthHost() as StoreHost).showFragment(fragment, true)
    }

    public override fun onStoreSelected(store: Store?) {
        val fragment = StoreMapFragment.Companion.newInstance(store)
        (getAuthHost() as StoreHost).showFragment(fragment, true)
    }

    public override fun showCategories(list: List<StoreCategory?>?) {
        categories = list
        categoriesAdapter?.submitList(list)
    }

    override fun onPostViewCreated(
        view: View,
        bundled: Bundle?,
        first: Boolean,
        binding: RefreshListBinding
    ) {
        // A local copy lets the smart cast work on this custom-getter property. On first creation,
        // a mode-2 list shows the stores carried by its category directly, with no presenter call.
        val category = category
        if (category != null && first && mode == 2) {
            stores = category.stores
            storesAdapter?.submitList(category.stores)
        }
    }

    public override fun hideProgress() {
        super.hideProgress()
        // Also stops the swipe-refresh spinner; hideLoading reaches the spinner through this
        // method.
        getBinding().refreshLayout.isRefreshing = false
    }

    public override fun onRefresh() {
        // Both modes reload using the category's zone, passed through ListUtils.orZero; in mode 1
        // the category is normally null. Any other mode only stops the spinner so that it does not
        // spin indefinitely.
        if (mode == 1 || mode == 2) {
            presenter.loadStores(ListUtils.orZero(category?.zone), false)
        } else {
            //Stop the refresh
            getBinding().refreshLayout.isRefreshing = false
        }
    }

    override fun showLoading(message: Int) = setTitleRes(message)

    override fun hideLoading() = hideProgress()

    public override fun showStores(list: List<Store?>?) {
        stores = list
        storesAdapter?.submitList(list)
    }

    override fun onDestroyView() {
        // Resets the navigation bar to black before the view goes away.
        AppActionHelper.setNavigationBarColor(
            getAppActivity(),
            ContextCompat.getColor(getAppActivity(), R.color.black)
        )
        super.onDestroyView()
    }

    /**
     * Bind the adapter to target list.
     */
    private fun bindAdapter() {
        // Submits the cached list again before attaching the adapter, so a retained instance shows
        // its data once more without a reload.
        if (mode == 1) {
            categoriesAdapter?.submitList(categories)
            getBinding().listView.adapter = categoriesAdapter
        } else if (mode == 2) {
            storesAdapter?.submitList(stores)
            getBinding().listView.adapter = storesAdapter
        }
    }

    private fun onNavigationClick(v: View) {
        (getAuthHost() as StoreHost).openDrawer()
    }
}
