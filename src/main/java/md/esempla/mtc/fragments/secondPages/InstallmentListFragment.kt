/*
 * List screen for the installments of one account. It asks InstallmentListPresenter to load them
 * by account id, receives the result in showInstallments and feeds it to an InstallmentListAdapter
 * colored with the toolbar color. setupViews either loads from scratch, reloads after a refresh
 * request, or reuses the list a retained instance still holds. Swipe refresh and update reload
 * with false, while loads from setupViews pass true. Tapping an item opens
 * InstallmentDetailFragment through the auth host.
 */
package md.esempla.mtc.fragments.secondPages

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AccountListBinding
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import images.ListUtils
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.Installment
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.fragments.secondPages.adapters.InstallmentListAdapter
import md.esempla.mtc.fragments.secondPages.presenters.InstallmentListPresenter
import app.model.types.ConnectionTypes
import app.view.contract.InstallmentListView

class InstallmentListFragment : BasePresenterFragment<AccountScreenHost, InstallmentListView, InstallmentListPresenter, AccountListBinding>()
                                , InstallmentListView
{
    // Falls back to the "account" argument when the field is null, which happens after the
    // fragment is recreated.
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    private var adapter: InstallmentListAdapter? = null
    // Last list delivered by the presenter. It stays null until the first result, and setupViews
    // uses that to decide whether a load is needed.
    private var installments: List<Installment>? = null

    override fun getPresenterClass(): Class<InstallmentListPresenter> = InstallmentListPresenter::class.java
    override fun getThemeResId(): Int = account?.let {
            ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(it.serviceType))
        } ?: R.style.AppTheme

    override fun isRetainInstance() = true
    override fun getLayoutResId() = R.layout.fragment_installments

    override fun setupViews(view: View, savedInstanceState: Bundle?, isCreated: Boolean, binding: AccountListBinding) {
        binding.setAccount(account)

        binding.setListener(this)

        setupSwipeRefresh(binding.refreshLayout)

        binding.setText(getString(R.string.installments))

        setupRecyclerView(binding.recyclerView
            , LinearLayoutManager(getAppActivity())
            , true)

        // A new fragment builds its adapter and loads. A pending refresh clears its flag, empties
        // the list and reloads. A cached list only flushes bindings. Anything else loads again.
        if (isCreated) {
            adapter = InstallmentListAdapter(this)
                .apply { setColor(getToolbarColor()) }

            presenter.loadInstallments(ListUtils.orZero(account?.accountId), true)
        }
        else if (isNeedRefresh()) {
            setNeedRefresh(false)
            // submitList returns Unit, so the run block executes only when the adapter is null. An
            // existing adapter is emptied, and a missing one is created.
            adapter?.submitList(null)
                ?: run { adapter = InstallmentListAdapter(this)
                    .apply { setColor(getToolbarColor()) } }

            presenter.loadInstallments(ListUtils.orZero(account?.accountId), true)
        }
        else if (installments != null)
            binding.executePendingBindings()
        else presenter.loadInstallments(ListUtils.orZero(account?.accountId), true)

        // Covers the branches that do not create an adapter, so the recycler view always gets one.
        if (adapter == null)
            adapter = InstallmentListAdapter(this)
                .apply { setColor(getToolbarColor()) }

        binding.recyclerView.adapter = adapter

        // Shows the cached list right away. Before the first result this is null, and the list
        // stays empty until showInstallments.
        adapter?.submitList(installments)
    }

    override fun showInstallments(list: List<*>) {
        // The contract hands over an untyped list, so any element that is not an Installment is
        // dropped.
        this.installments = list.filterIsInstance<Installment>()

        // Stops the swipe refresh spinner started by onRefresh now that data has arrived.
        binding.refreshLayout.isRefreshing = false

        adapter?.submitList(this.installments)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> getAppActivity().onBackPressed()
        }
    }

    override fun showInstallment(item: Installment) {
        // Without an account the tap is ignored.
        val account = account ?: return

        val fragment = InstallmentDetailFragment.create(account, item)
        // applyStyleArguments runs on the new fragment before showFragment, while it is not yet
        // shown.
        applyStyleArguments(fragment)

        getAuthHost().showFragment(fragment, true)
    }

    override fun onRefresh() {
        presenter.loadInstallments(ListUtils.orZero(account?.accountId), false)
    }

    override fun update() {
        presenter.loadInstallments(ListUtils.orZero(account?.accountId), false)
    }

    // Also stops the swipe spinner, so it does not keep spinning when progress is hidden.
    override fun hideProgress() {
        super.hideProgress()

        binding.refreshLayout.isRefreshing = false
    }

    override fun onDestroyView() {
        AppActionHelper.setStatusBarColor(getAppActivity()
            ,ContextCompat.getColor(getAppActivity(), R.color.unattended_nav_bar))

        super.onDestroyView()
    }

    override fun getNavigationBarColor(): Int = getSafeArguments().getInt(
        "nav_bar_color"
        ,ContextCompat.getColor(getAppActivity(), R.color.unattended_nav_bar)
    )

    override fun getToolbarColor(): Int = getSafeArguments().getInt(
        "toolbar_color"
        ,ContextCompat.getColor(getAppActivity(), R.color.unattended_toolbar)
    )

    companion object Factory {
        // The field is set for immediate use, and the argument lets the account getter recover it
        // after recreation.
        fun newInstance(account: MtcAccount): InstallmentListFragment {
            val fragment = InstallmentListFragment()

            fragment.account = account
            fragment.arguments = Bundle().apply { putParcelable("account", account) }

            return fragment
        }
    }
}
