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
import md.esempla.mtc.activities.MainActivity3
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.api.model.account.UnitsDetails
import md.esempla.mtc.fragments.secondPages.adapters.UnitsAdapter
import md.esempla.mtc.fragments.secondPages.presenters.UnitsPresenter
import app.model.types.ConnectionType
import app.model.types.ConnectionTypes
import app.model.types.OptionFeature
import app.view.contract.ServiceUnitsView

class ServiceUnitsFragment : BasePresenterFragment<MainActivity3,
        ServiceUnitsView, UnitsPresenter, AccountBinding>(),
    ServiceUnitsView, View.OnClickListener {
    private var account: MtcAccount? = null
    private var adapter: UnitsAdapter? = null
    private var units: List<UnitsDetails>? = null

    override fun getThemeResId(): Int {
       account?.let {
          return ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(it.serviceType))
       }
        return R.style.InternetTheme
    }

    override fun showUnits(items: List<UnitsDetails>) {
       units = items
        adapter?.submitList(items)
    }

    override val isRetainInstance = true
    override val layoutResId = R.layout.fragment_service_units
    override fun getPresenterClass(): Class<UnitsPresenter> = UnitsPresenter::class.java

    override fun onBindingCreated(view: View, savedInstanceState: Bundle?, isContentCreated: Boolean, binding: AccountBinding) {
        binding.viewModel = this
        binding.listener = this
        binding.account = account
        binding.title = getString(R.string.title_client_options)
        setupSwipeRefresh(binding.swipe)
        setupRecyclerView(binding.recycler, LinearLayoutManager(appActivity), false)

        if (isContentCreated) {
            presenter.loadUnits(ListUtils.orZero(account?.accountId), true)
            adapter = UnitsAdapter(this)
            adapter?.setMode(ConnectionTypes.fromValue(account?.serviceType))
        } else {
            if (isNeedRefresh) {
                if (adapter == null) {
                    adapter = UnitsAdapter(this)
                    adapter?.setMode(ConnectionTypes.fromValue(account?.serviceType))
                } else {
                    adapter?.submitList(null)
                }
                presenter.loadUnits(ListUtils.orZero(account?.accountId), true)
            }
        }

        if (adapter == null) {
            adapter = UnitsAdapter(this)
        }
        binding.recycler.adapter = adapter
        adapter?.setMode(ConnectionTypes.fromValue(account?.serviceType))
        adapter?.submitList(units)
    }

    override fun hideProgress() {
        super.hideProgress()
        binding.swipe.isRefreshing = false
    }

    override fun refreshData() {
        presenter.loadUnits(ListUtils.orZero(account?.accountId), false)
    }

    override fun getChangePackVisibility(): Int {
        return account?.let { if (it.enableChangePack == 1) View.VISIBLE else View.GONE } ?: View.GONE
    }

    override fun onAddClicked() {
        val connectionType = ConnectionTypes.fromValue(account?.serviceType)
        val itemsFragment: Fragment? = when (connectionType) {
            ConnectionType.INTERNET,
            ConnectionType.MOBILE_TEL,
            ConnectionType.MOBILE_INT,
            ConnectionType.MOBILE_TEL_INT,
            ConnectionType.UNKNOWN,
            ConnectionType.TF -> AccountOptionsFragment.AddOptionsFragment.newInstance(
                OptionFeature.ADD_OPTIONS_FEATURES, account)
            ConnectionType.IPTV_INT,
            ConnectionType.IPTV -> IptvFragment.newInstance(account)

            else -> null
        }
        itemsFragment?.run {
            applyStyleArguments(this)
            (authHost as MainActivity3).showFragment(this, true)
        }
    }

    override fun onPurchaseClicked() {
        val purchaseFragment = PurchaseFragment.newInstance(account)
        applyStyleArguments(purchaseFragment)
        (authHost as MainActivity3).showFragment(purchaseFragment, true)
    }

    override fun getTitle(): String {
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
        fun newInstance(account: MtcAccount): ServiceUnitsFragment {
            val bundle = Bundle()
            val fragment = ServiceUnitsFragment()
            fragment.arguments = bundle
            fragment.account = account
            return fragment
        }
    }

    override fun getRequestCode(): Int {
        return safeArguments.getInt("nav_bar_color", ContextCompat.getColor(appActivity, R.color.color_bottom_bar_redish))
    }

    override fun getStatusCode(): Int {
        return safeArguments.getInt("toolbar_color", ContextCompat.getColor(appActivity, R.color.color_toolbar_blue))
    }

    override fun onClick(v: View) {
        when(v.id) {

            R.id.back -> {
                appActivity.onBackPressed()
            }
        }
    }

    override fun onDestroyView() {
        AppActionHelper.setNavigationBarColor(appActivity, ContextCompat.getColor(appActivity, R.color.color_bottom_bar_redish))
        super.onDestroyView()
    }
}
