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
import md.esempla.mtc.activities.MainActivity3
import md.esempla.mtc.activities.WebActivity
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.MtcPackage
import md.esempla.mtc.api.model.account.MtcPackageParent
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.fragments.secondPages.adapters.PackageParentsAdapter
import md.esempla.mtc.fragments.secondPages.presenters.PackagesPresenter
import md.esempla.mtc.util.ApiUrls
import app.model.types.ConnectionTypes
import app.view.contract.ListViewModel

class PackagesFragment :
    BasePresenterFragment<MainActivity3, ListViewModel, PackagesPresenter, RefreshListBinding3>(),
    ListViewModel {

    override fun getPresenterClass(): Class<*> = PackagesPresenter::class.java

    override val swipeEnabled: Boolean = true
    override val layoutResId = R.layout.fragment_packages_parent
    override val themeResId
        get() = if (account != null) ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(account!!.serviceType)) else R.style.Theme_MTC_Green

    lateinit var languageContext: LanguageContext
    lateinit var preferences: SharedPreferences

    private var account: MtcAccount? = null
    private var selectedPackage: MtcPackage? = null
    private var pendingPackage: MtcPackage? = null
    private var adapter: PackageParentsAdapter? = null
    private var hasError: Boolean = false
    private var packages: MutableList<MtcPackageParent>? = null

    override fun onInitView(
        view: View,
        savedInstanceState: Bundle?,
        isViewCreated: Boolean,
        binding: RefreshListBinding3
    ) {
        binding.handler = this
        val toolbar = binding.toolbar
        setupToolbarWithIcon(toolbar, R.string.screen_title_packages, R.drawable.ic_back_arrow,)

        val refreshLayout = binding.swipe
        setupSwipeRefresh(refreshLayout)
        val recyclerView = binding.recycler
        val layoutManager = LinearLayoutManager(appActivity)

        setupRecyclerView(recyclerView, layoutManager, false)
        if (isViewCreated) {
            presenter.loadPackages(account?.accountId.accountFilter(), true)
            adapter = PackageParentsAdapter(this)
        } else {
            if (isNeedRefresh()) {
                if (adapter == null) {
                    adapter = PackageParentsAdapter(this)
                } else {
                    adapter?.submitList(mutableListOf())
                }
                presenter.loadPackages(account?.accountId.accountFilter(), true)
            }
        }
        if (adapter == null) {
            adapter = PackageParentsAdapter(this)
        }
        binding.recycler.adapter = adapter
        adapter?.submitList(packages)
    }

    override fun setPackages(list: MutableList<MtcPackageParent>) {
        selectedPackage = null
        pendingPackage = null
        adapter?.submitList(list)
        mutableListOf<MtcPackageParent>()
    }

    override val toolbar: Toolbar
        get() = binding.toolbar

    override fun hideProgress() {
        super.hideProgress()
        binding.swipe.isRefreshing = false
    }

    override fun getNavigationBarColor(): Int {
        return colorPreferences().getInt(
            "nav_bar_color",
            ContextCompat.getColor(appActivity, R.color.color_app_background)
        )
    }

    override fun getToolbarColor(): Int {
        return colorPreferences().getInt(
            "toolbar_color",
            ContextCompat.getColor(appActivity, R.color.color_app_accent)
        )
    }

    override fun onDestroyView() {
        AppActionHelper.setNavigationBarColor(
            appActivity,
            ContextCompat.getColor(
                appActivity,
                R.color.color_app_background
            )
        )
        super.onDestroyView()
    }

    override fun reloadForItem(itemId: String?) {
        val messageRes = when (itemId) {
            "3" -> R.string.message_package_auto_renewal_on
            else -> R.string.message_package_auto_renewal_off
        }
        showMessageRes(messageRes)
        this.hasError = true
        presenter.loadPackages(account?.accountId.accountFilter(), false)
    }

    override fun refreshPackages() {
        this.showMessageRes(R.string.message_refresh_packages)
        this.hasError = false
        presenter.loadPackages(account?.accountId.accountFilter(), false)
    }

    override fun onRefresh() {
        presenter.loadPackages(account?.accountId.accountFilter(), false)
    }

    override fun showPackageDialog(item: MtcPackage) {
        if (item.changePack) {
            val binding =
                LayoutInflater.from(appActivity).inflate(R.layout.dialog_checkbox_layout, null, false) as LinearLayout
            val dialog = AlertDialog.Builder(appActivity)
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
            val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            button.setEnabled(false)

            val checkBox = binding.findViewById<AppCompatCheckBox>(R.id.checkbox)
            val link = binding.findViewById<AppCompatTextView>(R.id.link)

            checkBox.setOnCheckedChangeListener { _, isChecked ->
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(isChecked)
            }
            link.setOnClickListener { openWebPage() }
        } else {
            if (hasError) {
                showMessageRes(R.string.message_package_deactivated)
            } else {
                val binding =
                    LayoutInflater.from(appActivity).inflate(R.layout.dialog_checkbox_layout, null, false) as LinearLayout
                val message =
                    if ("3" == item.button) getString(R.string.text_autorenew_package) else getString(
                        R.string.text_could_you_activate_package
                    ) + "\n" + getString(
                        R.string.message_cost_packages, item.price
                    )
                val dialog = AlertDialog.Builder(appActivity)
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
        WebActivity.start(appActivity, getString(R.string.screen_title_terms_of_use), ApiUrls.getPackageTermsUrl(languageContext.languageCode, preferences))
    }

    companion object {
        fun newInstance(account: MtcAccount?): PackagesFragment {
            val args = Bundle()
            val fragment = PackagesFragment()
            fragment.arguments = args
            fragment.account = account
            return fragment
        }
    }
}
