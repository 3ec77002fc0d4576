/*
 * Shows one statistics period at a time on a bar chart. setupViews asks
 * BalancePresenter.loadStatistics for data, unless a retained instance still holds models, in
 * which case it just redraws. The presenter answers through showItems, which stores the models and
 * points position at the last one. onClick moves position within the list's bounds. showPeriod
 * draws whatever models[position] holds onto the chart and the title, subtitle and value views.
 * Account, models and position are shared state that survives while the instance is retained.
 */
package md.esempla.mtc.fragments.secondPages

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.binding.ChartToolbarBinding
import app.model.types.ConnectionTypes
import app.view.contract.ChartViewModel
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.Entry
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import images.orZero
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.api.model.options.Statistic
import md.esempla.mtc.fragments.secondPages.presenters.BalancePresenter
import md.esempla.mtc.view.TutorialHelper
import java.util.Locale

/**
 * The invoice statistics of an account (fragment_statistic): one period at a time, its invoiced
 * sums as bars; the two toolbar icons step to the previous and the next period.
 */
class StatisticFragment : BasePresenterFragment<AccountScreenHost, ChartViewModel, BalancePresenter, ChartToolbarBinding>(),
    ChartViewModel {

    lateinit var preferences: SharedPreferences
    lateinit var tutorialHelper: TutorialHelper

    /**
     * The backing field is set by newInstance. When it is null, the getter reads the same account
     * back from the arguments, so the id and the theme still resolve on a recreated fragment.
     */
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    private var models: List<Statistic.Model>? = null
    /**
     * An index into models. It is -1 when the list is empty, which showPeriod treats as nothing to
     * show.
     */
    private var position = 0

    override fun getPresenterClass(): Class<BalancePresenter> = BalancePresenter::class.java

    override fun getLayoutResId(): Int = R.layout.fragment_statistic

    /**
     * The theme follows the account's service type. Without an account, AppTheme is used.
     */
    override fun getThemeResId(): Int = account?.let {
        ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(it.serviceType))
    } ?: R.style.AppTheme

    override fun isRetainInstance(): Boolean = true

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun setupViews(view: View, savedInstanceState: Bundle?, isFirstLaunch: Boolean, binding: ChartToolbarBinding) {
        setupToolbarWithIcon(binding.toolbar, R.string.tutorial_statistic_title, R.drawable.ic_back_arrow)
        binding.setViewModel(this)
        binding.setClickHandler(this)
        binding.chart.setNoDataText(getString(R.string.no_chart_data))
        // Data is reloaded on first launch, when a refresh was flagged, or when no models are
        // kept. The flag is cleared before the call so the next setup does not reload again.
        // Otherwise the retained models are redrawn with no network call.
        if (isFirstLaunch || isNeedRefresh() || models == null) {
            setNeedRefresh(false)
            presenter.loadStatistics(account?.accountId.orZero(), true)
        } else {
            showPeriod()
        }
    }

    /**
     * Items that are not Statistic.Model are dropped. Position goes to the last model: six models
     * give 5, an empty list gives -1 and a cleared chart.
     */
    override fun showItems(items: List<*>) {
        models = items.filterIsInstance<Statistic.Model>()
        position = (models?.size ?: 0) - 1
        showPeriod()
    }

    /**
     * Reloads the same account without the progress dialog. The answer arrives through showItems
     * again, so position resets to the last period.
     */
    override fun update() {
        presenter.loadStatistics(account?.accountId.orZero(), false)
    }

    /**
     * actionIcon steps back and infoIcon steps forward; the bounds checks keep position in
     * 0..count-1. With 6 models at position 5, infoIcon changes nothing. A click on any other view
     * returns without redrawing.
     */
    override fun onClick(v: View) {
        val count = models?.size ?: 0
        when (v.id) {
            binding.actionIcon.id -> if (position > 0) position--
            binding.infoIcon.id -> if (position < count - 1) position++
            else -> return
        }
        showPeriod()
    }

    private fun showPeriod() {
        // getOrNull covers both a null list and a -1 or stale index.
        val model = models?.getOrNull(position)
        if (model == null) {
            binding.chart.clear()
            binding.titleView.text = ""
            binding.valueView.text = ""
            return
        }
        binding.titleView.text = model.period
        binding.subtitleView.text = model.labels.filterNotNull().joinToString(", ")
        // Locale.US keeps the decimal point a dot. Values 12.5 and 7.25 give "19.75".
        binding.valueView.text = String.format(Locale.US, "%.2f", model.values.sum())
        // The x value is the index of the value. Values [3, 5] become entries (0, 3) and (1, 5).
        val entries = model.values.mapIndexed { index, value -> Entry(index.toFloat(), value) }
        val dataSet = StatisticDataSet(entries, model.period)
        // One colour per item of model.list. A null or unparsable colour string falls back to the
        // toolbar colour through parseColor.
        dataSet.setColors(model.list.map { parseColor(it.color) })
        binding.chart.data = ChartData(dataSet)
        binding.chart.invalidate()
    }

    private fun parseColor(color: String?): Int =
        runCatching { Color.parseColor(color) }.getOrDefault(getToolbarColor())

    private class StatisticDataSet(values: List<Entry>, label: String) : DataSet<Entry>(values, label)

    /**
     * Taken from the arguments, with white as the default when the key is absent.
     */
    override fun getNavigationBarColor(): Int =
        getSafeArguments().getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.white))

    /**
     * Taken from the arguments, with colorPrimary as the default. It also serves as the fallback
     * bar colour.
     */
    override fun getToolbarColor(): Int =
        getSafeArguments().getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.colorPrimary))

    override fun onDestroyView() {
        // Puts the navigation bar back to white before the view is torn down.
        AppActionHelper.setNavigationBarColor(getAppActivity(), ContextCompat.getColor(getAppActivity(), R.color.white))
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the account both in the field and in the arguments, so the getter can recover it
         * when the field is empty.
         */
        fun newInstance(account: MtcAccount): StatisticFragment {
            val fragment = StatisticFragment()
            fragment.account = account
            fragment.arguments = Bundle().apply { putParcelable("account", account) }
            return fragment
        }
    }
}
