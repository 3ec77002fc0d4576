/*
 * Shows one account-options screen whose content depends on the OptionFeature passed in its
 * arguments: options lists, roaming and Unite Talk switches, invoice settings, loyalty points,
 * friends and family, and multiscreen credentials and devices. setupViews builds the header and
 * lists, then either creates adapters and asks the presenter for fresh status, or redraws from
 * cached fields when the view is rebuilt. Presenter callbacks such as onOptionsLoaded,
 * onStatusLoaded and onCredentialLoaded store results in fields and push them into adapters or
 * header views. User actions go through confirmation dialogs before presenter calls, and most
 * results loop back through updateFeatureStatus to reload.
 */
package md.esempla.mtc.fragments.secondPages

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import com.library.nicklibrary.view.CheckableImageButton
import app.binding.AccountDetailBase
import app.binding.CredentialBinding2
import app.binding.MultiscreenCredentialBinding
import app.binding.OptionBaseBinding
import javax.inject.Inject
import timber.log.Timber
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.activities.SecondActivity
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.api.model.options.CamaradInfo
import md.esempla.mtc.api.model.options.CamaradNumber
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.api.model.options.InvoiceFile
import md.esempla.mtc.api.model.options.MultiscreenCredential
import md.esempla.mtc.api.model.options.MultiscreenDevice
import md.esempla.mtc.api.model.options.Option
import md.esempla.mtc.fragments.mainPages.ChangeFormFragment
import md.esempla.mtc.fragments.mainPages.DataPlanDialog
import md.esempla.mtc.fragments.secondPages.adapters.FriendsAdapter
import md.esempla.mtc.fragments.secondPages.adapters.InvoiceAdapter
import md.esempla.mtc.fragments.secondPages.adapters.MultiscreenDeviceAdapter
import md.esempla.mtc.fragments.secondPages.adapters.OptionsAdapter
import md.esempla.mtc.fragments.secondPages.adapters.AccountOptionsAdapter
import md.esempla.mtc.fragments.secondPages.presenters.OptionsPresenter
import md.esempla.mtc.util.openAppOnPlayStore
import md.esempla.mtc.view.EditTextDialog
import md.esempla.mtc.view.TutorialHelper
import app.model.types.AccountChangeType
import app.model.types.ConnectionType
import app.model.types.ConnectionTypes
import app.model.types.OptionFeature
import app.model.types.ScreenType
import app.model.types.ViewType
import images.KeyboardUtils
import images.LanguageContext
import images.ListUtils
import app.view.contract.OptionsView

/**
 * Acts as the OptionsView for OptionsPresenter, the click handler for header buttons, and the
 * tutorial callback that passes a dismissed hint on to the next row.
 */
