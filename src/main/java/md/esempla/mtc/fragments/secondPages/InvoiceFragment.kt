/*
 * Shows one account's invoice as a list of key/value rows and a pie chart of each row's share.
 * setupViews binds the account and asks the presenter for the invoice. The presenter answers
 * through showInvoice, which stores the invoice, fills the adapter, redraws or clears the chart
 * and rebinds the layout. The account comes from the field set by newInstance or from the
 * "account" argument. Toolbar and navigation bar colors come from arguments, with defaults.
 * isRetainInstance reports true, and setupViews reuses a kept invoiceInfo instead of reloading
 * when no refresh is flagged.
 */
package md.esempla.mtc.fragments.secondPages

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.google.android.material.snackbar.Snackbar
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import app.view.contract.InvoiceStatus
import app.binding.InvoiceFragmentBinding
import timber.log.Timber
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.activities.SecondActivity
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.api.model.units.InvoiceInfo
import md.esempla.mtc.api.model.units.KeyValue
import md.esempla.mtc.fragments.secondPages.adapters.KeyValueAdapter
import md.esempla.mtc.fragments.secondPages.presenters.InvoicesPresenter
import app.model.types.ConnectionType
import app.model.types.ConnectionTypes
import app.model.types.ScreenType
import images.ColorPalette
import images.orEmptyList
import images.orEmptyString
import images.orZero
import java.io.File
import java.net.URI

