/*
 * Shows the client's services in a selectable list, keeps a running total of the amounts picked,
 * and submits every selected service in one pay-all request. The presenter delivers data through
 * showClients, which stores it in services, pushes it to the adapter and recomputes the title. The
 * adapter reports edits through onSelectionChanged and row taps through onAccountSelected. The pay
 * button checks every selected amount before calling presenter.payAll. After each load, the
 * tutorial helper is asked to show the pay-all sequence, and findTargetView maps its steps to
 * views.
 */
package md.esempla.mtc.fragments.mainPages

import app.accounts.ui.ServiceTypeAdapter
import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import app.binding.BaseListBinding2
import images.LanguageContext
import accounts.AccountManager2
import md.esempla.mtc.R
import md.esempla.mtc.activities.BaseActivity
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeClient
import md.esempla.mtc.fragments.mainPages.presenters.ClientServicesPresenter
import md.esempla.mtc.view.TutorialHelper
import app.model.types.SequenceStep
import app.model.types.ViewType
import views.PayAllView
import java.math.RoundingMode
import java.text.DecimalFormat
import javax.inject.Inject

class PayAllFragment : BasePresenterFragment<BaseActivity, PayAllView, ClientServicesPresenter, BaseListBinding2>(), PayAllView,
    View.OnClickListener, ServiceTypeAdapter.SelectionListener, TutorialHelper.TutorialCallback {

    /**
     * Last list from the presenter, null until the first load; the title total, validation and
     * adapter re-submission all read it.
     */
    private var services: List<ServiceTypeClient>? = null

    @Inject
    lateinit var presenterFactory: AccountManager2

    @Inject
    lateinit var formatHelper: LanguageContext

    @Inject
    lateinit var prefs: SharedPreferences

    @Inject
    lateinit var tapManager: TutorialHelper

    private var adapter: ServiceTypeAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_pay_all
    }

    /**
     * Because the instance is retained, services and adapter survive view recreation, which lets
     * setupViews redisplay cached data without a reload.
     */
    override fun isRetainInstance(): Boolean {
        return true
    }

    /**
     * Both colour getters read optional argument keys; newInstance puts none in, so the resource
     * defaults apply.
     */
    override fun getNavigationBarColor(): Int {
        return getSafeArguments().getInt(
            "nav_bar_color", ContextCompat.getColor(appActivity, R.color.primary_dark)
        )
    }

    override fun getToolbarColor(): Int {
        return getSafeArguments().getInt(
            "toolbar_color", ContextCompat.getColor(appActivity, R.color.primary)
        )
    }

    override fun onRefresh() {
        presenter.loadClients(false)
    }

    override fun getPresenterClass(): Class<ClientServicesPresenter> = ClientServicesPresenter::class.java

    override fun getThemeResId(): Int = 2131951625

    override fun getTutorialActivity(): Activity {
        return appActivity
    }

    /**
     * A first start creates the adapter and loads. A later start with no pending refresh only
     * recomputes the title from cached services; a pending refresh clears its flag and reloads.
     * The third case is simply the remaining case.
     */
    override fun setupViews(v: View, savedInstanceState: Bundle?, firstStart: Boolean, binding: BaseListBinding2) {
        binding.setClickListener(this)
        setupSwipeRefresh(binding.refreshLayout)
        when {
            firstStart -> {
                adapter = ServiceTypeAdapter(this@PayAllFragment)
                presenter.loadClients(true)
            }

            !isNeedRefresh() -> {
                services?.let { onSelectionChanged(it) }
            }

            isNeedRefresh() -> {
                setNeedRefresh(false)
                presenter.loadClients(true)
            }
        }

        if (adapter == null) {
            adapter = ServiceTypeAdapter(this@PayAllFragment)
        }
        // The adapter may come from an earlier view, so the listener is re-pointed here and the
        // cached list is re-submitted on every setup.
        adapter!!.selectionListener = this@PayAllFragment
        adapter!!.submitList(services)
        adapter!!.clearViews()
        binding.recyclerView.layoutManager = LinearLayoutManager(appActivity)
        binding.recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        AppActionHelper.applySystemBarColor(appActivity, ContextCompat.getColor(appActivity, R.color.primary_dark))
        super.onDestroyView()
    }

    override fun onClientSelected(client: Client, mtcAccount: MtcAccount) {
        val activity = (this.authHost as BaseActivity?)!!
        activity.openClientPayment(client, mtcAccount)
    }

    override fun onSelectionChanged(services: List<ServiceTypeClient>) {
        // Adds sumSelected over selected clients of every service type and skips a null clients
        // list, e.g. selected 120.5 and 30 give 150.5, shown as "150.50".
        var sum = 0f
        services.forEach {
            it.clients?.forEach { client ->
                if (client.selected) {
                    sum += client.sumSelected
                }
            }
        }
        val title: String
        if (sum > 0) {
            title = getString(R.string.pay_all_sum_TTT, formatSum(sum))
        } else {
            // A zero or negative total shows the literal "0.0", not formatSum's two-decimal form.
            title = getString(R.string.pay_all_sum_TTT, "0.0")
        }

        binding.setTitle(title)
    }

    override fun onServicesLoaded(services: List<ServiceTypeClient>) {
        // setupList runs before services is replaced, so a fresh adapter first gets the old list
        // and is then overwritten by the submitList below.
        setupList()
        this.services = services
        adapter?.submitList(services)
        onSelectionChanged(services)
        // Waits one second on the root view before asking the tutorial to appear.
        binding.root.postDelayed({ requestPayAll() }, 1000)

    }

    private fun requestPayAll() {
        tapManager.showIfNotShown(this,
            SequenceStep.SEQUENCE_PAY_ALL)
    }

    private fun setupList() {
        if (adapter == null) {
            adapter = ServiceTypeAdapter(this@PayAllFragment)
            adapter!!.submitList(services)

            binding.recyclerView.layoutManager = LinearLayoutManager(appActivity)
            binding.recyclerView.adapter = adapter
        }
    }

    private fun formatSum(sum: Float): String {
        // HALF_EVEN to two places with default-locale separators, e.g. 7f gives "7.00" and 12.5f
        // gives "12.50".
        val decimalFormat = DecimalFormat("0.00")
        decimalFormat.roundingMode = RoundingMode.HALF_EVEN

        return decimalFormat.format(sum).toString()
    }

    override fun hideProgress() {
        super.hideProgress()
        // Also stops the swipe-refresh spinner, so loads started by onRefresh end visibly.
        binding.refreshLayout.isRefreshing = false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.card_close -> {
                (authHost as BaseActivity?)!!.onBackPressed2()
            }

            R.id.bt_action -> {
                validateAndSubmit()
            }
        }
    }

    // Stops at the first selected client whose sum is out of range
    private fun validateAndSubmit() {
        // A null list is treated as empty, so payAll then receives an empty list.
        val services = services ?: emptyList()
        services.forEach {
            it.clients?.forEach { client ->
                if (client.selected) {
                    if (!validateSum(client.sumSelected, client)) {
                        // forEach is inline, so this return leaves validateAndSubmit entirely and
                        // payAll is not reached.
                        return
                    }
                }
            }
        }
        presenter.payAll(services)
    }

    private fun validateSum(sum: Float, client: Client): Boolean {
        val message: String
        // Allowed range is above 0 up to 5000 inclusive: 5000 passes, 0 or 5000.01 shows a message
        // naming the client and returns false.
        if (sum <= 0) {
            message = getString(R.string.pay_all_services_less_than, client.name, getString(
                    R.string.payment_currency_MDL, "0"))
        } else if (sum > 5000) {
            message = getString(R.string.pay_all_services_more_than, client.name, getString(
                    R.string.payment_currency_MDL, "5000"))
        } else {
            return true
        }
        showMessage(message)
        return false
    }

    companion object {
        fun newInstance(): PayAllFragment {
            return PayAllFragment().apply {
                // An empty bundle is still attached, so the argument lookups in the colour getters
                // find a bundle and fall back to their defaults.
                arguments = Bundle().apply {

                }
            }
        }
    }

    override fun onDismissed() {
        // When the tutorial reports dismissal, the same pay-all sequence is handed to
        // showSequence.
        tapManager.showSequence(this,
            SequenceStep.SEQUENCE_PAY_ALL)
    }

    override fun findTargetView(type: ViewType): View? {
        // The balance and account-picker steps point into the adapter's rows, total goes to the
        // title and pay to the button bar; any other step gets null.
        when (type) {
            ViewType.TYPE_PAY_ALL_BALANCE,
            ViewType.TYPE_PAY_ALL_SELECT_ACCOUNT -> return adapter?.getViewFor(type)
            ViewType.TYPE_PAY_ALL_TOTAL -> return binding.titleView
            ViewType.TYPE_PAY_ALL_PAY -> return binding.buttonBar
            else -> return null
        }
    }

    /**
     * The rest map the view interface onto fragment helpers: loading and progress messages become
     * toasts, and hideLoading also stops the refresh spinner.
     */
    override fun onAccountSelected(client: Client, account: MtcAccount) = onClientSelected(client, account)

    override fun showClients(clients: List<ServiceTypeClient>) = onServicesLoaded(clients)

    override fun showLoading(message: Int) = showToast(getString(message))

    override fun hideLoading() = hideProgress()

    override fun showProgress(message: String) = showToast(message)

    override fun showError(message: String) = showMessage(message)
}