class AccountOptionsFragment : BasePresenterFragment<AccountScreenHost, OptionsView, OptionsPresenter, AccountDetailBase>(), OptionsView,
    View.OnClickListener, TutorialHelper.TutorialCallback {
    @Inject
    lateinit var prefs: SharedPreferences
    @Inject
    lateinit var languageContext: LanguageContext
    @Inject
    lateinit var tapManager: TutorialHelper
    /**
     * The getter falls back to the "account" argument whenever the field is null, so code that
     * reads account after the fragment is recreated still finds it.
     */
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    private var optionsAdapter: AccountOptionsAdapter? = null
    private var invoiceAdapter: InvoiceAdapter? = null
    private var loyaltyAdapter: OptionsAdapter? = null
    private var friendsAdapter: FriendsAdapter? = null
    private var multiscreenAdapter: MultiscreenDeviceAdapter? = null
    private var credentialBinding: CredentialBinding2? = null
    /**
     * Holds the single option shown in the header; updateOptionFromResponse builds it from a
     * GeneralResponse, and onOptionActivated/onOptionDeactivated flip it locally.
     */
    private var selectedOption: Option? = null
    /**
     * Latest status response; refreshOrUpdate reuses it to redraw the header without a new request
     * when the view is rebuilt.
     */
    private var generalResponse: GeneralResponse? = null
    private var multiscreenCredential: MultiscreenCredential? = null
    /**
     * Cached options list that bindAdapters resubmits after view recreation; it is set to null
     * when a reload is forced so stale entries are not shown again.
     */
    private var options: MutableList<Option>? = null
    private var loyaltyOptions: List<Option>? = null
    private var devices: MutableList<MultiscreenDevice>? = null
    private var invoiceOptions: MutableList<Option>? = null
    private var camaradInfo: CamaradInfo? = null
    private var optionBinding: OptionBaseBinding? = null
    /**
     * Unite Talk panel added to the header; non-null means it is already present, which
     * setupUniteTalkPanel uses to avoid adding it twice.
     */
    private var remindPanel: LinearLayout? = null
    /**
     * Marks that the multiscreen credential panel was inflated into the header; it is cleared in
     * onDestroyView so the next view gets a fresh panel.
     */
    private var credentialPanel: LinearLayout? = null
    private var optionHolder: AccountOptionsAdapter.InvoiceOptionHolder? = null
    private var multiscreenBinding: MultiscreenCredentialBinding? = null
    /**
     * The "feature" argument wins over the backing field; the field only matters when no argument
     * is set, and starts as ADD_OPTIONS_FEATURES from the init block.
     */
    private var feature: OptionFeature
        get() = arguments?.getSerializable("feature") as OptionFeature? ?: field
    /**
     * Returned by isRetainInstance; the cached lists and responses in the fields above are what
     * bindAdapters and refreshOrUpdate reuse.
     */
    private val retainInstance = true
    private val presenterClass: Class<out OptionsPresenter> = OptionsPresenter::class.java
    private val layoutId = R.layout.fragment_options

    init {
        feature = OptionFeature.ADD_OPTIONS_FEATURES
    }

    /**
     * Places the header content for the current feature: the selected option row at index 0, and
     * for MANAGE_MULTISCREEN either the credential views or, when username or password is missing,
     * the logo with the right panel hidden.
     */
    private fun setupOptionSection(
        binding: AccountDetailBase,
        first: Boolean,
        credential: MultiscreenCredential?
    ) {
        val option = selectedOption
        if (option != null) {
            // A new option view is inflated on every call in which an option is selected, and it
            // is inserted ahead of existing header children.
            val of = OptionBaseBinding.inflate(LayoutInflater.from(appActivity), null, false)
            optionBinding = of
            optionHolder = AccountOptionsAdapter.InvoiceOptionHolder(of, this, feature, tapManager)
            optionHolder!!.bindInvoiceOption(option)
            binding.headerLayout.addView(optionHolder!!.itemView, 0)
            // On the first setup the Unite Talk panel is skipped, so it only appears once a status
            // response or credential callback comes in.
            if (feature == OptionFeature.MANAGE_UNITE_TALK && !first) {
                setupUniteTalkPanel(option.getSwitchState())
            }
        }
        if (feature == OptionFeature.MANAGE_MULTISCREEN) {
            // Both username and password must be non-null; otherwise the code falls through to
            // show the logo instead of credentials.
            if (multiscreenCredential?.password != null && multiscreenCredential?.username != null) {
                // The binding is reused across calls so repeated credential loads update the same
                // view instead of stacking new ones.
                if (multiscreenBinding == null) {
                    val mn = MultiscreenCredentialBinding.inflate(LayoutInflater.from(appActivity), null, false)
                    multiscreenBinding = mn
                    binding.headerLayout.addView(mn.root)
                }
                multiscreenBinding?.setHandler(this)
                multiscreenBinding?.setSubtitle(getString(R.string.multiscreen_note))
                multiscreenBinding?.setCredential(multiscreenCredential)
                multiscreenBinding?.setClickListener(this)
                setupCredentialPanel(credential)
                binding.logoImage.visibility = View.GONE
                return
            }
            binding.logoImage.visibility = View.VISIBLE
            hideRightPanel()
        }
    }

    /**
     * Inflates the credential panel directly into the header once, then rebinds it on every call
     * with the given credential and wires its two buttons.
     */
    private fun setupCredentialPanel(credential: MultiscreenCredential?) {
        if (credentialPanel == null) {
            val bn =
                CredentialBinding2.inflate(LayoutInflater.from(appActivity), binding.headerLayout, true)
            credentialBinding = bn
            credentialPanel = bn?.leftPanel
        }
        credentialBinding?.setViewModel(this)
        credentialBinding?.setEnabled(true)
        credentialBinding?.setCredential(credential)
        // The toolbar color from the arguments is passed in as the panel's index value.
        credentialBinding?.setIndex(getToolbarColor())
        credentialBinding?.let { bindCredentialPanel(it, credential) }
        val actionButton = credentialBinding?.actionButton
        actionButton?.setText(R.string.multiscreen_change_devices)
        // Opens a new instance of this fragment in MULTISCREEN_DEVICES mode for the same account,
        // carrying over the style arguments.
        actionButton?.setOnClickListener {
            val fg = newInstance(OptionFeature.MULTISCREEN_DEVICES, account)
            applyStyleArguments(fg)
            authHost.showFragment(fg, true)
        }
        val secondaryButton = credentialBinding?.secondaryButton
        secondaryButton?.setOnClickListener {
            authHost.showFragment(
                ChangeFormFragment.newInstance(account, AccountChangeType.CHANGE_PASSWORD_MULTISCREEN),
                true
            )
        }
    }

    /**
     * Adds the remind and change-password panel for Unite Talk only when the feature is active and
     * the panel is not already there; it hides the options list while the panel is shown.
     */
    private fun setupUniteTalkPanel(activated: Boolean) {
        if (!activated || this.remindPanel != null) {
            return
        }
        this.binding.itemList.visibility = View.GONE
        val ui =
            CredentialBinding2.inflate(LayoutInflater.from(this.appActivity), null, false)
        this.credentialBinding = ui
        this.remindPanel = ui.leftPanel
        this.binding.setPresenter(this)
        this.credentialBinding!!.setEnabled(true)
        val actionButton = this.credentialBinding!!.actionButton
        actionButton.setOnClickListener {
            // idOrDefault supplies the account id, so a missing account still produces a request
            // rather than a null argument.
            this.presenter.requestRemind(
                ListUtils.idOrDefault(
                    this@AccountOptionsFragment.account?.accountId
                )
            )
        }
        val secondaryButton = this.credentialBinding!!.secondaryButton
        secondaryButton.setOnClickListener {
            this@AccountOptionsFragment.authHost
                .showFragment(
                    ChangeFormFragment.newInstance(
                        this@AccountOptionsFragment.account,
                        AccountChangeType.CHANGE_PASSWORD_UTALK
                    ),
                    true
                )
        }
        // Index 2 requires that the header already holds at least two children, otherwise
        // ViewGroup.addView throws IndexOutOfBoundsException.
        this.binding.headerLayout.addView(this.remindPanel, 2)
    }

    /**
     * Shows the device-limit editor only when the credential has a valid, positive maxDevices; in
     * every other case the container is hidden, but the minimum value is still set to 8.
     */
    private fun bindCredentialPanel(
        credentialBinding: CredentialBinding2,
        credential: MultiscreenCredential?
    ) {
        if (credential != null) {
            credentialBinding.avatarView.setOnClickListener { openAppOnPlayStore(getTutorialActivity()) }
        }
        // Example: maxDevices 3 shows the container with progress 3, while a null credential or
        // maxDevices 0 takes the hidden path below.
        if (credential != null && ListUtils.isValid(credential.maxDevices) && credential.maxDevices > 0) {
            credentialBinding.container.visibility = View.VISIBLE
            credentialBinding.setProgress(credential.maxDevices)
            credentialBinding.setMaxValue(credential.mobile)
            credentialBinding.setMax(credential.stationary)
            credentialBinding.setMinValue(8)
            credentialBinding.avatarView.setImageResource(this.avatarIconRes)
            credentialBinding.seekBar.setOnSeekBarChangeListener(
                MultiscreenSeekListener(credentialBinding, credential)
            )
            credentialBinding.primaryButton.setOnClickListener {
                // The new limit is sent only after the user confirms, using the slider value and
                // maximum read from the binding when OK is pressed, not when the dialog opens.
                AlertDialog.Builder(this.appActivity)
                    .setMessage(R.string.updating_device_limits_note)
                    .setPositiveButton(android.R.string.ok) { dialog: DialogInterface?, which: Int ->
                        dialog?.dismiss()
                        this.presenter.updateMultiscreenLimit(
                            this.account,
                            true,
                            credentialBinding.getValue(),
                            credentialBinding.getMax(),
                            credential.asId
                        )
                    }
                    .setNegativeButton(android.R.string.cancel) { dialog: DialogInterface?, which: Int ->
                        dialog?.dismiss()
                    }.create().show()
            }
            return
        }
        credentialBinding.setMinValue(8)
        credentialBinding.container.visibility = View.GONE
    }

    /**
     * Picks the partner icon by language: the code "ru" gives the Russian variant, and any other
     * code gives the default icon.
     */
    private val avatarIconRes: Int
        get() = if (languageContext.languageCode == "ru") R.drawable.ic_partner_mts_russia else R.drawable.ic_partner_mts

    /**
     * Label text resource for each feature; the three friends-and-family variants share one
     * string, and features not listed fall back to available_options.
     */
    private val titleRes: Int
        get() {
            when (feature) {
                OptionFeature.FRIENDS_FAMILY, OptionFeature.FRIENDS_FAMILY_BLUE, OptionFeature.FRIENDS_FAMILY_RED -> return R.string.friends_family_options
                OptionFeature.MANAGE_MULTISCREEN -> return R.string.multiscreen_credentials
                OptionFeature.MANAGE_UNITE_TALK -> return R.string.utalk_remind_password
                OptionFeature.LOYALTY_POINTS -> return R.string.internetgrp
                OptionFeature.INVOICE_SETTINGS -> return R.string.invoice_settings
                OptionFeature.MULTISCREEN_DEVICES -> return R.string.multiscreen_devices
                OptionFeature.ROAMING -> return R.string.roaming_title
                else -> return R.string.available_options
            }
        }

    private fun hideRightPanel() {
        credentialBinding?.rightPanel?.visibility = View.GONE
    }

    /**
     * Creates only the adapters the current feature uses; features such as MANAGE_UNITE_TALK get
     * none, so their item list keeps no adapter. Called only on a first or forced setup, so
     * retained adapters are reused otherwise.
     */
    private fun setupAdapters() {
        when (feature) {
            OptionFeature.ROAMING -> {
                optionsAdapter = AccountOptionsAdapter(this, tapManager).apply {
                    setDisplay(this@AccountOptionsFragment.feature)
                }
                invoiceAdapter = InvoiceAdapter(this)
            }
            OptionFeature.ADD_OPTIONS_FEATURES, OptionFeature.MANAGE_MULTISCREEN -> {
                optionsAdapter = AccountOptionsAdapter(this, tapManager).apply {
                    setDisplay(this@AccountOptionsFragment.feature)
                }
                invoiceAdapter = InvoiceAdapter(this)
            }
            OptionFeature.LOYALTY_POINTS -> {
                loyaltyAdapter = OptionsAdapter(this, tapManager)
            }
            OptionFeature.INVOICE_SETTINGS -> {
                optionsAdapter = AccountOptionsAdapter(this, tapManager).apply {
                    setDisplay(this@AccountOptionsFragment.feature)
                }
                invoiceAdapter = InvoiceAdapter(this)
            }
            OptionFeature.MULTISCREEN_DEVICES -> {
                multiscreenAdapter = MultiscreenDeviceAdapter(this)
            }
            OptionFeature.FRIENDS_FAMILY, OptionFeature.FRIENDS_FAMILY_BLUE, OptionFeature.FRIENDS_FAMILY_RED -> {
                friendsAdapter = FriendsAdapter(this)
            }
            else -> {}
        }
    }

    /**
     * Only ROAMING and LOYALTY_POINTS show the details area with a title; every other feature
     * hides it and returns before any title text is set.
     */
    private fun setupTitle() {
        val res: Int
        when (feature) {
            OptionFeature.ROAMING -> {
                binding.setShowDetails(true)
                res = R.string.roaming_activate
            }
            OptionFeature.LOYALTY_POINTS -> {
                binding.setShowDetails(true)
                res = R.string.loyalty_active_options
            }
            else -> {
                binding.setShowDetails(false)
                return
            }
        }
        binding.setTitleText(getString(res))
    }

    /**
     * Starts the presenter request that matches the feature. user is inverted before it is passed
     * on, so update() (user true) sends false, while the activated, deactivated and initial-setup
     * paths (user false) send true. withStatus only matters for the ordinal-3 branch.
     */
    private fun updateFeatureStatus(
        user: Boolean,
        binding: AccountDetailBase,
        withStatus: Boolean
    ) {
        // Branches are keyed by the ordinal of the current OptionFeature
        when (feature.ordinal) {
            // Because the branches match ordinals rather than constants, reordering
            // OptionFeature's constants changes which request runs for a given feature.
            1 -> {
                presenter.updateFeatureStatus(
                    feature,
                    ListUtils.idOrDefault(account?.accountId),
                    !user
                )
                // Removing and nulling the remind panel lets setupUniteTalkPanel add it again once
                // a new active status arrives.
                binding.headerLayout.removeView(remindPanel)
                binding.itemList.visibility = View.GONE
                remindPanel = null
            }
            3 -> {
                if (withStatus) {
                    presenter.updateFeatureStatus(
                        feature,
                        ListUtils.idOrDefault(account?.accountId),
                        !user
                    )
                    optionsAdapter?.submitOptions(emptyList())
                } else {
                    presenter.refreshStatus(account, null, !user)
                }
            }
            5 -> presenter.toggleLoyaltyOption(account, !user)
            0 -> presenter.toggleAccountOption(account, !user)
            2 -> presenter.toggleServiceOption(account, !user)
            10 -> {
                // Cached options are dropped and the list is emptied before the toggle and reload,
                // so stale rows are not shown while the requests run.
                options = null
                optionsAdapter?.submitOptions(emptyList())
                presenter.toggleMultiscreenOption(account, !user)
                presenter.reloadOptions(account)
            }
            8 -> presenter.toggleRoamingOption(account, !user)
            4 -> presenter.toggleUniteOption(
                ListUtils.idOrDefault(account?.accountId),
                !user
            )
            else -> {}
        }
    }

    /**
     * Pushes the cached data into the adapters and attaches them to the lists; after a rebuilt
     * view this restores content without a network call. INVOICE_SETTINGS is the only feature that
     * fills historyList as well.
     */
    private fun bindAdapters(binding: AccountDetailBase) {
        when (feature) {
            OptionFeature.ROAMING, OptionFeature.ADD_OPTIONS_FEATURES, OptionFeature.MANAGE_MULTISCREEN -> {
                optionsAdapter?.submitOptions(ListUtils.orEmpty(options))
                binding.itemList.adapter = optionsAdapter
            }
            OptionFeature.FRIENDS_FAMILY, OptionFeature.FRIENDS_FAMILY_BLUE, OptionFeature.FRIENDS_FAMILY_RED -> {
                friendsAdapter?.bindCamaradInfo(camaradInfo)
                binding.itemList.adapter = friendsAdapter
            }
            OptionFeature.LOYALTY_POINTS -> {
                // The loyalty list is copied into a new mutable list before it is submitted, and a
                // null cache becomes empty.
                loyaltyAdapter?.submitOptions(ListUtils.orEmpty(loyaltyOptions).toMutableList())
                binding.itemList.adapter = loyaltyAdapter
            }
            OptionFeature.MULTISCREEN_DEVICES -> {
                multiscreenAdapter?.submitList(devices?.toMutableList<Any>())
                binding.itemList.adapter = multiscreenAdapter
            }
            OptionFeature.INVOICE_SETTINGS -> {
                optionsAdapter?.submitOptions(ListUtils.orEmpty(options))
                invoiceAdapter?.submitList(invoiceOptions)
                binding.itemList.adapter = optionsAdapter
                binding.historyList.adapter = invoiceAdapter
            }
            else -> {}
        }
    }

    private fun updateLogoVisibility() {
        binding.logoImage.visibility =
            if (feature == OptionFeature.MANAGE_MULTISCREEN) View.VISIBLE else View.GONE
    }

    /**
     * Rebuilds the header option from a status response. Only MANAGE_UNITE_TALK and ROAMING keep a
     * header row; for every other feature the row is removed and selectedOption stays null.
     */
    private fun updateOptionFromResponse(response: GeneralResponse) {
        var enabled: String?
        generalResponse = response
        // The header row is created lazily here so the response can be shown even when
        // setupOptionSection had no selected option.
        if (optionBinding == null) {
            val on = OptionBaseBinding.inflate(LayoutInflater.from(appActivity), null, false)
            optionBinding = on
            optionHolder = AccountOptionsAdapter.InvoiceOptionHolder(on, this, feature, tapManager)
            binding.headerLayout.addView(optionBinding!!.getRoot(), 0)
        }
        val actionActivate = "ACTIVATE"
        val actionDeactivate = "DEACTIVATE"
        selectedOption = null
        when (feature) {
            OptionFeature.MANAGE_UNITE_TALK -> {
                // statusL 1 means active, so the option carries "DEACTIVATE"; any other value
                // gives "ACTIVATE".
                enabled = if (response.statusL == 1) actionDeactivate else actionActivate
                var name = getString(R.string.remind_pin_title)
                // guiOrder -500 tags this synthetic header option; onListOptionCheckedChanged
                // routes that value to the feature enable/disable calls instead of the list
                // activation calls.
                val option = Option(
                    enabled,
                    name,
                    response.activatePrice.toFloat(),
                    -500,
                    getString(R.string.remind_pin_description)
                )
                selectedOption = option
                optionHolder?.bindInvoiceOption(option)
                // The panel is added only when statusL is 1; setupUniteTalkPanel ignores inactive
                // status and existing panels.
                setupUniteTalkPanel(response.statusL == 1)
                return
            }
            OptionFeature.ROAMING -> {
                enabled = if (response.statusL == 1) actionDeactivate else actionActivate
                var name = getString(R.string.Roaming)
                val option = Option(
                    enabled,
                    name,
                    response.activatePrice.toFloat(),
                    -500,
                    getString(R.string.roaming_abroad)
                )
                selectedOption = option
                optionHolder?.bindInvoiceOption(option)
                return
            }
            else -> {
                binding.headerLayout.removeView(optionBinding!!.getRoot())
                optionHolder = null
                optionBinding = null
            }
        }
    }

    /**
     * Without an account the default app theme is used; otherwise the style follows the account's
     * service type.
     */
    override fun getThemeResId(): Int {
        return if (account != null) {
            ServiceTypeHelper.parseTypeStyle(
                ConnectionTypes.fromValue(
                    account!!.serviceType
                )
            )
        } else {
            R.style.AppTheme_MoldcellMobile
        }
    }

    /**
     * The response is applied first so the header option is in place before the list is refreshed.
     */
    override fun onOptionsLoaded(options: MutableList<Option>, generalResponse: GeneralResponse?) {
        this.generalResponse = generalResponse
        if (generalResponse != null) {
            updateOptionFromResponse(generalResponse)
        }
        this.options = options
        optionsAdapter?.submitOptions(options)
    }

    /**
     * Updates the header option locally, then reloads status via updateFeatureStatus with user
     * false, which sends true to the presenter.
     */
    override fun onOptionDeactivated(generalResponse: GeneralResponse) {
        this.generalResponse = generalResponse
        val option = selectedOption
        if (option != null) {
            option.deactivate()
            optionHolder?.bindInvoiceOption(option)
        }
        updateFeatureStatus(false, binding, true)
    }

    override fun onInvoiceOptionsLoaded(options: MutableList<Option>) {
        invoiceOptions = options
        // An empty list hides the footer and clears the invoice adapter, so no old invoice rows
        // stay visible.
        if (!options.isEmpty()) {
            binding.footerLayout.visibility = View.VISIBLE
            invoiceAdapter?.submitList(options)
        } else {
            binding.footerLayout.visibility = View.GONE
            invoiceAdapter?.submitList(null)
        }
    }

    /**
     * Only a non-empty result makes the list visible again; an empty one clears the rows but
     * leaves visibility as it was.
     */
    override fun onOptionsUpdated(newList: MutableList<Option>) {
        this.options = newList
        if (!newList.isEmpty()) {
            binding.itemList.visibility = View.VISIBLE
            optionsAdapter?.submitOptions(newList)
        } else {
            optionsAdapter?.submitOptions(emptyList())
        }
    }

    override fun onOptionsReplaced(options: MutableList<Option>) {
        this.options = options
        optionsAdapter?.submitOptions(options)
    }

    /**
     * Confirmation for a checkbox toggle: when activating, the charge text is appended to the
     * description, and OK sends activateOption; otherwise deactivateOption. Cancel only closes the
     * dialog.
     */
    override fun onOptionCheckedChanged(option: Option, chbActionAct: Boolean, position: Int) {
        var text = option.description
        if (chbActionAct) {
            text += "\n" + option.getChargeText(this.appActivity)
        }
        AlertDialog.Builder(this.appActivity)
            .setTitle(
                if (chbActionAct) R.string.InvoiceSettingsActivate else R.string.bundleOut
            ).setMessage(text).setPositiveButton(android.R.string.ok) { dialog: DialogInterface?, which: Int ->
                if (chbActionAct) {
                    presenter.activateOption(
                        this.account,
                        option,
                        position,
                        getString(R.string.addTx)
                    )
                } else {
                    presenter.deactivateOption(
                        this.account,
                        option,
                        position,
                        getString(R.string.deactivate_super_banner)
                    )
                }
            }
            .setNegativeButton(android.R.string.cancel) { dialog: DialogInterface?, which: Int -> dialog?.dismiss() }
            .create().show()
    }

    /**
     * Like onOptionCheckedChanged, but it routes by guiOrder: values above -1 are regular list
     * options, -500 is the synthetic header option handled per feature, and other negative values
     * do nothing.
     */
    override fun onListOptionCheckedChanged(option: Option, chbActionAct: Boolean, position: Int) {
        var text = option.description
        if (chbActionAct) {
            text += "\n" + option.getChargeText(this.appActivity)
        }
        AlertDialog.Builder(this.appActivity)
            .setTitle(
                if (chbActionAct) R.string.InvoiceSettingsActivate else R.string.bundleOut
            ).setMessage(text).setPositiveButton(android.R.string.ok) { dialog: DialogInterface?, which: Int ->
                when {
                    option.guiOrder > -1 -> if (chbActionAct) {
                        presenter.activateListOption(
                            this.account,
                            option,
                            position,
                            getString(R.string.addTx)
                        )
                    } else {
                        presenter.deactivateListOption(
                            this.account,
                            option,
                            position,
                            getString(R.string.deactivate_super_banner)
                        )
                    }
                    option.guiOrder == -500 -> {
                        // Needs an account; with none, confirming the header option does nothing.
                        // Example: ROAMING with the box checked calls enableRoaming with the
                        // account id.
                        account?.let {
                            when (feature) {
                                OptionFeature.ROAMING -> if (chbActionAct) {
                                    presenter.enableRoaming(it.accountId)
                                } else {
                                    presenter.disableRoaming(it.accountId)
                                }
                                OptionFeature.MANAGE_UNITE_TALK -> if (chbActionAct) {
                                    presenter.enableUniteTalk(it.accountId)
                                } else {
                                    presenter.disableUniteTalk(it.accountId)
                                }
                                OptionFeature.INVOICE_SETTINGS -> if (chbActionAct) {
                                    presenter.enableInvoiceSettings(it.accountId)
                                } else {
                                    presenter.disableInvoiceSettings(it.accountId)
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }.setNegativeButton(android.R.string.cancel) { dialog: DialogInterface?, which: Int ->
                dialog?.dismiss()
            }.create().show()
    }

    /**
     * Reload with user true, so the presenter receives false.
     */
    override fun update() {
        this.updateFeatureStatus(true, this.binding, true)
    }

    /**
     * A success message appears only for an OK response, but the reload with withStatus false runs
     * either way and takes the refreshStatus path in the ordinal-3 branch.
     */
    override fun onSettingsSaved(generalResponse: GeneralResponse) {
        this.generalResponse = generalResponse
        if (generalResponse.isOK()) {
            showMessageRes(R.string.enter_details_send)
        }
        setTitleRes(R.string.loading)
        updateFeatureStatus(false, binding, false)
    }

    override fun onLoyaltyOptionsLoaded(options: MutableList<Option>, subTitle: String?) {
        loyaltyOptions = options
        loyaltyAdapter?.submitOptions(options)
        binding.setSubtitleText(subTitle)
        // The badge is shown exactly when a subtitle is supplied.
        binding.setShowBadge(subTitle != null)
    }

    /**
     * Activation confirmation for a single option; the message always includes the charge text,
     * because this path only activates.
     */
    override fun onOptionActivateClick(option: Option, position: Int) {
        AlertDialog.Builder(this.appActivity)
            .setTitle(R.string.new_bid_option_activate).setMessage(
                option.description + "\n" + option.getChargeText(
                    this.appActivity
                )
            )
            .setPositiveButton(android.R.string.ok) { dialog: DialogInterface?, which: Int ->
                this.presenter.activateOption(
                    this.account,
                    option,
                    position,
                    this.getString(R.string.addTx)
                )
            }
            .setNegativeButton(android.R.string.cancel) { dialog: DialogInterface?, which: Int ->
                dialog?.dismiss()
            }
            .create().show()
    }

    /**
     * Only MANAGE_UNITE_TALK and ROAMING react beyond storing the response. For ROAMING, an active
     * status (statusL 1) triggers a follow-up refreshStatus with that response and defers the
     * header update; an inactive status clears the options and updates the header.
     */
    override fun onStatusLoaded(generalResponse: GeneralResponse) {
        this.generalResponse = generalResponse
        if (this.feature === OptionFeature.MANAGE_UNITE_TALK) {
            hideProgress()
        } else {
            if (this.feature !== OptionFeature.ROAMING) {
                return
            }
            if (generalResponse.statusL == 1) {
                this.presenter.refreshStatus(this.account, generalResponse, false)
                return
            }
            hideProgress()
            this.options = null
            this.optionsAdapter?.submitOptions(emptyList())
        }
        this.updateOptionFromResponse(generalResponse)
    }

    /**
     * Handled the same as onOptionAdded: show the payment subtitle and reload with user true,
     * which sends false.
     */
    override fun onListOptionAdded(option: Option, position: Int) {
        setTitleRes(R.string.on_payment_subtitle)
        updateFeatureStatus(true, binding, false)
    }

    override fun onOptionAdded(option: Option, position: Int) {
        setTitleRes(R.string.on_payment_subtitle)
        updateFeatureStatus(true, binding, false)
    }

    /**
     * Same confirmation as onOptionActivateClick, but for list options through activateListOption.
     */
    override fun onListOptionActivateClick(option: Option, position: Int) {
        AlertDialog.Builder(this.appActivity)
            .setTitle(
                R.string.new_bid_option_activate
            ).setMessage(option.description + "\n" + option.getChargeText(this.appActivity))
            .setPositiveButton(android.R.string.ok) { dialog: DialogInterface?, which: Int ->
                this.presenter.activateListOption(
                    this.account,
                    option,
                    position,
                    this.getString(R.string.addTx)
                )
            }
            .setNegativeButton(android.R.string.cancel) { dialog: DialogInterface?, which: Int ->
                dialog?.dismiss()
            }
            .create().show()
    }

    /**
     * An empty result still replaces the cached devices and clears the list, in addition to the
     * no-devices message.
     */
    override fun onDevicesLoaded(devices: MutableList<MultiscreenDevice>) {
        if (devices.isEmpty()) {
            showMessageRes(R.string.no_devices)
        }
        this.devices = devices
        multiscreenAdapter?.submitList(devices?.toMutableList<Any>())
    }

    /**
     * The device name is the dialog message; on OK the title switches to the disconnecting text
     * before the delete request goes out.
     */
    override fun onDeleteDeviceClick(device: MultiscreenDevice) {
        AlertDialog.Builder(appActivity)
            .setTitle(R.string.delete_device_title).setMessage(device.name)
            .setPositiveButton(android.R.string.ok) { dialog: DialogInterface?, which: Int ->
                dialog?.dismiss()
                setTitleRes(R.string.disconnecting)
                presenter.deleteDevice(device)
            }
            .setNegativeButton(android.R.string.cancel) { dialog: DialogInterface?, which: Int -> dialog?.dismiss() }
            .create().show()
    }

    override fun onDeviceDeleted() {
        presenter.toggleRoamingOption(account, true)
    }

    override fun onOptionActivated(generalResponse: GeneralResponse) {
        this.generalResponse = generalResponse
        val option = selectedOption
        if (option != null) {
            option.activate()
            optionHolder?.bindInvoiceOption(option)
        }
        updateFeatureStatus(false, binding, true)
    }

    /**
     * A zero service count shows a message instead of the dialog; with no account nothing happens,
     * and with no host activity the dialog is built but not shown.
     */
    override fun showTransferDialog(service: String?, countServ: Int) {
        if (countServ == 0) {
            showMessage(getString(R.string.need_for_payment_service))
            return
        }
        account?.let {
            val bd = DataPlanDialog.newInstance(it, service)
            applyStyleArguments(bd)
            activity?.let { host ->
                bd.show(host.supportFragmentManager, "Transfer GB Dialog")
            }
        }
    }

    /**
     * The presenter gets the progress flag before the credential is stored; the header code is
     * shown only for MANAGE_MULTISCREEN, and the header is then rebuilt with first set to false.
     */
    override fun onCredentialLoaded(credential: MultiscreenCredential, showProgress: Boolean) {
        presenter.setCredentialLoading(account, showProgress)
        this.multiscreenCredential = credential
        if (feature === OptionFeature.MANAGE_MULTISCREEN) {
            binding.balanceText.visibility = View.VISIBLE
            binding.setCode(credential.retrieveHeaderText())
        }
        setupOptionSection(binding, false, credential)
    }

    override fun onCamaradInfoLoaded(camaradInfo: CamaradInfo) {
        hideProgress()
        this.camaradInfo = camaradInfo
        friendsAdapter?.bindCamaradInfo(camaradInfo)
    }

    /**
     * Closes the input dialog and asks for confirmation with a price text; on OK it hides the
     * keyboard and sends the transfer request.
     */
    override fun onTransferRequested(
        camaradInfo: CamaradInfo?,
        selectedCamaradNumber: CamaradNumber?,
        msisdn: String?,
        dialog: EditTextDialog?
    ) {
        dialog?.dismiss()
        AlertDialog.Builder(appActivity)
            .setTitle(R.string.transfer_from_camarad)
            .setMessage(CamaradNumber.getPriceText(selectedCamaradNumber, appActivity, camaradInfo))
            .setPositiveButton(android.R.string.ok) { smsDialog, _ ->
                smsDialog?.dismiss()
                KeyboardUtils.hideKeyboard(binding.root)
                val accountId = ListUtils.idOrDefault(account?.accountId)
                // With no selected number, both keys fall back to -1.
                val ffKey = selectedCamaradNumber?.asId ?: -1L
                val ffAliasKey = selectedCamaradNumber?.ffId ?: -1L
                presenter.transferData(accountId, ffKey, ffAliasKey, msisdn)
            }
            .setNegativeButton(android.R.string.cancel) { dialogInterface, _ ->
                dialogInterface?.dismiss()
            }.create().show()
    }

    /**
     * Passes a dismissed tutorial hint to the next target: for INVOICE_SETTINGS the header option
     * holder, otherwise the row after the first visible one. If there is no such target, it shows
     * the end-of-tutorial toast.
     */
    override fun onDismissed() {
        if (feature === OptionFeature.INVOICE_SETTINGS) {
            if (optionHolder != null) {
                optionHolder!!.onDismissed()
                return
            }
        } else {
            val layoutManager = binding.itemList.layoutManager as? LinearLayoutManager
            // Example: first visible row 3 tries row 4. With an empty list the layout manager
            // reports -1, so row 0 is tried, no view is found, and the toast appears.
            val firstVisibleItemPosition = ListUtils.orZero(layoutManager?.findFirstVisibleItemPosition())
            val nextPosition = firstVisibleItemPosition + 1
            if (nextPosition >= 0) {
                val nextView = layoutManager?.findViewByPosition(nextPosition)
                if (nextView != null) {
                    val holder = binding.itemList.getChildViewHolder(nextView)
                    if (holder is TutorialHelper.TutorialCallback) {
                        holder.onDismissed()
                        return
                    }
                }
            }
        }
        Toast.makeText(appActivity, R.string.no_more_tutorial, Toast.LENGTH_LONG).show()
    }

    /**
     * Order matters: the header is reset and rebuilt first, adapters must exist before
     * bindAdapters attaches them, and on a first or forced setup a fresh status request runs
     * instead of reusing cached state.
     */
    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        first: Boolean,
        binding: AccountDetailBase
    ) {
        binding.setLabelText(getString(this.titleRes))
        binding.setAccount(this.account)
        binding.setShowDetails(false)
        binding.setClickHandler(this)
        binding.setPresenter(this)
        setupTitle()
        setupSwipeRefresh(binding.refreshLayout)
        setupRecyclerView(binding.itemList, LinearLayoutManager(appActivity), false)
        setupRecyclerView(binding.historyList, LinearLayoutManager(appActivity), false)
        // onDestroyView cleared the header, so the old panel reference no longer points at an
        // attached view and must be dropped.
        remindPanel = null
        setupOptionSection(binding, first, null)
        if (first || isNeedRefresh()) {
            setupAdapters()
            updateFeatureStatus(false, binding, true)
        } else {
            refreshOrUpdate()
        }
        bindAdapters(binding)
        updateLogoVisibility()
        binding.logoImage.setOnClickListener(this)
        binding.logoImage.setImageResource(avatarIconRes)
    }

    /**
     * For features with a header option, redraw from the cached response when there is one;
     * otherwise ask the host to refresh, logging any exception instead of letting it propagate.
     */
    private fun refreshOrUpdate() {
        when (feature) {
            OptionFeature.ROAMING, OptionFeature.MANAGE_UNITE_TALK, OptionFeature.INVOICE_SETTINGS -> {
                val response = generalResponse
                if (response != null) {
                    updateOptionFromResponse(response)
                } else {
                    runCatching {
                        authHost.refresh()
                    }.onFailure { Timber.tag("Util").d(it) }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Also stops the swipe-refresh spinner, which the base progress handling does not touch here.
     */
    override fun hideProgress() {
        super.hideProgress()
        binding.refreshLayout.isRefreshing = false
    }

    override fun getTutorialActivity(): Activity {
        return appActivity
    }

    /**
     * Without an account the primary color is used; otherwise the color follows the account's
     * service type.
     */
    override fun getThemeColor(): Int {
        return ContextCompat.getColor(
            appActivity,
            if (account == null) R.color.colorPrimary else ServiceTypeHelper.parseTypeColor(
                ConnectionTypes.fromValue(
                    account?.serviceType
                )
            )
        )
    }

    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun getPresenterClass(): Class<out OptionsPresenter> {
        return presenterClass
    }

    override fun isRetainInstance(): Boolean {
        return retainInstance
    }

    /**
     * Header text per feature. MANAGE_MULTISCREEN uses the credential's header text, and before
     * any credential is loaded the null is converted to the string "null". ADD_OPTIONS_FEATURES
     * shows modem packages for INTERNET accounts, and unlisted features return an empty string.
     */
    override fun getText(): String {
        val displayResId: Int
        when (feature) {
            OptionFeature.MANAGE_MULTISCREEN -> return multiscreenCredential?.retrieveHeaderText().toString()
            OptionFeature.MULTISCREEN_DEVICES -> displayResId = R.string.multiscreen_settings
            OptionFeature.INVOICE_SETTINGS -> displayResId = R.string.invoice_header
            OptionFeature.ROAMING -> displayResId = R.string.roaming_list_for_active
            OptionFeature.MANAGE_UNITE_TALK -> displayResId = R.string.utalk_manage
            OptionFeature.ADD_OPTIONS_FEATURES -> displayResId =
                if (account?.let { ConnectionTypes.fromValue(it.serviceType) } === ConnectionType.INTERNET) R.string.modem_packages else R.string.options
            else -> return ""
        }
        return getString(displayResId)
    }

    override fun onInvoiceFileClick(item: InvoiceFile) {
        val df = InvoiceFileDialog.newInstance(item, account)
        applyStyleArguments(df)
        // Any throwable from showing the dialog is logged rather than crashing the screen.
        try {
            df.show(childFragmentManager, "Payment Dialog")
        } catch (e: Throwable) {
            Timber.tag("Util").d(e)
        }
    }

    /**
     * Header text is shown only for ROAMING, ADD_OPTIONS_FEATURES, MULTISCREEN_DEVICES and
     * MANAGE_UNITE_TALK.
     */
    override fun getTextVisibility(): Int {
        return if (feature === OptionFeature.ROAMING
            || feature === OptionFeature.ADD_OPTIONS_FEATURES
            || feature === OptionFeature.MULTISCREEN_DEVICES
            || feature === OptionFeature.MANAGE_UNITE_TALK
        )
            View.VISIBLE
        else
            View.GONE
    }

    /**
     * Read from the "toolbar_color" argument, defaulting to black; requireArguments throws if the
     * fragment has no arguments, which newInstance always supplies.
     */
    override fun getToolbarColor(): Int {
        return requireArguments().getInt(
            "toolbar_color",
            ContextCompat.getColor(appActivity, R.color.black)
        )
    }

    override fun getTextColor(): Int {
        return ContextCompat.getColor(appActivity, R.color.rusticRed)
    }

    override fun getNavigationBarColor(): Int {
        return requireArguments().getInt(
            "nav_bar_color",
            ContextCompat.getColor(appActivity, R.color.blue)
        )
    }

    /**
     * Routes header clicks. The credentials button opens roaming rates for ROAMING and loyalty
     * history for LOYALTY_POINTS, and does nothing for other features.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.logo_image -> openAppOnPlayStore(getTutorialActivity())
            R.id.back_to -> appActivity.onBackPressed()
            R.id.credentials_action_button -> if (feature === OptionFeature.ROAMING) {
                val il = RoamingRatesFragment.newInstance()
                applyStyleArguments(il)
                authHost.showFragment(
                    il,
                    true
                )
            } else if (feature === OptionFeature.LOYALTY_POINTS) {
                SecondActivity.startWithType(
                    appActivity,
                    ScreenType.LP_HISTORY,
                    account,
                    authHost.account
                )
            }
            // Works only when the multiscreen credential view exists. Revealing the password
            // switches the field to plain text and copies it to the clipboard; hiding it restores
            // password input.
            R.id.toggle_password -> multiscreenBinding?.let {
                val toggleButton = v as CheckableImageButton
                toggleButton.toggle()
                if (toggleButton.isChecked) {
                    it.subtitleView.inputType = InputType.TYPE_CLASS_TEXT
                    val charSequence = it.subtitleView.text
                    val text = toggleButton.context
                        .getSystemService(Context.CLIPBOARD_SERVICE)
                    (text as ClipboardManager).setPrimaryClip(
                        ClipData.newPlainText("text", charSequence)
                    )
                    Toast.makeText(toggleButton.context, R.string.copied, Toast.LENGTH_LONG)
                        .show()
                } else {
                    it.subtitleView.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                }
            }
        }
    }

    /**
     * Header children are removed before the base teardown and the cached panel references are
     * cleared, so the next setupViews inflates fresh views instead of reusing detached ones. The
     * navigation bar goes back to blue.
     */
    override fun onDestroyView() {
        binding.headerLayout.removeAllViews()
        super.onDestroyView()
        AppActionHelper.setNavigationBarColor(
            appActivity,
            ContextCompat.getColor(appActivity, R.color.blue)
        )
        credentialPanel = null
        multiscreenBinding = null
    }

    /**
     * Each time the screen resumes in MANAGE_MULTISCREEN mode, the presenter's toggleServiceOption
     * is called with false.
     */
    override fun onResume() {
        super.onResume()
        if (feature === OptionFeature.MANAGE_MULTISCREEN) {
            presenter.toggleServiceOption(account, false)
        }
    }

    /**
     * No tutorial target views are exposed by this screen.
     */
    override fun findTargetView(type: ViewType): View? {
        return null
    }

    companion object {
        /**
         * The account and feature are stored both in the arguments and in the fields; the getters
         * prefer the argument for feature and the field for account, so both sources stay
         * consistent after recreation.
         */
        fun newInstance(type: OptionFeature, account: MtcAccount?): AccountOptionsFragment {
            val bd = Bundle()
            bd.putParcelable("account", account)
            bd.putSerializable("feature", type)
            return AccountOptionsFragment().apply {
                arguments = bd
                this.account = account
                feature = type
            }
        }
    }
}
