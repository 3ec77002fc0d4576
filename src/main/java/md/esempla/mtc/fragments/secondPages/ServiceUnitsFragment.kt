/*
 * Shows an account's service units in a refreshable list with two action buttons, acting as the
 * view model and click listener for its data-bound layout. The presenter loads units by account id
 * and returns them through showSummaryItems. showSummaryItems keeps only UnitsDetails entries and
 * caches them so the list can be rebound after the view is rebuilt. The service type, mapped
 * through ConnectionTypes.fromValue, selects the theme, the adapter mode, the caption and the
 * screen the first button opens. The second button opens packages and is shown only when package
 * change is enabled.
 */
package md.esempla.mtc.fragments.secondPages

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import app.binding.AccountBinding
import images.ListUtils
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.api.model.units.UnitsDetails
import md.esempla.mtc.fragments.secondPages.adapters.UnitsAdapter
import md.esempla.mtc.fragments.secondPages.presenters.UnitsPresenter
import app.model.types.ConnectionType
import app.model.types.ConnectionTypes
import app.model.types.OptionFeature
import app.view.contract.ServiceUnitsView

class ServiceUnitsFragment : BasePresenterFragment<AccountScreenHost,
        ServiceUnitsView, UnitsPresenter, AccountBinding>(),
    ServiceUnitsView, View.OnClickListener {
    /**
     * The getter falls back to the "account" argument while the field is null, which covers
     * recreation.
     */
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    private var adapter: UnitsAdapter? = null
    private var units: List<UnitsDetails>? = null

    override fun getThemeResId(): Int {
       account?.let {
          return ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(it.serviceType))
       }
        return R.style.InternetTheme
    }

    /**
     * Entries of any other type are dropped, so getSummaryCount counts only UnitsDetails.
     */
    override fun showSummaryItems(items: List<*>) {
       units = items.filterIsInstance<UnitsDetails>()
        adapter?.submitList(units)
    }

    override fun clearSummary() {
        units = null
        adapter?.submitList(null)
    }

    override fun getSummaryTitle(): String = getString(R.string.title_client_options)

    override fun showSummaryLoading() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * Zero while nothing is loaded or after clearSummary.
     */
    override fun getSummaryCount(): Int = units?.size ?: 0

    /**
     * Text uses the same color as the toolbar, including any override passed in the arguments.
     */
    override fun getTextColor(): Int = getToolbarColor()

    override fun isRetainInstance() = true
    override fun getLayoutResId() = R.layout.fragment_units_details
    override fun getPresenterClass(): Class<UnitsPresenter> = UnitsPresenter::class.java

    /**
     * The binding receives this fragment as view model and listener, so layout expressions call
     * the overrides below. A new adapter needs its mode taken from the service type. The mode is
     * set again after the null check, so a retained adapter or the fallback one also gets it.
     */
    override fun setupViews(view: View, savedInstanceState: Bundle?, isContentCreated: Boolean, binding: AccountBinding) {
        binding.setViewModel(this)
        binding.setListener(this)
        binding.setAccount(account)
        binding.setTitle(getSummaryTitle())
        setupSwipeRefresh(binding.swipeRefreshLayout)
        setupRecyclerView(binding.transactions, LinearLayoutManager(getAppActivity()), false)

        if (isContentCreated) {
            presenter.loadUnits(ListUtils.orZero(account?.accountId), true)
            adapter = UnitsAdapter(this)
            adapter?.mode = ConnectionTypes.fromValue(account?.serviceType)
        } else {
            if (isNeedRefresh()) {
                if (adapter == null) {
                    adapter = UnitsAdapter(this)
                    adapter?.mode = ConnectionTypes.fromValue(account?.serviceType)
                } else {
                    adapter?.submitList(null)
                }
                presenter.loadUnits(ListUtils.orZero(account?.accountId), true)
            }
        }

        if (adapter == null) {
            adapter = UnitsAdapter(this)
        }
        binding.transactions.adapter = adapter
        adapter?.mode = ConnectionTypes.fromValue(account?.serviceType)
        adapter?.submitList(units)
    }

    override fun hideProgress() {
        super.hideProgress()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Reloads with false as the second argument, unlike the true used when setupViews starts a
     * load.
     */
    override fun update() {
        presenter.loadUnits(ListUtils.orZero(account?.accountId), false)
    }

    override fun getSecondButtonVisibility(): Int {
        // Visible only when enableChangePack equals 1; any other value, or no account, hides the
        // button.
        return account?.let { if (it.enableChangePack == 1) View.VISIBLE else View.GONE } ?: View.GONE
    }

    override fun onFirstButtonClick() {
        val connectionType = ConnectionTypes.fromValue(account?.serviceType)
        // IPTV types open the channels screen; every other listed type, UNKNOWN included, opens
        // the add-options screen. The else branch yields null, and then nothing is shown.
        val itemsFragment: Fragment? = when (connectionType) {
            ConnectionType.INTERNET,
            ConnectionType.MOBILE_TEL,
            ConnectionType.MOBILE_INT,
            ConnectionType.MOBILE_TEL_INT,
            ConnectionType.UNKNOWN,
            ConnectionType.TF -> AccountOptionsFragment.newInstance(
                OptionFeature.ADD_OPTIONS_FEATURES, account)
            ConnectionType.IPTV_INT,
            ConnectionType.IPTV -> ChannelsFragment.newInstance(account)

            else -> null
        }
        itemsFragment?.run {
            applyStyleArguments(this)
            getAuthHost().showFragment(this, true)
        }
    }

    override fun onSecondButtonClick() {
        val purchaseFragment = PackagesFragment.newInstance(account)
        applyStyleArguments(purchaseFragment)
        getAuthHost().showFragment(purchaseFragment, true)
    }

    override fun getUnitsCaption(): String {
        // IPTV types get the subscriptions caption; all other types get the internet caption.
        return when(ConnectionTypes.fromValue(account?.serviceType)) {
            ConnectionType.INTERNET,
            ConnectionType.MOBILE_TEL,
            ConnectionType.MOBILE_INT,
            ConnectionType.MOBILE_TEL_INT,
            ConnectionType.TF,
            ConnectionType.UNKNOWN -> getString(R.string.service_internet)
            ConnectionType.IPTV_INT,
            ConnectionType.IPTV -> getString(R.string.subscriptions)
        }
    }

    companion object Factory {
        /**
         * The account is stored in the arguments as well as the field, so the getter can restore
         * it after recreation.
         */
        fun newInstance(account: MtcAccount): ServiceUnitsFragment {
            val bundle = Bundle()
            bundle.putParcelable("account", account)
            val fragment = ServiceUnitsFragment()
            fragment.arguments = bundle
            fragment.account = account
            return fragment
        }
    }

    /**
     * A bar color set in the arguments wins; otherwise the red-ish default that onDestroyView
     * restores is used.
     */
    override fun getNavigationBarColor(): Int {
        return getSafeArguments().getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.color_bottom_bar_redish))
    }

    override fun getToolbarColor(): Int {
        return getSafeArguments().getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.color_toolbar_blue))
    }

    /**
     * Only the back view is handled, and it forwards to the activity's back press.
     */
    override fun onClick(v: View) {
        when(v.id) {

            R.id.back -> {
                getAppActivity().onBackPressed()
            }
        }
    }

    override fun onDestroyView() {
        // Resets the navigation bar to its default color before the view is destroyed, whatever
        // override was applied.
        AppActionHelper.setNavigationBarColor(getAppActivity(), ContextCompat.getColor(getAppActivity(), R.color.color_bottom_bar_redish))
        super.onDestroyView()
    }
}
