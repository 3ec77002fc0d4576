/*
 * Shows the operators for a roaming country and lets the user choose the country through a search
 * dialog. On first launch or refresh, setupViews asks the presenter for data. The presenter
 * answers through showRoamingRates, which caches the rates and opens the search dialog. Typed text
 * is filtered against the cached countries. Picking a suggestion fetches that country's operators,
 * refreshes the list and header, and retitles the toolbar. The fragment also serves as the list
 * header, supplying title, count and visibility from the current operators.
 */
package md.esempla.mtc.fragments.secondPages

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import com.library.nicklibrary.view.SearchDialog
import app.binding.ToolbarListBinding3
import images.capitalize
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.options.Operator
import md.esempla.mtc.api.model.options.RoamingRates
import md.esempla.mtc.fragments.secondPages.adapters.OperatorsAdapter
import md.esempla.mtc.fragments.secondPages.presenters.RoamingRatesPresenter
import suggestion.RoamingSuggestion
import app.view.contract.ItemHeader

class RoamingRatesFragment :
    BasePresenterFragment<AccountScreenHost, ItemHeader, RoamingRatesPresenter, ToolbarListBinding3>(),
    ItemHeader,
    SearchDialog.SearchListener,
    SearchDialog.SuggestionListener {


    private var adapter: OperatorsAdapter? = null
    private var roamingRates: RoamingRates? = null
    private var operators: List<Operator>? = null
    private val hasToolbar = true
    private val hasBackButton = true
    private val layoutId = R.layout.fragment_roaming_rates
    private var countryTitle: String? = null

    /**
     * hasBackButton is always true, so the instance is always retained.
     */
    override fun isRetainInstance(): Boolean = hasBackButton

    override fun getLayoutResId(): Int = layoutId

    private val screenName: String
        get() = "null"

    override fun getPresenterClass(): Class<RoamingRatesPresenter> = RoamingRatesPresenter::class.java

    override fun getToolbar(): Toolbar? = binding.toolbar

    override fun isOptionsMenuEnabled(): Boolean = hasToolbar

    override fun getNavigationBarColor(): Int = getSafeArguments().getInt(
            "toolbar_color",
            ContextCompat.getColor(getAppActivity(), R.color.toolbarPrimary)
        )

    override fun getToolbarColor(): Int = getSafeArguments().getInt(
            "nav_bar_color",
            ContextCompat.getColor(getAppActivity(), R.color.statusBarPrimary)
        )

    override fun getThemeResId(): Int = R.style.EsimTheme

    override fun getRateTitle(): String = getString(R.string.table_rates)

    /**
     * An unloaded list counts as 0.
     */
    override fun getRateCount(): Int = operators?.size ?: 0

    /**
     * The header is hidden while no operators are loaded or the country has none.
     */
    override fun getVisibility(): Int = if (operators.isNullOrEmpty()) View.GONE else View.VISIBLE

    /**
     * Shows the selected country once one is picked, otherwise the generic rates title.
     */
    override fun getTitle(): String = countryTitle ?: getRateTitle()

    override fun update() {
        presenter.loadOperators(false)
    }

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        first: Boolean,
        binding: ToolbarListBinding3
    ) {
        setupToolbarWithIcon(binding.toolbar, R.string.table_rates, R.drawable.search_icon)
        binding.setHeader(this)
        binding.listView.also { view ->
            val layoutManager = LinearLayoutManager(getAppActivity())
            setupRecyclerView(view, layoutManager, false)
            // On first launch or a refresh, a fresh adapter is created and data is requested.
            if (first || isNeedRefresh()) {
                adapter = OperatorsAdapter(this)
                presenter.loadOperators(false)
            }
            // Otherwise the adapter kept on the retained instance is reused, and one is created
            // only if it is missing.
            if (adapter == null)
                adapter = OperatorsAdapter(this)

            // Resubmits the cached operators so a recreated view shows the last selection without
            // reloading.
            adapter?.submitList(operators)
            view.adapter = adapter
        }
    }

    private fun showSearchDialog() {
        SearchDialog().also {
            it.setSearchListener(this)
            it.setSuggestionListener(this)
            it.show(
                getChildFragmentManager(),
                "Search Dialog"
            )
        }
    }

    override val suggestionLimit: Int get() = 8

    /**
     * Only the new text is used, and a null country list is passed on when no rates have been
     * loaded yet.
     */
    override fun searchOperators(oldValue: String, newValue: String): List<Any>? {
        return presenter.filterCountries(roamingRates?.countries, newValue)
    }

    /**
     * The fetch callback stores the operators and rebinds the header, so its count and visibility
     * are computed again.
     */
    override fun onSuggestionSelected(suggestion: RoamingSuggestion?, dialog: SearchDialog) {
        presenter.fetchOperators(
            suggestion,
            roamingRates?.operators
        ) {
            operators = it
            adapter?.submitList(it)
            binding.setHeader(this)
        }
        // The dialog closes and the title changes right away, without waiting for the fetch
        // callback.
        dialog.dismiss()
        countryTitle = suggestion?.getBody().capitalize()
        getAppActivity().supportActionBar?.also {
            it.setTitle(getString(R.string.roaming_search_toolbar, suggestion?.getBody().capitalize()))
        }
    }

    /**
     * Every delivery of rates caches them and opens the search dialog.
     */
    override fun showRoamingRates(roamingRates: RoamingRates, showDialog: Boolean) {
        this.roamingRates = roamingRates

        showSearchDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (getAppActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.roaming_rates_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.search -> {
                        // With rates cached the dialog opens at once. Otherwise the presenter
                        // loads with true, and the dialog opens when showRoamingRates arrives.
                        if (roamingRates != null)
                            showSearchDialog()
                        else
                            presenter.loadOperators(true)
                    }
                }
                // Returns false even when the search item was handled.
                return false
            }
        }, this)
    }

    override fun onDestroyView() {
        // Resets the status bar to the primary colour before the view goes away.
        AppActionHelper.applySystemBarColor(
            getAppActivity(),
            ContextCompat.getColor(getAppActivity(), R.color.statusBarPrimary)
        )
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(): RoamingRatesFragment {
            return RoamingRatesFragment().also {
                // Attaches an empty bundle, so the colour lookups above fall back to their
                // defaults.
                it.arguments = Bundle()
            }
        }
    }
}
