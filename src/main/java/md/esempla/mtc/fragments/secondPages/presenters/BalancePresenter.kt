/*
 * Builds a date range of whole months up to today, asks the repository for the account's statistic
 * rows, and regroups the flat rows by period before passing them to ChartViewModel.showItems. The
 * subscription is registered through addDisposable, and the progress dialog is dismissed on both
 * result and error.
 */
package md.esempla.mtc.fragments.secondPages.presenters

import android.app.Application
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import app.view.contract.ChartViewModel
import com.library.nicklibrary.network.models.Error
import di.Injectable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import md.esempla.mtc.api.model.options.Statistic
import md.esempla.mtc.app.AppComponent
import network.ApiSubscriber
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The presenter of the invoice statistics (StatisticFragment).
 *
 * - [loadStatistics]: the account's invoiced sums of the last [MONTHS] months, from the first day of
 *   the oldest month to today (account/getInvoiceStatistics, through ApiRepository.getPointByDateRange),
 *   handed to the view as one [Statistic.Model] per period, oldest first.
 */
class BalancePresenter(application: Application) : BaseViewModel(application) {

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    private val view: ChartViewModel get() = iView as ChartViewModel

    private val api: ApiRepository get() = repository as ApiRepository

    /**
     * Whole months: on any day of month M, the range runs from the 1st of month M-5 through today.
     */
    fun loadStatistics(accountId: Long, progress: Boolean) {
        // Locale.US keeps the digits in the yyyy-MM-dd text ASCII whatever the device locale.
        val format = SimpleDateFormat(DATE_FORMAT, Locale.US)
        val end = Calendar.getInstance()
        // A clone, so the end date stays today while the start moves back.
        val start = (end.clone() as Calendar).apply {
            add(Calendar.MONTH, -(MONTHS - 1))
            set(Calendar.DAY_OF_MONTH, 1)
        }
        // The dialog is shown only when asked for, but it is dismissed in both onResult and
        // onError.
        if (progress) iView.getAuthHost().showProgress()
        @Suppress("UNCHECKED_CAST")
        (api.getPointByDateRange(accountId, format.format(start.time), format.format(end.time), getClientId())
                as Observable<Response<List<Statistic>>>)
            .subscribe(object : ApiSubscriber<List<Statistic>>(view, api.parser()) {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResult(t: List<Statistic>) {
                    iView.getAuthHost().dismissProgress()
                    // groupBy keeps periods in the order they first appear, and a null period
                    // falls into the "" group. Rows with periods [A, A, B] become two models: A
                    // with 2 rows and B with 1.
                    val models = t.groupBy { it.period.orEmpty() }.map { (period, list) -> Statistic.Model(period, list) }
                    view.showItems(models)
                }

                override fun onError(error: Error) {
                    iView.getAuthHost().dismissProgress()
                    super.onError(error)
                }
            })
    }

    companion object {
        /**
         * The start moves back MONTHS - 1, here 5 months, so the current month is the sixth.
         */
        private const val MONTHS = 6
        private const val DATE_FORMAT = "yyyy-MM-dd"
    }
}
