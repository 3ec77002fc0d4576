/*
 * Shows an account's invoice as a ring-shaped pie chart with the invoice sum in its center, above
 * a list of the invoice's child items. BillingPresenter loads the invoice by account id and calls
 * back showInvoiceDetails. That method caches the InvoiceInfo, feeds its childs to
 * InvoiceChildrenAdapter, and then either clears the chart or builds it through setupChart and
 * applyChartData. Because the instance is retained, the cached invoiceInfo and adapter outlast the
 * view, so setupViews can rebind without a new request. ColorPieDataSet colors each slice from its
 * item's own color string, falling back to the first ColorPalette color.
 */
package md.esempla.mtc.fragments.secondPages

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.InvoiceBinding
import app.model.types.ConnectionTypes
import app.model.types.OptionFeature
import app.view.contract.ChartData2
import timber.log.Timber
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import images.ColorPalette
import images.ListUtils
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.api.model.units.InvoiceInfo
import md.esempla.mtc.api.model.units.KeyValue
import md.esempla.mtc.fragments.secondPages.adapters.InvoiceChildrenAdapter
import md.esempla.mtc.fragments.secondPages.presenters.BillingPresenter

class InvoiceChartFragment : BasePresenterFragment<AccountScreenHost, ChartData2, BillingPresenter, InvoiceBinding>(), ChartData2 {
    private var chart: PieChart? = null

    private var adapter: InvoiceChildrenAdapter? = null
    private var invoiceInfo: InvoiceInfo? = null
    /**
     * Reads the "account" argument whenever the field is null, so an instance the system creates
     * from its saved arguments still finds the account.
     */
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")

    override fun getPresenterClass(): Class<*> = BillingPresenter::class.java

    /**
     * Counts calls to update(); getRetryCount reports this number.
     */
    private var retryCount = 0

