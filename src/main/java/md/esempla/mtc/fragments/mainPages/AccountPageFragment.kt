/*
 * Shows one account's main page: its theme and colors come from the account's service type, and it
 * holds a header, a balance list, and either a units grid or an IPTV units panel. setupViews
 * prepares the views and adapters and, while needsReload is set, asks AccountPresenter to load the
 * account. The presenter answers through the UnitsView callbacks, which store the results in
 * fields so that a recreated view can show them again without a new request. Clicks open
 * SecondActivity screens or dialogs, or start presenter loads whose results come back through
 * showGift, showEsim and showOneNumber. Expanding the options or links rows makes the fragment a
 * LayoutTransition listener, and onDestroyView removes it again.
 */
package md.esempla.mtc.fragments.mainPages

import app.accounts.ui.KeyValueAdapter
import app.accounts.ui.UnitsAdapter
import android.accounts.Account
import android.animation.LayoutTransition
import android.app.Activity
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import app.binding.MainScreenBinding
import images.LanguageContext
import images.ListUtils
import javax.inject.Inject
import kotlinx.coroutines.delay
import md.esempla.mtc.R
import md.esempla.mtc.activities.BaseActivity
import md.esempla.mtc.activities.MainActivity
import md.esempla.mtc.activities.SecondActivity
import md.esempla.mtc.api.model.account.AccountInfo
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.api.model.options.EsimResponse
import md.esempla.mtc.api.model.options.OneNumberResponse
import md.esempla.mtc.api.model.promo.Gift
import md.esempla.mtc.api.model.Match
import md.esempla.mtc.api.model.units.UnitsParcel
import md.esempla.mtc.api.model.units.IptvUnits
import md.esempla.mtc.api.model.units.KeyValue
import md.esempla.mtc.fragments.mainPages.presenters.AccountPresenter
import md.esempla.mtc.fragments.quiz.QuizActivity
import md.esempla.mtc.util.AppDialogs
import md.esempla.mtc.view.AccountFeatureBinder
import md.esempla.mtc.view.EditTextDialog
import md.esempla.mtc.view.PromoBannerCarousel
import md.esempla.mtc.view.TutorialHelper
import app.model.types.ConnectionTypes
import app.model.types.OptionFeature
import app.model.types.ScreenType
import app.model.types.SequenceStep
import app.model.types.ViewType
import views.UnitsView

/**
 * Acts as the view for AccountPresenter, the click handler for every bound control, the tutorial
 * callback and the layout transition listener for the expandable rows.
 */
