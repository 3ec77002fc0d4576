/*
 * Backs the invoice screen with three account requests: the current invoice, the latest invoice
 * file and the payment balance. Each request can show the host's progress indicator and subscribes
 * an ApiSubscriber built on the screen and the repository's parser. Each subscription is passed to
 * addDisposable. On success or failure the progress is dismissed. A result either goes straight to
 * the screen or opens a dialog that is themed by applyThemeColors and shown in the screen's child
 * fragment manager.
 */
package md.esempla.mtc.fragments.secondPages.presenters

import android.app.Application
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import app.view.contract.InvoiceStatus
import com.library.nicklibrary.network.models.Error
import di.Injectable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.PaymentBalance
import md.esempla.mtc.api.model.options.InvoiceFile
import md.esempla.mtc.api.model.units.InvoiceInfo
import md.esempla.mtc.app.AppComponent
import md.esempla.mtc.fragments.mainPages.PaymentDialogFragment
import md.esempla.mtc.fragments.secondPages.InvoiceFileDialog
import network.ApiSubscriber
import retrofit2.Response

/**
 * The presenter of the current invoice (InvoiceFragment).
 *
 * - [requestInvoice]: the account's current invoice (account/getInvoiceInfo2, through
 *   ApiRepository.getPointSnapshot); a feedback question that comes with it is offered to the user.
 * - [openInvoice]: the account's latest invoice file (account/GetInvoiceList), opened in the
 *   download/print sheet (InvoiceFileDialog).
 * - [payInvoice]: the account's payment balance (account/getPaymentBalance), shown in the payment dialog.
 */
class InvoicesPresenter(application: Application) : BaseViewModel(application) {

    /**
     * Casts the injector to AppComponent, so any other Injectable fails here with a
     * ClassCastException.
     */
    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    /**
     * Re-casts iView on every access, so a host that does not implement InvoiceStatus fails only
     * when a callback first uses it.
     */
    private val view: InvoiceStatus get() = iView as InvoiceStatus

    private val api: ApiRepository get() = repository as ApiRepository

    fun requestInvoice(accountId: Long, progress: Boolean) {
        // With progress false nothing is shown, yet both callbacks still call dismissProgress.
        if (progress) iView.getAuthHost().showProgress()
        // Only the Observable part of this cast is checked at runtime; the InvoiceInfo element
        // type is not checked.
        @Suppress("UNCHECKED_CAST")
        (api.getPointSnapshot(accountId, getClientId()) as Observable<Response<InvoiceInfo>>)
            .subscribe(object : ApiSubscriber<InvoiceInfo>(view, api.parser()) {
                override fun onSubscribe(d: Disposable) {
                    // Each subscription goes to the base class through addDisposable.
                    addDisposable(d)
                }

                override fun onResult(t: InvoiceInfo) {
                    iView.getAuthHost().dismissProgress()
                    view.showInvoice(t)
                    // The feedback prompt opens only when the invoice's feedback flag is set,
                    // after the invoice is already on screen.
                    if (t.feedback) iView.getAuthHost().showFeedbackRequest(t.uuid, t.question)
                }

                // ApiSubscriber routes both error responses and thrown failures to this overload,
                // so progress is dismissed in every failing case. super then shows the error on
                // the screen, because showErrors keeps its default of true.
                override fun onError(error: Error) {
                    iView.getAuthHost().dismissProgress()
                    super.onError(error)
                }
            })
    }

    fun openInvoice(account: MtcAccount) {
        iView.getAuthHost().showProgress()
        @Suppress("UNCHECKED_CAST")
        (api.getInvoiceFiles(account.accountId, getClientId()) as Observable<Response<List<InvoiceFile?>>>)
            .subscribe(object : ApiSubscriber<List<InvoiceFile?>>(view, api.parser()) {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResult(t: List<InvoiceFile?>) {
                    iView.getAuthHost().dismissProgress()
                    // Takes the first non-null entry in list order: for [null, A, B] this is A.
                    val latest = t.firstOrNull { it != null }
                    if (latest == null) {
                        // An empty list or an all-null list ends here with the msg_rw text and
                        // opens no dialog.
                        view.showError(getString(R.string.msg_rw))
                        return
                    }
                    val dialog = InvoiceFileDialog.newInstance(latest, account)
                    applyThemeColors(dialog)
                    dialog.show(view.getChildFragmentManager(), "Invoice File")
                }

                override fun onError(error: Error) {
                    iView.getAuthHost().dismissProgress()
                    super.onError(error)
                }
            })
    }

    fun payInvoice(account: MtcAccount) {
        iView.getAuthHost().showProgress()
        @Suppress("UNCHECKED_CAST")
        (api.getPointHistoryList(account.accountId, getClientId(), emptyList<Any>()) as Observable<Response<PaymentBalance>>)
            .subscribe(object : ApiSubscriber<PaymentBalance>(view, api.parser()) {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResult(t: PaymentBalance) {
                    iView.getAuthHost().dismissProgress()
                    // The dialog receives both the balance and the account it belongs to.
                    val dialog = PaymentDialogFragment.newInstance(t, account)
                    applyThemeColors(dialog)
                    dialog.show(view.getChildFragmentManager(), "Payment Dialog")
                }

                override fun onError(error: Error) {
                    iView.getAuthHost().dismissProgress()
                    super.onError(error)
                }
            })
    }
}
