package md.esempla.mtc.fragments.mainPages

import adapters.BalanceAdapter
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
import md.esempla.mtc.api.model.units.IptvUnits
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

class AccountPageFragment : BasePresenterFragment<BaseActivity, UnitsView, AccountPresenter, MainScreenBinding>(),
    UnitsView, View.OnClickListener, TutorialHelper.TutorialCallback, LayoutTransition.TransitionListener {

    @Inject
    internal lateinit var styleResolver: LanguageContext

    @Inject
    internal lateinit var preferences: SharedPreferences

    @Inject
    internal lateinit var tapManager: TutorialHelper

    private var unitsAdapter: UnitsAdapter? = null
    private var balanceAdapter: BalanceAdapter? = null
    private var overlayManager: PromoBannerCarousel? = null

    // Setting a different account forces the next bindView to reload its data
    var account: MtcAccount? = null
        set(value) {
            if (field != value) {
                needsReload = true
                field = value
            }
        }
    private var accountInfo: AccountInfo? = null
    private var iptvUnits: IptvUnits? = null
    private var balanceList: List<*>? = null
    private var unitsList: List<*>? = null

    private var needsReload = true

    override fun getPresenterClass(): Class<AccountPresenter> = AccountPresenter::class.java
    override val usesBinding: Boolean = true
    override val layoutResId: Int = R.layout.main_screen

    override val theme: Int
        get() {
            return account?.serviceType?.let {
                ServiceTypeHelper.parseTypeStyle(ConnectionTypes.from(it))
            } ?: R.style.AppTheme_MobilThem
        }

    override fun getRequestCode(): Int = ContextCompat.getColor(
            compatActivity,
            ServiceTypeHelper.parseTypeColor(ConnectionTypes.from(account?.serviceType))
        )

    override fun getStatusCode(): Int = ContextCompat.getColor(
            compatActivity,
            ServiceTypeHelper.parseTypeColor(ConnectionTypes.from(account?.serviceType))
        )

    override fun onAccountLoaded(info: AccountInfo, newList: List<*>) {
        this.accountInfo = info
        binding.unitsRecycle.visibility = View.VISIBLE
        binding.bottomBar.progress.visibility = View.GONE
        binding.swipe.isRefreshing = false
        showAccountInfo(info)

        if (newList.isNotEmpty()) {
            binding.unitsRecycle.visibility = View.VISIBLE
            unitsList = newList
            unitsAdapter?.submitList(newList)
            tapManager.showIfNotShown(this, SequenceStep.SEQUENCE_ACCOUNT)
        } else {
            binding.unitsRecycle.visibility = View.GONE
        }
        scheduleDelayedUpdate()
        AppDialogs.showRateDialogIfDue(compatActivity, preferences)
    }

    override fun onAccountAndUnitsLoaded(info: AccountInfo, units: IptvUnits) {
        this.accountInfo = info
        this.iptvUnits = units
        binding.unitsRecycle.visibility = View.GONE
        binding.bottomBar.progress.visibility = View.VISIBLE
        binding.swipe.isRefreshing = false
        showAccountInfo(info)
        showIptvUnits(units)
        scheduleDelayedUpdate()
        AppDialogs.showRateDialogIfDue(compatActivity, preferences)
    }

    private fun showAccountInfo(accountInfo: AccountInfo) {
        val packageInfo = accountInfo.packageInfo

        binding.packageInfo = packageInfo

        val balanceList = accountInfo.filteredBalance
        this.balanceList = balanceList
        balanceAdapter?.setItems(balanceList)
        binding.panelLayout.visibility = View.VISIBLE
    }

    private fun showIptvUnits(units: IptvUnits) {
        binding.bottomBar.progress.visibility = View.VISIBLE
        binding.unitsRecycle.visibility = View.GONE
        binding.subtitle = " "
        binding.units = units
    }


    private fun scheduleDelayedUpdate() {
        lifecycleScope.launchWhenCreated {
            delay(5000L)
            AppDialogs.checkForAppUpdate(compatActivity as MainActivity)
        }
    }

    override fun refreshAccount(info: AccountInfo) {
        binding.headerView.setStatusText(info.provideStatusKey(compatActivity))
        binding.packageInfo = info.packageInfo
        binding.executePendingBindings()
    }

    private fun resetViews() {
        unitsAdapter?.submitList(null)
        balanceAdapter?.submitList(null)
        binding.detailText.text = ""
        binding.subtitleView.text = ""
        binding.unitsRecycle.visibility = View.GONE
        binding.panelLayout.visibility = View.GONE
        binding.rowOne.visibility = View.GONE
    }

    override fun refreshData() {
        val account = this.account
        if (account != null) {
            presenter.loadAccountInfo(account, false, 0)
        } else {
            showMessageRes(R.string.account_not_found)
        }
    }

    override fun provideActivity(): Activity = compatActivity

    override fun bindView(
        view: View,
        savedInstanceState: Bundle?,
        first: Boolean,
        binding: MainScreenBinding
    ) {
        binding.isEnabled = false
        binding.isLoading = false
        binding.clickListener = this
        setupSwipeRefresh(binding.swipe)
        binding.account = account
        binding.isExpanded = account?.enableUpdateAccountName == 1
        updateBadgeButton()
        updateStatusIcon(account)
        account?.let {
            AccountFeatureBinder.bindFeatureVisibility(binding, it)
        }
        bindServiceType()
        setupRecyclerView(binding.unitsRecycle, LinearLayoutManager(compatActivity), false)
        setupRecyclerView(binding.balanceRecycle, LinearLayoutManager(compatActivity), false)

        if (first) {
            val adapter = UnitsAdapter(this)
            adapter.setCurrentPosition(requestCode)
            unitsAdapter = adapter
            balanceAdapter = BalanceAdapter(this)
        } else {
            if (needRefresh) {
                needRefresh = false
                needsReload = true
                accountInfo = null
            } else {
                restoreState(savedInstanceState)
                accountInfo?.let { showAccountInfo(it) }
                iptvUnits?.let { showIptvUnits(it) }
            }
        }

        if (unitsAdapter == null) {
            UnitsAdapter(this).setCurrentPosition(requestCode)
            val itemAdapter = UnitsAdapter(this)
            itemAdapter.setCurrentPosition(requestCode)
            unitsAdapter = itemAdapter
        }
        if (balanceAdapter == null) {
            balanceAdapter = BalanceAdapter(this)
        }
        unitsAdapter?.submitList(unitsList)
        balanceAdapter?.setItems(ListUtils.copyOf(balanceList))
        binding.unitsRecycle.adapter = unitsAdapter
        binding.balanceRecycle.adapter = balanceAdapter
        accountInfo?.let { refreshAccount(it) }

        if (needsReload) {
            needsReload = false
            resetViews()
            account?.let {
                presenter.loadAccountInfo(it, true, R.string.unknown)
            }
        }
        binding.executePendingBindings()
    }

    override fun findTargetView(type: ViewType): View? {
        return when (type) {
            ViewType.TYPE_CURRENT -> binding.divider
            ViewType.TYPE_PACKAGE_NAME -> binding.separator
            ViewType.TYPE_PAY_BUTTON -> binding.secondaryButton
            ViewType.TYPE_OTHER_POS -> binding.dividerLine
            else -> null
        }
    }



    override fun onDismissed() {
        tapManager.showSequence(this, SequenceStep.SEQUENCE_ACCOUNT)
    }

    private fun updateStatusIcon(account: MtcAccount?) {
        if (presenter.isDefaultAccount(account, baseActivity.appAccount)) {
            binding.logoImage.setImageResource(R.drawable.ic_mark_link)
        } else {
            binding.logoImage.setImageResource(R.drawable.ic_linked)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.accountName, R.id.changeButton, R.id.accountIcon -> {
                val client = presenter.client ?: return
                AccountListDialog.create(client).show(
                    childFragmentManager, "Account Choose"
                )
            }

            R.id.titleText -> {
                SecondActivity.open(
                    compatActivity,
                    ScreenType.CHALLENGE,
                    account, baseActivity.appAccount
                )
            }

            2131362070 -> {
                account?.let {
                    SecondActivity.open(
                        compatActivity,
                        ScreenType.CURRENT_INFO,
                        it,
                        baseActivity.appAccount
                    )
                } ?: run { showMessageRes(R.string.account_not_found) }
            }

            R.id.linkButton -> {
                account?.let {
                    linkAccount(it, baseActivity.appAccount)
                    showMessageRes(R.string.account_linked_message)
                    updateStatusIcon(this.account)
                }
            }

            2131362125, 2131362140, 2131362207, 2131362223, 2131362294,
            2131362301, 2131362306, 2131362358, 2131362450, 2131362496,
            2131362604, 2131362659, 2131362672, 2131362688, 2131362805,
            2131362846, 2131362922, 2131362923, 2131362924, 2131362949,
            2131362957 -> {
                val type = v.tag as? OptionFeature
                openAction(account, type)
            }

            R.id.drawerButton -> baseActivity.closeDrawer()

            R.id.unitsButton, R.id.changeUnits, R.id.toRegButton -> openUnitsDetails()

            2131362508, 2131362509 -> {
                val isLoading: Boolean = binding.isLoading
                binding.isLoading = !isLoading
                val parentLayout = binding.rowTwo.parent
                if (parentLayout is ConstraintLayout) {
                    parentLayout.layoutTransition?.addTransitionListener(this)
                }
            }

            R.id.nameButton -> {
                account?.let {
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
                AccountSelectDialog.create(true, null).show(
                    childFragmentManager, "Account Change"
                )
            }

            R.id.linksButton, R.id.linksSelect -> {
                val isEnabled = binding.isEnabled
                binding.isEnabled = !isEnabled
                val parentLayout = binding.rowOne.parent
                if (parentLayout is ConstraintLayout) {
                    parentLayout.layoutTransition?.addTransitionListener(this)
                }
            }

            2131362541 -> {
                account?.let {
                    presenter.showPaymentDialog(it)
                } ?: run { showMessageRes(R.string.account_not_found) }
            }

            2131362230 -> {
                account?.let {
                    presenter.loadScratchGift(it)
                }
            }
        }
    }

    fun openUnitsDetails() {
        account?.let {
            SecondActivity.open(
                compatActivity,
                ScreenType.UNITS_DETAILS, it,
                baseActivity.appAccount
            )
        }
            ?: run { showMessageRes(R.string.account_not_found) }
    }

    fun onAccountAction() {
        account?.let { presenter.loadScratchGift(it) }
    }

    override fun showGiftDialog(gift: Gift, bitmap: Bitmap?) {
        GiftScratchDialog.create(account, gift, bitmap).show(
            compatActivity.supportFragmentManager, "GiftDialog"
        )
    }

    override fun onEsimLoaded(esimResponse: EsimResponse) {
        SecondActivity.openWithResponse(
            compatActivity, esimResponse, null, account, baseActivity.appAccount, ScreenType.ESIM
        )

    }

    override fun onOneNumberLoaded(oneNumberResponse: OneNumberResponse) {
        SecondActivity.openWithResponse(
            compatActivity, null, oneNumberResponse, account, baseActivity.appAccount, ScreenType.ONE_NUMBER
        )
    }

    override fun showMenuDialog(list: List<*>) {
        MatchPagerDialog.create(
            0, list
        ).show(childFragmentManager, "")
    }

    private fun openAction(
        account: MtcAccount?,
        type: OptionFeature?
    ) {
        when (type) {
            OptionFeature.PORT_NUMBER -> {
                SecondActivity.open(
                    compatActivity,
                    ScreenType.PORT_FRIEND,
                    account,
                    baseActivity.appAccount
                )
            }

            OptionFeature.ESIM -> {
                account?.let {
                    presenter.loadEsim(it)
                }
            }

            OptionFeature.LAST_TRANSACTIONS -> {
                SecondActivity.open(
                    compatActivity,
                    ScreenType.TRANSACTIONS,
                    account,
                    baseActivity.appAccount
                )
            }

            OptionFeature.REQUESTS -> {
                SecondActivity.open(
                    compatActivity,
                    ScreenType.REQUESTS,
                    account,
                    baseActivity.appAccount
                )
            }

            OptionFeature.ISSUES -> {
                SecondActivity.open(
                    compatActivity,
                    ScreenType.ISSUES,
                    account,
                    baseActivity.appAccount
                )
            }

            OptionFeature.DOCUMENTS -> {
                SecondActivity.open(
                    compatActivity,
                    ScreenType.DOCUMENTS,
                    account,
                    baseActivity.appAccount
                )
            }

            OptionFeature.TRANSFER_BALANCE -> account?.let {
                presenter.showPaymentDialogFromMain(it)
            }

            OptionFeature.TRANSFER_GB -> account?.let {
                val dialog = DataPlanDialog.create(it, null)
                showDialogFragment(dialog)
                activity?.let { host ->
                    dialog.show(host.supportFragmentManager, "Transfer GB Dialog")
                }
            }

            OptionFeature.ONE_NUMBER -> account?.let {
                presenter.loadOneNumber(it)
            }

            OptionFeature.TAKE_QUIZ -> QuizActivity.start(compatActivity, presenter.client)
            OptionFeature.UPGRADE_PACKAGE -> {
                SecondActivity.open(
                    compatActivity,
                    ScreenType.PACKAGE_LIST,
                    account,
                    baseActivity.appAccount
                )
            }

            OptionFeature.STATISTIC -> {
                SecondActivity.open(
                    compatActivity,
                    ScreenType.STATISTIC,
                    account,
                    baseActivity.appAccount
                )
            }

            OptionFeature.GUESS_SCORE -> presenter.loadSubscriptions()
            OptionFeature.INSTALLMENTS -> {
                SecondActivity.open(
                    compatActivity,
                    ScreenType.INTSALLMENTS,
                    account,
                    baseActivity.appAccount
                )
            }

            else -> {
                SecondActivity.openFeature(compatActivity, type, account, baseActivity.appAccount)
            }
        }
    }

    private fun bindServiceType() {
        val icon = ServiceTypeHelper.parseTypeIcon(ConnectionTypes.from(account?.serviceType))
        val color = ContextCompat.getColor(
            compatActivity, ServiceTypeHelper.parseTypeColor(ConnectionTypes.from(account?.serviceType))
        )
        binding.titleText = getString(ServiceTypeHelper.parseTypeName(ConnectionTypes.from(account?.serviceType)))
        binding.titleColor = color
        binding.backgroundImage = AppCompatResources.getDrawable(compatActivity, icon)
    }

    override fun startTransition(
        transition: LayoutTransition,
        container: ViewGroup,
        view: View,
        transitionType: Int
    ) {
    }

    override fun endTransition(
        transition: LayoutTransition, container: ViewGroup,
        view: View, transitionType: Int
    ) {
        if (binding.isEnabled || binding.isLoading) {
            binding.scrollView.smoothScrollTo(0, container.height)
            container.layoutTransition?.removeTransitionListener(this)
        }
    }

    fun linkAccount(account: MtcAccount?, appAccount: Account?) {
        presenter.saveDefaultAccount(account, appAccount)
    }

    private fun updateBadgeButton() {
        if (account?.enableGift == 1) {
            binding.isVisible = GiftPromoDialog.isAvailable
            binding.iconDrawable = AppCompatResources.getDrawable(compatActivity, R.drawable.ic_taxic)
        } else {
            val drawable = if (account?.enableMatches == 1) {
                binding.isVisible = true
                AppCompatResources.getDrawable(compatActivity, R.drawable.match_svg)?.mutate()?.apply {
                    DrawableCompat.setTintList(this, ColorStateList.valueOf(statusCode))
                }
            } else if (account?.enableQuiz == 1) {
                binding.isVisible = true
                AppCompatResources.getDrawable(compatActivity, R.drawable.quizz_svg)?.mutate()?.apply {
                    DrawableCompat.setTintList(this, ColorStateList.valueOf(statusCode))
                }
            } else {
                binding.isVisible = false
                return
            }
            binding.iconDrawable = drawable
        }
    }

    override fun onDestroyView() {
        AppActionHelper.setStatusBarColor(compatActivity, ContextCompat.getColor(compatActivity, R.color.black))
        overlayManager?.stopAutoScroll()
        binding.rowOne.parent.let {
            if (it is ConstraintLayout) {
                it.layoutTransition?.removeTransitionListener(
                    this
                )
            }
        }
        binding.rowTwo.parent.let {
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
        fun newInstance(account: MtcAccount): AccountPageFragment {
            val fragment = AccountPageFragment()
            fragment.setArguments(Bundle())
            fragment.account = account
            return fragment
        }
    }
}
