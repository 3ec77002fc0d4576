/*
 * Lists an account's packages grouped under MtcPackageParent entries and lets the user activate,
 * renew or change one after accepting terms. TariffsPresenter.loadPackages fills the list through
 * showPackages or showEmptyState. Swipe refresh, update and the post-action callbacks
 * showPackageMessage and refreshPackages reload it. showPackage opens a terms dialog whose OK
 * button stays disabled until the checkbox is ticked, then calls changePackage or selectPackage.
 * The loaded list is cached so a rebuilt view can be filled again, and hasError gates activation
 * dialogs between showPackageMessage and refreshPackages.
 */
package md.esempla.mtc.fragments.secondPages

import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RefreshListBinding3
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import images.LanguageContext
import images.accountFilter
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.activities.WebActivity
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.MtcPackage
import md.esempla.mtc.api.model.account.MtcPackageParent
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.fragments.secondPages.adapters.PackageParentsAdapter
import md.esempla.mtc.fragments.secondPages.presenters.TariffsPresenter
import md.esempla.mtc.util.ApiUrls
import app.model.types.ConnectionTypes
import app.view.contract.ListViewModel

class PackagesFragment :
    BasePresenterFragment<AccountScreenHost, ListViewModel, TariffsPresenter, RefreshListBinding3>(),
    ListViewModel {

    override fun getPresenterClass(): Class<*> = TariffsPresenter::class.java

    private val swipeEnabled: Boolean = true
    override fun getLayoutResId() = R.layout.fragment_package_list
    /**
     * The screen theme follows the account's service type; without an account the green theme is
     * used.
     */
    override fun getThemeResId() =
        if (account != null) ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(account!!.serviceType)) else R.style.Theme_MTC_Green

    /**
     * Both lateinit properties must be assigned before openWebPage runs; reading one that was
     * never assigned throws UninitializedPropertyAccessException.
     */
    lateinit var languageContext: LanguageContext
    lateinit var preferences: SharedPreferences

    /**
     * Prefers the field and falls back to the arguments bundle, which is all a recreated fragment
     * still holds.
     */
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    private var selectedPackage: MtcPackage? = null
    private var pendingPackage: MtcPackage? = null
    private var adapter: PackageParentsAdapter? = null
    /**
     * Set by showPackageMessage and cleared by refreshPackages. While it is true, showPackage
     * shows a deactivation message instead of an activation dialog for packages that are not
     * changePack.
     */
    private var hasError: Boolean = false
    /**
     * Last list received, resubmitted by setupViews whenever the view is rebuilt; it is null until
     * the first load completes.
     */
    private var packages: List<MtcPackageParent>? = null

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        isViewCreated: Boolean,
        binding: RefreshListBinding3
    ) {
        binding.setHandler(this)
        val toolbar = binding.toolbar
        setupToolbarWithIcon(toolbar, R.string.screen_title_packages, R.drawable.ic_back_arrow,)

        val refreshLayout = binding.refreshLayout
        setupSwipeRefresh(refreshLayout)
        val recyclerView = binding.recyclerView
        val layoutManager = LinearLayoutManager(getAppActivity())

        setupRecyclerView(recyclerView, layoutManager, false)
        // On first creation the list is loaded with true as the second argument, while every other
        // reload in this class passes false.
        if (isViewCreated) {
            presenter.loadPackages(account?.accountId.accountFilter(), true)
            adapter = PackageParentsAdapter(this)
        } else {
            // On view recreation the list is reloaded only when isNeedRefresh() asks for it; an
            // existing adapter is cleared first so stale rows are not shown during the load.
            if (isNeedRefresh()) {
                if (adapter == null) {
                    adapter = PackageParentsAdapter(this)
                } else {
                    adapter?.submitList(mutableListOf())
                }
                presenter.loadPackages(account?.accountId.accountFilter(), true)
            }
        }
        // Guarantees an adapter when the view is recreated without a refresh, so the cached
        // packages can be shown again.
        if (adapter == null) {
            adapter = PackageParentsAdapter(this)
        }
        binding.recyclerView.adapter = adapter
        adapter?.submitList(packages)
    }

    override fun showPackages(list: List<*>) {
        // A new list discards both package selections. filterIsInstance drops any element that is
        // not an MtcPackageParent, so a list of three with one null entry submits two.
        selectedPackage = null
        pendingPackage = null
        packages = list.filterIsInstance<MtcPackageParent>()
        adapter?.submitList(packages)
        mutableListOf<MtcPackageParent>()
    }

    override fun getToolbar(): Toolbar = binding.toolbar

    override fun showEmptyState() {
        // Caches an empty list rather than null, so a rebuilt view shows the same empty state, and
        // stops the progress indicator.
        packages = emptyList()
        adapter?.submitList(packages)
        hideProgress()
    }

    override fun update() {
        presenter.loadPackages(account?.accountId.accountFilter(), false)
    }

    override fun hideProgress() {
        // Also clears the swipe-refresh spinner so a pull-to-refresh ends together with the load.
        super.hideProgress()
        binding.refreshLayout.isRefreshing = false
    }

    override fun getNavigationBarColor(): Int {
        // Colours come from the arguments when present; newInstance never stores nav_bar_color or
        // toolbar_color, so fragments built through it use the defaults.
        return getSafeArguments().getInt(
            "nav_bar_color",
            ContextCompat.getColor(getAppActivity(), R.color.color_app_background)
        )
    }

    override fun getToolbarColor(): Int {
        return getSafeArguments().getInt(
            "toolbar_color",
            ContextCompat.getColor(getAppActivity(), R.color.color_app_accent)
        )
    }

    override fun onDestroyView() {
        // Resets the navigation bar to the app background before the view is destroyed, so the
        // next screen does not inherit this screen's colour.
        AppActionHelper.setNavigationBarColor(
            getAppActivity(),
            ContextCompat.getColor(
                getAppActivity(),
                R.color.color_app_background
            )
        )
        super.onDestroyView()
    }

    override fun showPackageMessage(itemId: String?) {
        // Only itemId "3" selects the auto-renewal-on message; any other value, including null,
        // selects the off message.
        val messageRes = when (itemId) {
            "3" -> R.string.message_package_auto_renewal_on
            else -> R.string.message_package_auto_renewal_off
        }
        showMessageRes(messageRes)
        // Marks the error state, which makes later activation taps show the deactivated message,
        // then reloads the list.
        this.hasError = true
        presenter.loadPackages(account?.accountId.accountFilter(), false)
    }

    override fun refreshPackages() {
        this.showMessageRes(R.string.message_refresh_packages)
        // Clearing hasError re-enables activation dialogs in showPackage.
        this.hasError = false
        presenter.loadPackages(account?.accountId.accountFilter(), false)
    }

    override fun onRefresh() {
        presenter.loadPackages(account?.accountId.accountFilter(), false)
    }

    override fun showPackage(item: MtcPackage) {
        // Packages flagged changePack always get the change-package terms dialog, whatever the
        // value of hasError.
        if (item.changePack) {
            val binding =
                LayoutInflater.from(getAppActivity()).inflate(R.layout.dialog_checkbox_layout, null, false) as LinearLayout
            val dialog = AlertDialog.Builder(getAppActivity())
                .setTitle(R.string.title_packages_terms)
                .setMessage(R.string.text_packages_terms)
                .setView(binding)
                .setPositiveButton(
                    android.R.string.ok
                ) { _, _ ->
                    account?.let { presenter.changePackage(item, it) }
                }
                .setNegativeButton(
                    android.R.string.cancel
                ) { dialogInterface: DialogInterface?, _ -> dialogInterface?.dismiss() }
                .create()
            dialog.show()
            // AlertDialog creates its buttons only on show(), so the positive button can be
            // fetched and disabled only after dialog.show(). It stays disabled until the checkbox
            // is ticked.
            val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            button.setEnabled(false)

            val checkBox = binding.findViewById<AppCompatCheckBox>(R.id.checkbox)
            val link = binding.findViewById<AppCompatTextView>(R.id.link)

            // Fetches the button again on each toggle, so ticking enables OK and unticking
            // disables it again.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isChecked)
            }
            // The terms link opens the package terms page in WebActivity without closing the
            // dialog.
            link.setOnClickListener { openWebPage() }
        } else {
            if (hasError) {
                showMessageRes(R.string.message_package_deactivated)
            } else {
                val binding =
                    LayoutInflater.from(getAppActivity()).inflate(R.layout.dialog_checkbox_layout, null, false) as LinearLayout
                // The else branch covers the whole concatenation. A button value of "3" gives only
                // the auto-renew text; any other value gives the activation question, a newline,
                // then the cost line formatted with item.price.
                val message =
                    if ("3" == item.button) getString(R.string.text_autorenew_package) else getString(
                        R.string.text_could_you_activate_package
                    ) + "\n" + getString(
                        R.string.message_cost_packages, item.price
                    )
                val dialog = AlertDialog.Builder(getAppActivity())
                    .setTitle(R.string.title_activate_package)
                    .setMessage(message)
                    .setView(binding)
                    .setPositiveButton(
                        android.R.string.ok
                    ) { _, _ ->
                        account?.let { presenter.selectPackage(item, it) }
                    }
                    .setNegativeButton(
                        android.R.string.cancel
                    ) { dialogInterface: DialogInterface?, _ -> dialogInterface?.dismiss() }
                    .create()
                dialog.show()
                val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                button.setEnabled(false)

                val checkBox = binding.findViewById<AppCompatCheckBox>(R.id.checkbox)
                val link = binding.findViewById<AppCompatTextView>(R.id.link)

                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isChecked)
                }
                link.setOnClickListener { openWebPage() }
            }
        }
    }

    private fun openWebPage() {
        // The terms URL is built from the current language code and the stored preferences, and
        // the web screen is titled with the terms-of-use string.
        WebActivity.start(getAppActivity(), getString(R.string.screen_title_terms_of_use), ApiUrls.getPackageTermsUrl(languageContext.languageCode, preferences))
    }

    companion object {
        /**
         * Stores the account both in the arguments and in the field; the getter prefers the field
         * and falls back to the arguments after recreation.
         */
        fun newInstance(account: MtcAccount?): PackagesFragment {
            val args = Bundle()
            args.putParcelable("account", account)
            val fragment = PackagesFragment()
            fragment.arguments = args
            fragment.account = account
            return fragment
        }
    }
}
