/*
 * Loads the packages the account can switch to and handles two package actions. changePackage and
 * selectPackage share PackageSubscriber, which closes the progress dialog and then runs a success
 * callback: a list refresh for one, a button message for the other. Every call registers its
 * subscription through addDisposable, and the progress dialog is dismissed on both result and
 * error.
 */
package md.esempla.mtc.fragments.secondPages.presenters

import android.app.Application
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import app.view.contract.ListViewModel
import com.library.nicklibrary.network.models.Error
import di.Injectable
import images.ListUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.MtcPackage
import md.esempla.mtc.api.model.account.MtcPackageParent
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.app.AppComponent
import network.ApiSubscriber
import retrofit2.Response

/**
 * The presenter of the package list (PackagesFragment).
 *
 * - [loadPackages]: the packages the account can change to, grouped (account/getChangePackageNew,
 *   through ApiRepository.getPointBonus); an empty answer shows the empty state.
 * - [changePackage]: changes to a package whose terms were accepted (account/changePackage with the
 *   package's button), then the list is refreshed.
 * - [selectPackage]: a package's button "3" turns its auto-renewal on (account/changePackage); any
 *   other button cancels the pending change (account/cancelChangePackage). The view is told the button.
 */
class TariffsPresenter(application: Application) : BaseViewModel(application) {

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    /**
     * The cast runs on every access, so the view must implement ListViewModel.
     */
    private val view: ListViewModel get() = iView as ListViewModel

    private val api: ApiRepository get() = repository as ApiRepository

    /**
     * progress controls only the host's progress dialog. A list refresh can pass false.
     */
    fun loadPackages(accountId: Long, progress: Boolean) {
        if (progress) iView.getAuthHost().showProgress()
        @Suppress("UNCHECKED_CAST")
        (api.getPointBonus(accountId, getClientId()) as Observable<Response<List<MtcPackageParent>>>)
            .subscribe(object : ApiSubscriber<List<MtcPackageParent>>(view, api.parser()) {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResult(t: List<MtcPackageParent>) {
                    iView.getAuthHost().dismissProgress()
                    // An empty list shows the empty state instead of an empty package list.
                    if (t.isEmpty()) view.showEmptyState() else view.showPackages(t)
                }

                override fun onError(error: Error) {
                    iView.getAuthHost().dismissProgress()
                    // On error the view's own progress is hidden as well, unlike on success.
                    view.hideProgress()
                    super.onError(error)
                }
            })
    }

    /**
     * Sends the product code with the package's button, then asks the view to refresh. The refresh
     * runs only on success, through PackageSubscriber.
     */
    fun changePackage(item: MtcPackage, account: MtcAccount) {
        iView.getAuthHost().showProgress()
        @Suppress("UNCHECKED_CAST")
        (api.changeProductWithButton(account.accountId, ListUtils.nonNullString(item.productCode), getClientId(),
            ListUtils.nonNullString(item.button)) as Observable<Response<GeneralResponse>>)
            .subscribe(PackageSubscriber { view.refreshPackages() })
    }

    fun selectPackage(item: MtcPackage, account: MtcAccount) {
        val productCode = ListUtils.nonNullString(item.productCode)
        // The comparison is null-safe. Button "3" sends changeProductWithButton with "3"; "1", ""
        // or null takes changeProduct instead.
        val call = if ("3" == item.button)
            api.changeProductWithButton(account.accountId, productCode, getClientId(), ListUtils.nonNullString(item.button))
        else
            api.changeProduct(account.accountId, productCode, getClientId())
        // Shown after the request is chosen and just before subscribing. PackageSubscriber
        // dismisses it.
        iView.getAuthHost().showProgress()
        @Suppress("UNCHECKED_CAST")
        (call as Observable<Response<GeneralResponse>>)
            .subscribe(PackageSubscriber { view.showPackageMessage(item.button) })
    }

    /**
     * An inner class so it can reach iView, api and addDisposable. The done callback runs only on
     * success, after the dialog is dismissed.
     */
    private inner class PackageSubscriber(private val done: () -> Unit) :
        ApiSubscriber<GeneralResponse>(iView, api.parser()) {

        override fun onSubscribe(d: Disposable) {
            addDisposable(d)
        }

        override fun onResult(t: GeneralResponse) {
            iView.getAuthHost().dismissProgress()
            done()
        }

        override fun onError(error: Error) {
            iView.getAuthHost().dismissProgress()
            // After dismissing, the base subscriber reports the error and done is skipped.
            super.onError(error)
        }
    }
}