    override fun getLayoutResId(): Int = R.layout.fragment_invoice
    /**
     * Uses the style for the account's service type; without an account it falls back to the
     * transparent cancellable dialog style.
     */
    override fun getThemeResId(): Int =
        if (account != null) ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(account!!.serviceType)) else R.style.CancellableDialogStyleTransparent

    override fun isRetainInstance(): Boolean = true

    override fun setupViews(rootView: View, savedInstanceState: Bundle?, isViewRecreated: Boolean, binding: InvoiceBinding) {
        binding.setAccount(account)
        binding.setListener(this)
        binding.setChartData(this)
        chart = binding.chart
        chart?.setNoDataText(getString(R.string.no_chart_data))
        setupSwipeRefresh(binding.refreshLayout)
        setupRecyclerView(binding.itemsList, LinearLayoutManager(getAppActivity()), true)

        // A freshly created view always gets a new adapter and a new request, which discards any
        // list held by the old adapter.
        if (isViewRecreated){
            adapter = InvoiceChildrenAdapter(context = this)
            presenter.loadInvoiceInfo(ListUtils.toAccountId(account?.accountId), true)
        } else if (isNeedRefresh()) {
            // On a flagged refresh the flag is cleared first, and an existing adapter is emptied
            // so old items don't show while the new request runs.
            setNeedRefresh(false)
            if (adapter == null) adapter = InvoiceChildrenAdapter(context = this)
            else if (adapter != null) adapter!!.submitList(null)
            presenter.loadInvoiceInfo(ListUtils.toAccountId(account?.accountId), true)
        } else {
            // A cached invoice is rebound directly with no request; the invoice is loaded only
            // when nothing is cached.
            if (invoiceInfo != null) {
                binding.setInvoice(invoiceInfo)
                binding.executePendingBindings()
            } else {
                presenter.loadInvoiceInfo(ListUtils.toAccountId(account?.accountId), true)
            }
        }
        // Every branch ends here: the adapter is attached, tinted with the toolbar color, and
        // given the cached childs, which are null on a first load until showInvoiceDetails fills
        // the list.
        if (adapter == null)  adapter = InvoiceChildrenAdapter(context = this)
        binding.itemsList.adapter = adapter
        if (adapter != null) adapter!!.setColor(getToolbarColor())
        if (adapter != null) adapter!!.submitList(invoiceInfo?.childs)
    }

    override fun onRefresh() {
        super.onRefresh()
        // The spinner is turned off right after the base refresh; showInvoiceDetails turns it off
        // again when data arrives.
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * The status view is shown only when enableInvoiceSettings equals 1; a missing account hides
     * it.
     */
    override fun getStatusVisibility(): Int = if (account != null && account!!.enableInvoiceSettings == 1) View.VISIBLE else View.GONE

    override fun getNavigationBarColor(): Int {
        return getSafeArguments().getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.color_primary))
    }

    override fun getStatusColor(): Int = getToolbarColor()

    override fun getRetryCount(): Int = retryCount

    override fun update() {
        // The chart is cleared before reloading so old slices are not shown during the retry; this
        // request passes false where setupViews passes true.
        retryCount++
        clearChart()
        loadInvoice()
    }

    /**
     * Each step has its own try, so a failure while clearing the chart still lets the data values
     * be cleared; errors are only logged.
     */
    private fun clearChart() {
        try {
            chart?.clear()
            chart?.clearValues()
        } catch (e: Throwable){
            Timber.tag("Util").d(e)
        }
        try {
            val barDataSet = chart?.data as PieData?
            barDataSet?.clearValues()

        } catch (e: Throwable){
            Timber.tag("Util").d(e)
        }
    }

    override fun getToolbarColor(): Int {
        return getSafeArguments().getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.color_zinc))
    }

    override fun showInvoiceDetails(invoiceInfo: InvoiceInfo) {
        this.invoiceInfo = invoiceInfo
        binding.refreshLayout.isRefreshing = false
        if (adapter != null) adapter!!.submitList(invoiceInfo.childs)

        // An empty childs list clears the chart, so its no-data text shows. A null list still goes
        // through setupChart, which then builds a data set with no entries.
        if (invoiceInfo.childs != null && invoiceInfo.childs!!.isEmpty()) {
            clearChart()
        } else {
            setupChart(invoiceInfo.childs?.filterNotNull(), invoiceInfo.sum)
        }
        // executePendingBindings applies the invoice to the layout at once instead of on the next
        // frame.
        binding.setInvoice(invoiceInfo)
        binding.executePendingBindings()
    }



    override fun onClick(v: View) {
        when (v.id) {
            // Top-up is ignored when there is no account.
            R.id.accountTopUp -> if (account != null) presenter.loadPaymentBalance(account!!)
            R.id.cancel -> getAppActivity().onBackPressed()
            R.id.settings -> {
                // The settings screen receives this screen's account and is shown through the
                // host.
                val settingsFragment = AccountOptionsFragment.newInstance(
                    type = OptionFeature.INVOICE_SETTINGS,
                    account = account)
                applyStyleArguments(settingsFragment)
                getAuthHost().showFragment(settingsFragment, true)
            }
        }
    }

    private fun setupChart(childs: List<KeyValue>?, sum: String?) {
        // With touch disabled and the description and legend turned off, the chart is for display
        // only.
        chart?.description?.isEnabled = false
        chart?.setNoDataText(getString(R.string.no_chart_data))
        chart?.setUsePercentValues(true)
        chart?.setExtraOffsets(5f, 10f, 5f, 5f)
        chart?.dragDecelerationFrictionCoef = 0.95f

        // The center text is the invoice's raw sum string, drawn in the toolbar color.
        chart?.setCenterText(sum)
        chart?.setCenterTextColor(getToolbarColor())
        chart?.setCenterTextSize(22f)
        chart?.setCenterTextTypeface(Typeface.DEFAULT_BOLD)

        // A hole radius of 85 percent of the pie radius leaves a thin ring around the sum text.
        chart?.isDrawHoleEnabled = true
        chart?.holeRadius = 85f
        chart?.setHoleColor(Color.WHITE)

        chart?.setTransparentCircleColor(Color.WHITE)
        chart?.setTransparentCircleAlpha(110)

        chart?.setTouchEnabled(false)

        chart?.setDrawCenterText(true)

        chart?.rotationAngle = 0f

        // The slices animate in over 1400 ms each time the chart is built.
        chart?.animateY(1400, Easing.EaseInOutQuad)

        chart?.setEntryLabelColor(Color.WHITE)
        chart?.setEntryLabelTextSize(12f)

        chart?.legend?.isEnabled = false

        applyChartData(childs)
    }

    private fun applyChartData(childs: List<KeyValue>?) {
        // only positive values are drawn as slices
        val items = ListUtils.nonNullList(childs?.filter { keyValue -> keyValue.propertyFloat > 0.0f })

        // The total is summed as Double and narrowed to Float. Since only positive values remain,
        // it is above zero whenever there is at least one item; with no items, no entry is made.
        val sum = items.sumOf { keyValue -> keyValue.propertyFloat.toDouble() }.toFloat()

        // Each entry is its item's share of the total in percent. For example, values 30 and 10
        // give a total of 40 and entries of 75 and 25. Entries keep the order of items, so entry i
        // matches item i.
        val values = items.map { keyValue -> PieEntry(percentOf(sum, keyValue.propertyFloat)) }
        val pieDataSet = ColorPieDataSet(values, "LABEL")

        pieDataSet.setDrawIcons(false)
        // setItems has to run so getColor can find each slice's item at the same index.
        pieDataSet.setItems(items)
        pieDataSet.sliceSpace = 0f
        pieDataSet.selectionShift = 10f

        val pieData = PieData(pieDataSet).apply {
            // Values are not drawn, so the percent formatter only matters if value drawing is
            // turned on.
            setValueFormatter(PercentFormatter())
            setDrawValues(false)
        }

        // highlightValues(null) drops any highlight, and invalidate redraws the chart with the new
        // data.
        chart?.data = pieData
        chart?.highlightValues(null)
        chart?.invalidate()
    }

    /**
     * Returns sumNew as a percentage of sumAll; applyChartData only calls it with a total above
     * zero.
     */
    private fun percentOf(sumAll: Float, sumNew: Float): Float {
        return (sumNew * 100) / sumAll
    }

    private fun loadInvoice() {
        presenter.loadInvoiceInfo(ListUtils.toAccountId(account?.accountId), false)
    }

    override fun onDestroyView() {
        // Restores the activity navigation bar to the primary color before the view is torn down,
        // since this screen supplies its own navigation bar color.
        AppActionHelper.setNavigationBarColor(getAppActivity(), ContextCompat.getColor(getAppActivity(), R.color.color_primary))
        super.onDestroyView()
    }

    /**
     * Pie data set whose slice colors come from the KeyValue items given to setItems, indexed like
     * the entries.
     */
    private class ColorPieDataSet(entries: List<PieEntry>, label: String?) : PieDataSet(entries, label) {

        private var items: List<KeyValue?>? = null

        override fun getEntryIndex(entry: PieEntry): Int {
            return super.getEntryIndex(entry)
        }

        private fun parseColorOrDefault(string: String?): Int {
            // Color.parseColor throws for null or unrecognized strings; such failures are logged
            // and the first palette color is used instead.
            var intCache: Int? = null
            try {
                intCache = Color.parseColor(string)
            } catch (e: Throwable){
                Timber.tag("Util").d(e)
            }
            if (intCache == null) {
                intCache = Color.parseColor(ColorPalette.colors()[0])
            }
            return intCache
        }

        /**
         * Fills the base color list with the whole palette.
         */
        private fun applyColors() {
            val colors = ArrayList<Int>()
            for (color in ColorPalette.colors()) {
                colors.add(Color.parseColor(color))
            }
            setColors(colors)
        }

        fun setItems(items: List<KeyValue?>?) {
            this.items = items
            applyColors()
        }

        // each slice takes the color of its item, falling back to the first palette color
        override fun getColor(index: Int): Int {
            // Indices beyond the items list skip parsing and take the first palette color
            // directly.
            return if (index < ListUtils.sizeOrZero(items?.size)) {
                parseColorOrDefault(items?.get(index)?.color)
            } else {
                Color.parseColor(ColorPalette.colors()[0])
            }
        }
    }

    companion object {

        /**
         * Stores the account both in the field and in the arguments bundle; the field serves this
         * instance and the bundle serves any instance the system recreates.
         */
        fun newInstance(account: MtcAccount): InvoiceChartFragment {
            val bundle = Bundle()
            bundle.putParcelable("account", account)
            val fragment = InvoiceChartFragment()
            fragment.account = account
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
