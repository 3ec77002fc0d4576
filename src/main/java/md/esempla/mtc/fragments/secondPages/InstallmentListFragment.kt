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
import md.esempla.mtc.activities.MainActivity3
import md.esempla.mtc.api.model.Installment
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.fragments.secondPages.adapters.InstallmentListAdapter
import md.esempla.mtc.fragments.secondPages.presenters.InstallmentListPresenter
import app.model.types.ConnectionTypes
import app.view.contract.InstallmentListView

class InstallmentListFragment : BasePresenterFragment<MainActivity3, InstallmentListView, InstallmentListPresenter, AccountListBinding>()
                                , InstallmentListView
{
    private var account: MtcAccount? = null
    private var adapter: InstallmentListAdapter? = null
    private var installments: List<Installment>? = null

    override fun getPresenterClass(): Class<InstallmentListPresenter> = InstallmentListPresenter::class.java
    override fun getThemeResId(): Int = account?.let {
            ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(it.serviceType))
        } ?: R.style.AppTheme

    override fun isRetainInstance() = true
    override fun getLayoutResId() = R.layout.account_list

    override fun setupViews(view: View, savedInstanceState: Bundle?, isCreated: Boolean, binding: AccountListBinding) {
        binding.account = account

        binding.listener = this

        setupSwipeRefresh(binding.swipe)

        binding.text = getString(R.string.installments)

        setupRecyclerView(binding.recycler
            , LinearLayoutManager(appActivity)
            , true)

        if (isCreated) {
            adapter = InstallmentListAdapter(this)
                .apply { setColor(statusCode) }

            presenter.loadInstallments(ListUtils.orZero(account?.accountId), true)
        }
        else if (needRefresh) {
            needRefresh = false
            adapter?.submitList(null)
                ?: run { adapter = InstallmentListAdapter(this)
                    .apply { setColor(statusCode) } }

            presenter.loadInstallments(ListUtils.orZero(account?.accountId), true)
        }
        else if (installments != null)
            binding.executePendingBindings()
        else presenter.loadInstallments(ListUtils.orZero(account?.accountId), true)

        if (adapter == null)
            adapter = InstallmentListAdapter(this)
                .apply { setColor(statusCode) }

        binding.recycler.adapter = adapter

        adapter?.submitList(installments)
    }

    override fun showInstallments(list: List<Installment>) {
        this.installments = list

        binding.swipe.isRefreshing = false

        adapter?.submitList(list)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> appActivity.onBackPressed()
        }
    }

    override fun onInstallmentClick(item: Installment) {
        val account = account ?: return

        val fragment = InstallmentDetailFragment.create(account, item)
        applyStyleArguments(fragment)

        mainActivity.showFragment(fragment, true)
    }

    override fun onSwipeRefresh() {
        presenter.loadInstallments(ListUtils.orZero(account?.accountId), false)
    }

    override fun hideProgress() {
        super.hideProgress()

        binding.swipe.isRefreshing = false
    }

    override fun onDestroyView() {
        AppActionHelper.setStatusBarColor(appActivity
            ,ContextCompat.getColor(appActivity, R.color.unattended_nav_bar))

        super.onDestroyView()
    }

    override fun getRequestCode(): Int = safeArguments.getInt(
        "nav_bar_color"
        ,ContextCompat.getColor(appActivity, R.color.unattended_nav_bar)
    )

    override fun getStatusCode(): Int = safeArguments.getInt(
        "toolbar_color"
        ,ContextCompat.getColor(appActivity, R.color.unattended_toolbar)
    )

    companion object Factory {
        fun create(account: MtcAccount): InstallmentListFragment {
            val fragment = InstallmentListFragment()

            fragment.account = account

            return fragment
        }
    }
}