class AccountPageFragment : BasePresenterFragment<BaseActivity, UnitsView, AccountPresenter, MainScreenBinding>(),
    UnitsView, View.OnClickListener, TutorialHelper.TutorialCallback, LayoutTransition.TransitionListener {

    @Inject
    internal lateinit var styleResolver: LanguageContext

    /**
     * Passed to AppDialogs.showRateDialogIfDue after each successful account load.
     */
    @Inject
    internal lateinit var preferences: SharedPreferences

    /**
     * Drives the tutorial: showIfNotShown runs after a non-empty units list arrives, and
     * showSequence runs again after each dismissal.
     */
    @Inject
    internal lateinit var tapManager: TutorialHelper

    /**
     * Created in setupViews, either on the first pass or whenever it is still null, and then
     * attached to gridView.
     */
    private var unitsAdapter: UnitsAdapter? = null
    /**
     * Attached to listView and filled from balanceList.
     */
    private var balanceAdapter: KeyValueAdapter? = null
    /**
     * Stopped and released in onDestroyView.
     */
    private var overlayManager: PromoBannerCarousel? = null

    // Setting a different account forces the next bindView to reload its data
    var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
        set(value) {
            // Only an account that differs by equals sets needsReload, so assigning the same
            // account again keeps the cached data. The getter falls back to the "account" argument
            // when the field is null.
            if (field != value) {
                needsReload = true
                field = value
            }
        }
    /**
     * The cached results below outlive the view, so setupViews can show them again after the view
     * is recreated.
     */
    private var accountInfo: AccountInfo? = null
    private var iptvUnits: IptvUnits? = null
    private var balanceList: List<KeyValue>? = null
    /**
     * Either the last non-empty list from onAccountLoaded or null.
     */
    private var unitsList: List<*>? = null

    /**
     * Starts true so that the first setupViews triggers a load, and setupViews clears it before
     * issuing the request.
     */
    private var needsReload = true

    override fun getPresenterClass(): Class<AccountPresenter> = AccountPresenter::class.java
    val usesBinding: Boolean = true
    override fun getLayoutResId(): Int = R.layout.fragment_main

    /**
     * Falls back to AppTheme_MobilThem when the account or its serviceType is null, for example
     * before arguments are available.
     */
    override fun getThemeResId(): Int {
            return account?.serviceType?.let {
                ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(it))
            } ?: R.style.AppTheme_MobilThem
    }

    /**
     * The navigation bar and the toolbar use the same service-type color mapping; a null
     * serviceType is passed straight to ConnectionTypes.fromValue.
     */
    override fun getNavigationBarColor(): Int = ContextCompat.getColor(
            getAppActivity(),
            ServiceTypeHelper.parseTypeColor(ConnectionTypes.fromValue(account?.serviceType))
        )

    override fun getToolbarColor(): Int = ContextCompat.getColor(
            getAppActivity(),
            ServiceTypeHelper.parseTypeColor(ConnectionTypes.fromValue(account?.serviceType))
        )

    /**
     * Result for non-IPTV accounts: it hides the IPTV panel, stops the swipe spinner and fills the
     * header and balance list. The units grid stays visible only when newList has items.
     */
    override fun onAccountLoaded(info: AccountInfo, newList: List<*>) {
        this.accountInfo = info
        getBinding().gridView.visibility = View.VISIBLE
        getBinding().accountUnit.root.visibility = View.GONE
        getBinding().refreshLayout.isRefreshing = false
        showAccountInfo(info)

        if (newList.isNotEmpty()) {
            getBinding().gridView.visibility = View.VISIBLE
            unitsList = newList
            // The cast is unchecked, so the presenter must deliver UnitsParcel items here.
            unitsAdapter?.submitList(newList as List<UnitsParcel>)
            // The tutorial is only offered when grid cards exist for it to point at.
            tapManager.showIfNotShown(this, SequenceStep.SEQUENCE_ACCOUNT)
        } else {
            getBinding().gridView.visibility = View.GONE
        }
        // Each successful load schedules one more delayed update check.
        scheduleDelayedUpdate()
        AppDialogs.showRateDialogIfDue(getAppActivity(), preferences)
    }

    /**
     * UnitsView entry point that routes to onAccountLoaded.
     */
    override fun showUnitsList(info: AccountInfo, list: List<*>) {
        onAccountLoaded(info, list)
    }

    override fun showUnits(info: AccountInfo, units: IptvUnits) {
        onAccountAndUnitsLoaded(info, units)
    }

    override fun showAccount(info: AccountInfo) {
        refreshAccount(info)
    }

    override fun update() {
        refreshData()
    }

    /**
     * IPTV variant of onAccountLoaded: the grid is hidden and the accountUnit panel is shown
     * instead.
     */
    override fun onAccountAndUnitsLoaded(info: AccountInfo, units: IptvUnits) {
        this.accountInfo = info
        this.iptvUnits = units
        getBinding().gridView.visibility = View.GONE
        getBinding().accountUnit.root.visibility = View.VISIBLE
        getBinding().refreshLayout.isRefreshing = false
        showAccountInfo(info)
        showIptvUnits(units)
        scheduleDelayedUpdate()
        AppDialogs.showRateDialogIfDue(getAppActivity(), preferences)
    }

    /**
     * Caches filteredBalance in balanceList so that setupViews can resubmit it after view
     * recreation.
     */
    private fun showAccountInfo(accountInfo: AccountInfo) {
        val packageInfo = accountInfo.packageInfo

        getBinding().setPackageInfo(packageInfo)

        val balanceList = accountInfo.filteredBalance
        this.balanceList = balanceList
        balanceAdapter?.submitNonEmpty(balanceList)
        getBinding().panelLayout.visibility = View.VISIBLE
    }

    private fun showIptvUnits(units: IptvUnits) {
        getBinding().accountUnit.root.visibility = View.VISIBLE
        getBinding().gridView.visibility = View.GONE
        // The subtitle is set to a single space.
        getBinding().setSubtitle(" ")
        getBinding().setUnits(units)
    }


    /**
     * launchWhenCreated runs the block only while the lifecycle is at least CREATED, so the 5000
     * ms wait pauses while the fragment is below that state.
     */
    private fun scheduleDelayedUpdate() {
        lifecycleScope.launchWhenCreated {
            delay(5000L)
            AppDialogs.checkForAppUpdate(getAppActivity() as MainActivity)
        }
    }

    /**
     * executePendingBindings makes the header and package info apply at once instead of on the
     * next frame.
     */
    override fun refreshAccount(info: AccountInfo) {
        getBinding().headerView.setItem(info.provideStatusKey(getAppActivity()))
        getBinding().setPackageInfo(info.packageInfo)
        getBinding().executePendingBindings()
    }

    /**
     * Clears the previous account's lists and texts and hides the grid, panel and rowOne, so that
     * stale data is not visible while a new load runs.
     */
    private fun resetViews() {
        unitsAdapter?.submitList(null)
        balanceAdapter?.submitList(null)
        getBinding().detailText.text = ""
        getBinding().subtitleView.text = ""
        getBinding().gridView.visibility = View.GONE
        getBinding().panelLayout.visibility = View.GONE
        getBinding().rowOne.visibility = View.GONE
    }

    /**
     * Refresh path, used by update() and possibly by swipe-to-refresh, which calls loadAccountInfo
     * with false and 0. The initial load in setupViews passes true and R.string.unknown instead.
     */
    override fun refreshData() {
        val account = this.account
        if (account != null) {
            presenter.loadAccountInfo(account, false, 0)
        } else {
            showMessageRes(R.string.account_not_found)
        }
    }

    override fun provideActivity(): Activity = getAppActivity()

    /**
     * The order matters: bind the static state, create the adapters or decide between dropping and
     * restoring the cache, make sure the adapters exist, resubmit the cached lists, and only then
     * start a reload if one is flagged.
     */
    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        first: Boolean,
        binding: MainScreenBinding
    ) {
        binding.setSelected(false)
        binding.isLoading = false
        binding.setClickListener(this)
        setupSwipeRefresh(binding.refreshLayout)
        binding.setAccount(account)
        // Expanded only when enableUpdateAccountName equals 1; a null account counts as collapsed.
        binding.setExpanded(account?.enableUpdateAccountName == 1)
        updateBadgeButton()
        updateStatusIcon(account)
        account?.let {
            AccountFeatureBinder.bindFeatureVisibility(binding, it)
        }
        bindServiceType()
        setupRecyclerView(binding.gridView, LinearLayoutManager(getAppActivity()), false)
        setupRecyclerView(binding.listView, LinearLayoutManager(getAppActivity()), false)

        // On the first pass there is no cache, so only the adapters are created.
        if (first) {
            val adapter = UnitsAdapter(this)
            adapter.currentPosition = navigationBarColor
            unitsAdapter = adapter
            balanceAdapter = KeyValueAdapter(this)
        } else {
            // An external refresh request drops the cached info and forces the reload block below.
            if (isNeedRefresh()) {
                setNeedRefresh(false)
                needsReload = true
                accountInfo = null
            } else {
                // Otherwise the saved state and the cached results are shown again without a
                // network call.
                restoreState(savedInstanceState)
                accountInfo?.let { showAccountInfo(it) }
                iptvUnits?.let { showIptvUnits(it) }
            }
        }

        if (unitsAdapter == null) {
            UnitsAdapter(this).currentPosition = navigationBarColor
            val itemAdapter = UnitsAdapter(this)
            itemAdapter.currentPosition = navigationBarColor
            unitsAdapter = itemAdapter
        }
        if (balanceAdapter == null) {
            balanceAdapter = KeyValueAdapter(this)
        }
        // On first creation both caches are null, so the adapters receive empty content until the
        // presenter responds.
        unitsAdapter?.submitList(unitsList as List<UnitsParcel>?)
        balanceAdapter?.submitNonEmpty(ListUtils.copyOf(balanceList))
        binding.gridView.adapter = unitsAdapter
        binding.listView.adapter = balanceAdapter
        accountInfo?.let { refreshAccount(it) }

        // needsReload is cleared before the request, so a later setupViews does not load twice.
        // With a null account nothing is loaded and the flag stays cleared.
        if (needsReload) {
            needsReload = false
            resetViews()
            account?.let {
                presenter.loadAccountInfo(it, true, R.string.unknown)
            }
        }
        binding.executePendingBindings()
    }

    override fun getTutorialActivity(): Activity = getAppActivity()

    /**
     * Maps each tutorial target type to the view it highlights; any other type yields null.
     */
    override fun findTargetView(type: ViewType): View? {
        return when (type) {
            ViewType.TYPE_CURRENT -> getBinding().divider
            ViewType.TYPE_PACKAGE_NAME -> getBinding().separator
            ViewType.TYPE_PAY_BUTTON -> getBinding().secondaryButton
            ViewType.TYPE_OTHER_POS -> getBinding().dividerLine
            else -> null
        }
    }



    /**
     * When one tutorial step is dismissed, the account sequence continues with the next step.
     */
    override fun onDismissed() {
        tapManager.showSequence(this, SequenceStep.SEQUENCE_ACCOUNT)
    }

    /**
     * Shows a different icon depending on whether this account is the default for
     * authHost.account.
     */
    private fun updateStatusIcon(account: MtcAccount?) {
        if (presenter.isDefaultAccount(account, authHost.account)) {
            getBinding().logoImage.setImageResource(R.drawable.ic_mark_link)
        } else {
            getBinding().logoImage.setImageResource(R.drawable.ic_linked)
        }
    }

    /**
     * Dispatches every click, since setupViews registers this fragment as the binding's click
     * listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.accountName, R.id.changeButton, R.id.accountIcon -> {
                // Without a loaded client the account chooser is not shown and the click is
                // ignored.
                val client = presenter.client ?: return
                AccountListDialog.newInstance(client).show(
                    childFragmentManager, "Account Choose"
                )
            }

            R.id.titleText -> {
                SecondActivity.startWithType(
                    getAppActivity(),
                    ScreenType.CHALLENGE,
                    account, authHost.account
                )
            }

            R.id.currentInfo -> {
                account?.let {
                    SecondActivity.startWithType(
                        getAppActivity(),
                        ScreenType.CURRENT_INFO,
                        it,
                        authHost.account
                    )
                } ?: run { showMessageRes(R.string.account_not_found) }
            }

            // Saves the account as default and redraws the status icon; the confirmation message
            // appears without waiting for any result from the presenter.
            R.id.linkButton -> {
                account?.let {
                    linkAccount(it, authHost.account)
                    showMessageRes(R.string.account_linked_message)
                    updateStatusIcon(this.account)
                }
            }

            R.id.cardOne, R.id.cardTwo, R.id.cardThree, R.id.cardFour, R.id.cardFive,
            R.id.cardSix, R.id.cardSeven, R.id.cardEight, R.id.cardNine, R.id.cardTen,
            R.id.cardEleven, R.id.cardTwelve, R.id.cardThirteen, R.id.cardFourteen, R.id.cardFifteen,
            R.id.cardSixteen, R.id.cardSeventeen, R.id.cardEighteen, R.id.cardNineteen, R.id.cardTwenty,
            R.id.cardTwentyOne -> {
                // Each card carries its OptionFeature in the view tag. A missing or different tag
                // gives null, which openAction sends to its else branch.
                val type = v.tag as? OptionFeature
                openAction(account, type)
            }

            R.id.drawerButton -> (authHost as BaseActivity).closeDrawer()

            R.id.unitsButton, R.id.changeUnits, R.id.toRegButton -> openUnitsDetails()

            // isLoading serves here as the expanded flag of the options row. The listener is
            // registered so that endTransition can scroll once the row has animated.
            R.id.optionsButton, R.id.optionsSelect -> {
                val isLoading: Boolean = getBinding().isLoading
                getBinding().isLoading = !isLoading
                val parentLayout = getBinding().rowTwo.parent
                if (parentLayout is ConstraintLayout) {
                    parentLayout.layoutTransition?.addTransitionListener(this)
                }
            }

            R.id.nameButton -> {
                account?.let {
                    // The name is capped at 25 characters, and the new text goes to the presenter
                    // together with the current account.
                    EditTextDialog.Builder()
                        .setText(it.saName)
                        .setTitle(getString(R.string.edit_name_account))
                        .setMaxLength(25)
                        .setPositiveClick { _, text ->
                            presenter.changeSaName(text, it)
                        }.build().showDialog(childFragmentManager)
                }
            }


            R.id.changeAccountButton -> {
                AccountSelectDialog.newInstance(true, null).show(
                    childFragmentManager, "Account Change"
                )
            }

            // Same pattern as the options row, but with isSelected as the flag and rowOne's parent
            // as the container.
            R.id.linksButton, R.id.linksSelect -> {
                val isSelected = getBinding().isSelected
                getBinding().setSelected(!isSelected)
                val parentLayout = getBinding().rowOne.parent
                if (parentLayout is ConstraintLayout) {
                    parentLayout.layoutTransition?.addTransitionListener(this)
                }
            }

            R.id.payButton -> {
                account?.let {
                    presenter.showPaymentDialog(it)
                } ?: run { showMessageRes(R.string.account_not_found) }
            }

            // The presenter's result comes back through showGift.
            R.id.giftButton -> {
                account?.let {
                    presenter.loadScratchGift(it)
                }
            }
        }
    }

    /**
     * Public so that code outside the click handler can open the units details; a null account
     * shows the not-found message instead.
     */
    fun openUnitsDetails() {
        account?.let {
            SecondActivity.startWithType(
                getAppActivity(),
                ScreenType.UNITS_DETAILS, it,
                authHost.account
            )
        }
            ?: run { showMessageRes(R.string.account_not_found) }
    }

    fun onAccountAction() {
        account?.let { presenter.loadScratchGift(it) }
    }

    /**
     * Shown on the activity's fragment manager, not on childFragmentManager.
     */
    override fun showGiftDialog(gift: Gift, bitmap: Bitmap?) {
        GiftScratchDialog.create(account, gift, bitmap).show(
            getAppActivity().supportFragmentManager, "GiftDialog"
        )
    }

    /**
     * The eSIM payload goes in the first data slot, with null for the one-number slot.
     */
    override fun onEsimLoaded(esimResponse: EsimResponse) {
        SecondActivity.startWithData(
            getAppActivity(), esimResponse, null, account, authHost.account, ScreenType.ESIM
        )

    }

    override fun showGift(gift: Gift, image: Bitmap?) {
        showGiftDialog(gift, image)
    }

    override fun showEsim(response: EsimResponse) {
        onEsimLoaded(response)
    }

    override fun showOneNumber(response: OneNumberResponse) {
        onOneNumberLoaded(response)
    }

    /**
     * The one-number payload goes in the second data slot, with null for the eSIM slot.
     */
    override fun onOneNumberLoaded(oneNumberResponse: OneNumberResponse) {
        SecondActivity.startWithData(
            getAppActivity(), null, oneNumberResponse, account, authHost.account, ScreenType.ONE_NUMBER
        )
    }

    /**
     * The cast to List<Match> is unchecked; the pager opens at page 0 with an empty tag.
     */
    override fun showMenuDialog(list: List<*>) {
        MatchPagerDialog.create(
            0, list as List<Match>
        ).show(childFragmentManager, "")
    }

    /**
     * Screen launches pass account even when it is null, while presenter calls and dialogs are
     * skipped for a null account.
     */
    private fun openAction(
        account: MtcAccount?,
        type: OptionFeature?
    ) {
        when (type) {
            OptionFeature.PORT_NUMBER -> {
                SecondActivity.startWithType(
                    getAppActivity(),
                    ScreenType.PORT_FRIEND,
                    account,
                    authHost.account
                )
            }

            OptionFeature.ESIM -> {
                account?.let {
                    presenter.loadEsim(it)
                }
            }

            OptionFeature.LAST_TRANSACTIONS -> {
                SecondActivity.startWithType(
                    getAppActivity(),
                    ScreenType.TRANSACTIONS,
                    account,
                    authHost.account
                )
            }

            OptionFeature.REQUESTS -> {
                SecondActivity.startWithType(
                    getAppActivity(),
                    ScreenType.REQUESTS,
                    account,
                    authHost.account
                )
            }

            OptionFeature.ISSUES -> {
                SecondActivity.startWithType(
                    getAppActivity(),
                    ScreenType.ISSUES,
                    account,
                    authHost.account
                )
            }

            OptionFeature.DOCUMENTS -> {
                SecondActivity.startWithType(
                    getAppActivity(),
                    ScreenType.DOCUMENTS,
                    account,
                    authHost.account
                )
            }

            // The result of showPaymentDialogFromMain is not used here.
            OptionFeature.TRANSFER_BALANCE -> account?.let {
                presenter.showPaymentDialogFromMain(it)
            }

            // The dialog is only shown while the fragment is attached to an activity; style
            // arguments are applied to it first.
            OptionFeature.TRANSFER_GB -> account?.let {
                val dialog = DataPlanDialog.newInstance(it, null)
                applyStyleArguments(dialog)
                activity?.let { host ->
                    dialog.show(host.supportFragmentManager, "Transfer GB Dialog")
                }
            }

            OptionFeature.ONE_NUMBER -> account?.let {
                presenter.loadOneNumber(it)
            }

            // presenter.client is passed as it is and may be null.
            OptionFeature.TAKE_QUIZ -> QuizActivity.start(getAppActivity(), presenter.client)
            OptionFeature.UPGRADE_PACKAGE -> {
                SecondActivity.startWithType(
                    getAppActivity(),
                    ScreenType.PACKAGE_LIST,
                    account,
                    authHost.account
                )
            }

            OptionFeature.STATISTIC -> {
                SecondActivity.startWithType(
                    getAppActivity(),
                    ScreenType.STATISTIC,
                    account,
                    authHost.account
                )
            }

            // Loaded subscriptions are expected to return through showMenuDialog.
            OptionFeature.GUESS_SCORE -> presenter.loadSubscriptions()
            OptionFeature.INSTALLMENTS -> {
                SecondActivity.startWithType(
                    getAppActivity(),
                    ScreenType.INTSALLMENTS,
                    account,
                    authHost.account
                )
            }

            else -> {
                SecondActivity.startOptions(getAppActivity(), type, account, authHost.account)
            }
        }
    }

    /**
     * The title text, its color and the background icon all follow the account's service type.
     */
    private fun bindServiceType() {
        val icon = ServiceTypeHelper.parseTypeIcon(ConnectionTypes.fromValue(account?.serviceType))
        val color = ContextCompat.getColor(
            getAppActivity(), ServiceTypeHelper.parseTypeColor(ConnectionTypes.fromValue(account?.serviceType))
        )
        getBinding().setTitleText(getString(ServiceTypeHelper.parseTypeName(ConnectionTypes.fromValue(account?.serviceType))))
        getBinding().setTitleRes(color)
        getBinding().setBackgroundDrawable(AppCompatResources.getDrawable(getAppActivity(), icon))
    }

    override fun startTransition(
        transition: LayoutTransition,
        container: ViewGroup,
        view: View,
        transitionType: Int
    ) {
    }

    /**
     * Scrolls to the container's bottom only when a row was just expanded, and removes the
     * listener at that point. A collapse leaves the listener registered.
     */
    override fun endTransition(
        transition: LayoutTransition, container: ViewGroup,
        view: View, transitionType: Int
    ) {
        if (getBinding().isSelected || getBinding().isLoading) {
            getBinding().scrollView.smoothScrollTo(0, container.height)
            container.layoutTransition?.removeTransitionListener(this)
        }
    }

    fun linkAccount(account: MtcAccount?, appAccount: Account?) {
        presenter.saveDefaultAccount(account, appAccount)
    }

    /**
     * The gift badge takes priority over matches, and matches over quiz. With none of them enabled
     * the button is hidden and no icon is set.
     */
    private fun updateBadgeButton() {
        if (account?.enableGift == 1) {
            // Even with the gift flag on, the badge shows only when GiftPromoDialog.isAvailable is
            // true.
            getBinding().setVisible(GiftPromoDialog.isAvailable)
            getBinding().setIconDrawable(AppCompatResources.getDrawable(getAppActivity(), R.drawable.ic_taxic))
        } else {
            val drawable = if (account?.enableMatches == 1) {
                getBinding().setVisible(true)
                // mutate() gives this drawable its own state, so tinting it with toolbarColor does
                // not recolor other users of the same resource.
                AppCompatResources.getDrawable(getAppActivity(), R.drawable.match_svg)?.mutate()?.apply {
                    DrawableCompat.setTintList(this, ColorStateList.valueOf(toolbarColor))
                }
            } else if (account?.enableQuiz == 1) {
                getBinding().setVisible(true)
                AppCompatResources.getDrawable(getAppActivity(), R.drawable.quizz_svg)?.mutate()?.apply {
                    DrawableCompat.setTintList(this, ColorStateList.valueOf(toolbarColor))
                }
            } else {
                getBinding().setVisible(false)
                return
            }
            getBinding().setIconDrawable(drawable)
        }
    }

    /**
     * Resets the status bar to black, stops the carousel and detaches this fragment from both
     * rows' transitions, using the binding before super.onDestroyView runs.
     */
    override fun onDestroyView() {
        AppActionHelper.setStatusBarColor(getAppActivity(), ContextCompat.getColor(getAppActivity(), R.color.black))
        overlayManager?.stopAutoScroll()
        getBinding().rowOne.parent.let {
            if (it is ConstraintLayout) {
                it.layoutTransition?.removeTransitionListener(
                    this
                )
            }
        }
        getBinding().rowTwo.parent.let {
            if (it is ConstraintLayout) {
                it.layoutTransition?.removeTransitionListener(
                    this
                )
            }
        }
        overlayManager = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the account in the arguments so that the getter can recover it after the fragment
         * is recreated, and also sets the field directly.
         */
        fun newInstance(account: MtcAccount): AccountPageFragment {
            val fragment = AccountPageFragment()
            fragment.setArguments(Bundle().apply { putParcelable("account", account) })
            fragment.account = account
            return fragment
        }
    }
}
