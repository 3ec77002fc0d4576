package md.esempla.mtc.fragments.secondPages.presenters

import android.app.Application
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import app.view.contract.ItemHeader
import com.library.nicklibrary.network.models.Error
import di.Injectable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import md.esempla.mtc.api.model.options.Country
import md.esempla.mtc.api.model.options.Operator
import md.esempla.mtc.api.model.options.RoamingRates
import md.esempla.mtc.app.AppComponent
import network.ApiSubscriber
import retrofit2.Response
import suggestion.RoamingSuggestion

/**
 * The presenter of the roaming rates (RoamingRatesFragment).
 *
 * - [loadOperators]: the countries and operators with their rates (account/getRoamingRates, sent
 *   without a token; through ApiRepository.getNoteStatus).
 * - [filterCountries]: the countries whose name contains the search text, as search suggestions.
 * - [fetchOperators]: the operators of the chosen country.
 */
class RoamingRatesPresenter(application: Application) : BaseViewModel(application) {

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    private val view: ItemHeader get() = iView as ItemHeader

    private val api: ApiRepository get() = repository as ApiRepository

    /** Loads the rates; [showDialog] is handed on to the view with them (the search dialog was asked for). */
    fun loadOperators(showDialog: Boolean) {
        iView.getAuthHost().showProgress()
        @Suppress("UNCHECKED_CAST")
        (api.getNoteStatus(getClientId()) as Observable<Response<RoamingRates>>)
            .subscribe(object : ApiSubscriber<RoamingRates>(view, api.parser()) {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onResult(t: RoamingRates) {
                    iView.getAuthHost().dismissProgress()
                    view.showRoamingRates(t, showDialog)
                }

                override fun onError(error: Error) {
                    iView.getAuthHost().dismissProgress()
                    super.onError(error)
                }
            })
    }

    /** The countries whose name contains [query] (case-insensitive); all of them for a blank query. */
    fun filterCountries(countries: List<Country>?, query: String?): List<Country> {
        val text = query?.trim().orEmpty()
        val all = countries.orEmpty()
        if (text.isEmpty()) return all
        return all.filter { it.getBody().contains(text, ignoreCase = true) }
    }

    /** Hands [callback] the [operators] of the country picked as [suggestion] (none when nothing is picked). */
    fun fetchOperators(
        suggestion: RoamingSuggestion?,
        operators: List<Operator>?,
        callback: (List<Operator>) -> Unit
    ) {
        val country = suggestion as? Country
        val result = if (country == null) emptyList() else operators.orEmpty().filter { it.countryId == country.id }
        callback(result)
    }
}