class InvoiceFragment :
    BasePresenterFragment<AccountScreenHost, InvoiceStatus, InvoicesPresenter, InvoiceFragmentBinding>(),
    InvoiceStatus,
    View.OnClickListener {

    /**
     * Returned by isRetainInstance; it is never changed.
     */
    private val cacheEnabled: Boolean = true
    private val layoutId = R.layout.fragment_current_info

    private var pieChart: PieChart? = null
    private var adapter: KeyValueAdapter? = null
    /**
     * While the field is null, each read falls back to the "account" Parcelable in arguments, so
     * the account is still found when only the arguments survive.
     */
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    /**
     * Set only by showInvoice; it stays null until the first response and drives the pending and
     * paid counts and the restore path in setupViews.
     */
    private var invoiceInfo: InvoiceInfo? = null

    override fun getLayoutResId(): Int = layoutId

    override fun getThemeResId(): Int {
        // A null account falls back to BasicTheme; otherwise the theme follows the parsed service
        // type.
        return account?.let { acc ->
            ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(acc.serviceType))
        } ?: R.style.BasicTheme
    }

    override fun getActionVisibility(): Int {
        // Only the exact value 1 shows the action; null or any other number hides it.
        return if (account?.enableTransferBalance == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun getStatusVisibility(): Int {
        val connectionType = ConnectionTypes.fromValue(account?.serviceType)
        return when (connectionType) {
            ConnectionType.MOBILE_TEL, ConnectionType.MOBILE_INT, ConnectionType.TF -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun getStatusColor(): Int = getToolbarColor()

    /**
     * billStatus 2 counts as one pending invoice and billStatus 0 as one paid; any other status,
     * or no invoice yet, gives zero for both.
     */
    override fun getPendingCount(): Int = if (invoiceInfo?.billStatus == 2) 1 else 0

    override fun getPaidCount(): Int = if (invoiceInfo?.billStatus == 0) 1 else 0

    override fun showError(message: String) {
        showMessage(message)
    }

    override fun getPresenterClass(): Class<InvoicesPresenter> {
        return InvoicesPresenter::class.java
    }

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        isFirstTimeCreated: Boolean,
        binding: InvoiceFragmentBinding
    ) {
        binding.setAccount(account)
        binding.setStatus(this)
        binding.setClickListener(this)

        pieChart = binding.pieChart
        pieChart?.setNoDataText(getString(R.string.title_balance))

        val layout = binding.refreshLayout
        setupSwipeRefresh(layout)

        val rawView = binding.recyclerView
        setupRecyclerView(rawView, LinearLayoutManager(getAppActivity()), true)

        if (account?.enableTransferBalance == 1) {
            binding.actionButtonView.visibility = View.VISIBLE
        } else {
            binding.actionButtonView.visibility = View.GONE
        }

        // Three load paths: a first creation always requests; a flagged refresh clears the flag
        // and the old rows, then requests; otherwise a kept invoice is rebound without a network
        // call, and a request is made only if none is kept.
        if (isFirstTimeCreated) {
            adapter = KeyValueAdapter(this)
            presenter.requestInvoice(account?.accountId.orZero(), true)
        } else {
            if (isNeedRefresh()) {
                setNeedRefresh(false)

                if (adapter == null) {
                    adapter = KeyValueAdapter(this)
                } else {
                    // Empties the list so rows from the previous invoice do not show while the new
                    // one loads.
                    adapter!!.submitList(null)
                }
                presenter.requestInvoice(account?.accountId.orZero(), true)
            } else {
                // Copied to a local val so the mutable property can be smart-cast after the null
                // check.
                val invoiceInfo = invoiceInfo
                if (invoiceInfo != null) {
                    binding.setInvoiceInfo(invoiceInfo)
                    binding.executePendingBindings()
                } else {
                    if (adapter == null) adapter = KeyValueAdapter(this)
                    presenter.requestInvoice(account?.accountId.orZero(), true)
                }
            }
        }

        binding.recyclerView.adapter = adapter

        if (adapter == null) {
            adapter = KeyValueAdapter(this)
        }

        adapter?.phoneLayout = getToolbarColor()
        // Before the first response invoiceInfo is null, so this submits an empty list.
        adapter!!.submitList(invoiceInfo?.childs)
    }

    override fun hideProgress() {
        super.hideProgress()
        // Also stops the swipe-to-refresh spinner, which the base progress handling does not do
        // here.
        binding.refreshLayout.isRefreshing = false
    }

    private fun loadInvoice() {
        // Used by update; it passes false where setupViews passes true.
        presenter.requestInvoice(account?.accountId.orZero(), false)
    }

    override fun getNavigationBarColor(): Int {
        return getSafeArguments().getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.white))
    }

    /**
     * The chart is cleared first so old slices do not stay on screen while the new invoice loads.
     */
    override fun update() {
        clearChart()
        loadInvoice()
    }

    fun showInvoiceFile(uri: String?) {
        // The custom duration is in milliseconds, so the message stays for 30 seconds unless
        // dismissed.
        val snackbar = Snackbar.make(binding.root, R.string.invoice_file_message, 30000)
        val view = snackbar.view
        // Lets the long file message wrap up to three lines instead of the default.
        view.findViewById<TextView>(R.id.snackbar_text).maxLines = 3

        // The action hands the same uri string to openInvoiceFile, which swallows any failure.
        snackbar.setAction(R.string.btn_open) { v ->
            openInvoiceFile(this, uri, v)
        }

        snackbar.show()
    }

    override fun getToolbarColor(): Int {
        return getSafeArguments().getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.colorPrimary))
    }

    override fun isRetainInstance(): Boolean {
        return cacheEnabled
    }

    override fun showInvoice(invoiceInfo: InvoiceInfo) {
        this.invoiceInfo = invoiceInfo

        binding.refreshLayout.isRefreshing = false

        adapter?.submitList(invoiceInfo.childs)

        // Only a non-null empty list clears the chart; null childs goes to updateChart, where
        // setChartData turns it into an empty data set.
        if (invoiceInfo.childs?.isEmpty() == true) {
            clearChart()
        } else {
            updateChart(invoiceInfo.childs?.filterNotNull(), invoiceInfo.sum)
        }

        binding.setInvoiceInfo(invoiceInfo)
        binding.executePendingBindings()
    }

    private fun updateChart(childs: List<KeyValue>?, sum: String?) {
        // Styles the chart on every call, then replaces its data in setChartData.
        pieChart?.description?.isEnabled = false

        pieChart?.setNoDataText(getString(R.string.title_balance))
        pieChart?.setUsePercentValues(true)
        pieChart?.setExtraOffsets(5f, 10f, 5f, 5f)
        pieChart?.dragDecelerationFrictionCoef = 0.95f

        pieChart?.centerText = sum
        pieChart?.setCenterTextColor(getToolbarColor())
        pieChart?.setCenterTextSize(22f)
        pieChart?.setCenterTextTypeface(Typeface.DEFAULT_BOLD)

        pieChart?.isDrawHoleEnabled = true
        // Hole radius is a percentage of the chart radius, so 85 leaves a thin ring around the
        // centered sum.
        pieChart?.setHoleRadius(85f)
        pieChart?.setHoleColor(Color.WHITE)
        pieChart?.setTransparentCircleColor(Color.WHITE)
        pieChart?.setTransparentCircleAlpha(110)

        // With touch off, slices cannot be selected or rotated, so selectionShift never takes
        // effect.
        pieChart?.setTouchEnabled(false)
        pieChart?.setDrawCenterText(true)
        pieChart?.rotationAngle = 0f
        pieChart?.animateY(1400, Easing.EaseInOutQuad)

        pieChart?.setEntryLabelColor(Color.WHITE)
        pieChart?.setEntryLabelTextSize(12f)

        pieChart?.legend?.isEnabled = false

        setChartData(childs)
    }

    /**
     * Each step has its own try, so a failure in the first still lets the data values be cleared;
     * errors are only logged.
     */
    private fun clearChart() {
        try {
            pieChart?.clear()
            pieChart?.clearValues()
        } catch (e: Throwable) {
            Timber.tag("Util").d(e)
        }

        try {
            val data = pieChart?.data
            data?.clearValues()
        } catch (e: Throwable) {
            Timber.tag("Util").d(e)
        }
    }

    /**
     * Example: sumAll 200 and sumNew 25 give 12.5. setChartData never calls this with sumAll 0,
     * because it keeps only positive values.
     */
    private fun percentOf(sumAll: Float, sumNew: Float): Float {
        return sumNew * 100 / sumAll
    }

    private fun setChartData(childs: List<KeyValue>?) {
        // Zero and negative values are dropped, so entry i matches item i of the filtered list
        // that ColorPieDataSet reads colors from.
        val newSet = childs?.filter {
            it.propertyFloat > 0f
        }

        val sorted = newSet.orEmptyList()
        // Summed as a double, then narrowed to float once per percentOf call.
        var sum = 0.0

        for (childsItem in sorted) {
            sum += childsItem.propertyFloat.toDouble()
        }

        val entries = ArrayList<PieEntry>(sorted.size)

        for (childsItem in sorted) {
            // Example: values 30 and 10 give sum 40 and entries of 75 and 25 percent.
            entries.add(PieEntry(percentOf(sum.toFloat(), childsItem.propertyFloat)))
        }
        val dataSet = ColorPieDataSet(entries, "LABEL")
        dataSet.setDrawIcons(false)
        // Must receive the same filtered list the entries came from, or getColor would pick colors
        // by the wrong index.
        dataSet.setKeyValueList(sorted)
        dataSet.sliceSpace = 0f
        dataSet.selectionShift = 10f

        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        // Slice values are not drawn, so the percent formatter has no visible effect while this
        // stays off.
        data.setDrawValues(false)

        pieChart?.data = data
        // Clears any highlight left over from earlier data before the redraw.
        pieChart?.highlightValues(null)

        pieChart?.invalidate()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Opens another screen of type INVOICE_FRAGMENT with this account and the host's
            // account; with no account, a message is shown instead.
            R.id.btn_debet -> {
                if (account != null) {
                    SecondActivity.startWithType(
                        getAppActivity(), ScreenType.INVOICE_FRAGMENT,
                        account, getAuthHost().account
                    )
                } else {
                    showMessageRes(R.string.msg_rw)
                }
            }
            R.id.btn_credit -> {
                if (account != null) {
                    presenter.openInvoice(account!!)
                } else {
                    showMessageRes(R.string.msg_rw)
                }
            }
            R.id.btn_call -> {
                try {
                    // Errors thrown while starting payment are caught and only logged, and nothing
                    // is shown to the user.
                    account?.let { acc ->
                        presenter.payInvoice(account = acc)
                    }
                } catch (e: Throwable) {
                    Timber.tag("Util").d(e)
                }
            }
            R.id.toolbar -> {
                // A click on the toolbar acts as the back action.
                getAppActivity().onBackPressed()
            }
        }
    }

    override fun onDestroyView() {
        // Resets the navigation bar to white before the view goes, since getNavigationBarColor can
        // supply another color from arguments.
        val colorGray = ContextCompat.getColor(getAppActivity(), R.color.white)
        AppActionHelper.setNavigationBarColor(getAppActivity(), colorGray)
        super.onDestroyView()
    }

    /**
     * Pie data set that colors each slice from its key/value item's color string instead of
     * cycling a palette.
     */
    private class ColorPieDataSet(
        pieEntries: MutableList<PieEntry>,
        label: String
    ) : PieDataSet(pieEntries, label) {

        private var keyValues: List<KeyValue>? = null

        /**
         * A null or unparsable string, or any other exception, gives the palette's first color.
         */
        private fun parseColorOrDefault(string: String?): Int {
            return try {
                Color.parseColor(string)
            } catch (e: Throwable) {
                Timber.tag("Util").d(e)
                null
            } ?: Color.parseColor(ColorPalette.colors()[0])
        }

        /**
         * Stores the whole palette as the set's color list, though getColor below takes precedence
         * for each slice.
         */
        private fun applyColors() {
            val colors = mutableListOf<Int>()

            for (color in ColorPalette.colors()) {
                colors.add(Color.parseColor(color))
            }
            setColors(colors)
        }

        override fun getEntryIndex(entry: PieEntry?): Int {
            return super.getEntryIndex(entry)
        }

        /**
         * Indexes must line up with the entries; setChartData builds both from one filtered list.
         */
        fun setKeyValueList(entries: List<KeyValue>?) {
            this.keyValues = entries
            applyColors()
        }

        // Each slice takes its item's own color; otherwise the palette's first color.
        override fun getColor(index: Int): Int {
            // Example: with three items, index 3 or higher gets the palette's first color.
            return if (index < keyValues?.size.orZero()) {
                parseColorOrDefault(keyValues?.get(index)?.color)
            } else {
                Color.parseColor(ColorPalette.colors()[0])
            }
        }
    }

    companion object {
        /**
         * Sets both the field and the argument; after recreation only the argument remains, and
         * the account getter reads it back.
         */
        fun newInstance(account: MtcAccount): InvoiceFragment {
            val args = Bundle()
            val fragment = InvoiceFragment()
            fragment.apply {
                this.account = account
                args.putParcelable("account", account)
                arguments = args
            }
            return fragment
        }

        /**
         * Expects an absolute file URI string, turns it into a File, exposes it through the app's
         * "<package>.provider" FileProvider with read permission, and opens a chooser. A null or
         * empty string, a non-file URI, a path the provider does not cover, or a missing viewer
         * throws, and the error is only logged.
         */
        private fun openInvoiceFile(fragment: InvoiceFragment, invoiceFile: String?, view: View) {
            try {
                val uri = invoiceFile.orEmptyString()
                val file = File(URI.create(uri))
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = FileProvider.getUriForFile(
                    fragment.getAppActivity(), fragment.getAppActivity().applicationContext.packageName + ".provider",
                    file
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fragment.startActivity(
                    Intent.createChooser(intent, fragment.getString(R.string.invoice_opened_title))
                )
            } catch (e: Throwable) {
                Timber.tag("Util").d(e)
            }
        }
    }
}
