/*
 * Builds the home screen: a list of service groups with their client accounts, a title warning
 * about negative balances, two promo carousels, and survey and gift dialogs. setupViews asks the
 * presenter to load accounts, and the presenter answers through showServiceGroups or
 * onServicesReceived. That callback caches the list, feeds the adapter, recomputes the balance
 * title, schedules the tutorial prompt, and scans accounts to start one survey request and one
 * gift request. Their results come back through showSurvey and showGiftPromo. reload is the shared
 * refresh path; onResume calls it when a refresh was marked or the presenter reports changed
 * accounts.
 */
package md.esempla.mtc.fragments.mainPages

import app.accounts.ui.HomeServiceTypeAdapter
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import app.binding.ExpandableListBinding
import app.model.types.ConnectionTypes
import app.model.types.ScreenType
import app.model.types.SequenceStep
import app.model.types.ViewType
import java.math.RoundingMode
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import images.LanguageContext
import accounts.AccountManager2
import md.esempla.mtc.R
import md.esempla.mtc.activities.BaseActivity
import md.esempla.mtc.activities.ChallengeActivity
import md.esempla.mtc.api.model.account.AdditionalAccount
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeClient
import md.esempla.mtc.api.model.account.SurveyResponse
import md.esempla.mtc.api.model.promo.GiftPromo
import md.esempla.mtc.app.AppComponent
import md.esempla.mtc.activities.MainActivity
import md.esempla.mtc.app.MtcApp
import md.esempla.mtc.fragments.mainPages.presenters.MainPagesPresenter
import md.esempla.mtc.view.PromoBannerCarousel
import md.esempla.mtc.view.PromoChallengeCarousel
import md.esempla.mtc.view.TutorialHelper
import timber.log.Timber
import views.ClientSelectionView

class MainPagesFragment : BasePresenterFragment<BaseActivity, ClientSelectionView, MainPagesPresenter, ExpandableListBinding>(),
    ClientSelectionView, View.OnClickListener, TutorialHelper.TutorialCallback {

    @Inject
    lateinit var repository: AccountManager2

    @Inject
    lateinit var tracker: LanguageContext

    @Inject
    lateinit var preferences: SharedPreferences

    /**
     * Created in setupViews and kept across view recreation; rows are looked up here as tutorial
     * targets.
     */
    private var adapter: HomeServiceTypeAdapter? = null
    /**
     * Last list from onServicesReceived; setupViews reuses it to redraw without a new request.
     */
    private var services: List<ServiceTypeClient>? = null
    /**
     * Additional accounts from showAccounts; the additonalList click opens them only when
     * non-empty.
     */
    private var serviceInfo: List<AdditionalAccount>? = null


    /**
     * The instance outlives its view, so adapter, services and the other fields persist and
     * setupViews can reuse them.
     */
    override fun isRetainInstance(): Boolean {
        return true
    }

    override fun getPresenterClass(): Class<out MainPagesPresenter> {
        return MainPagesPresenter::class.java
    }


    @Inject
    lateinit var tapManager: TutorialHelper



    /**
     * Ensures the tutorial prompt is requested at most once per instance, although services can
     * arrive many times.
     */
    private var tapShown = false

    override fun getTutorialActivity(): Activity = getAppActivity()

    /**
     * The additional panel is a target only while expanded, which showAccounts sets for a
     * non-empty list; unlisted types give null.
     */
    override fun findTargetView(type: ViewType): View? = when (type) {
        ViewType.TYPE_SERVICES_ACCOUNT -> adapter?.viewFor(ViewType.TYPE_SERVICES_ACCOUNT)
        ViewType.TYPE_SERVICES_BALANCE -> adapter?.viewFor(ViewType.TYPE_SERVICES_BALANCE)
        ViewType.TYPE_SERVICES_ADD_USER -> getBinding().leftPanel
        ViewType.TYPE_SERVICES_ADDITIONAL -> {
            if (getBinding().isExpanded) getBinding().rightPanel else null
        }
        else -> null
    }

    override fun onDismissed() {
        tapManager.showSequence(this, SequenceStep.SEQUENCE_SERVICES)
    }


    override fun showAccounts(info: List<AdditionalAccount>) {
        serviceInfo = info
        // An empty list collapses the panel, which also hides that tutorial target.
        getBinding().isExpanded = info.isNotEmpty()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_service_list
    }

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        state: Boolean,
        binding: ExpandableListBinding
    ) {

         binding.setClickHandler(this)
        val refreshLayout = binding.refreshLayout
         setupSwipeRefresh(refreshLayout)

        // With state true, a new adapter is built and a load is forced. Otherwise the cached
        // services redraw the title, or a pending refresh flag is cleared and a load starts.
        if (state) {
            adapter = HomeServiceTypeAdapter(this)
           presenter.loadAccounts(true)
        } else if (!isNeedRefresh()) {
            services?.let { showNegativeBalance(it) }
        } else {
            setNeedRefresh(false)
             presenter.loadAccounts(true)
        }

        // On first creation services is still null, so the adapter gets a null list until
        // onServicesReceived submits one.
        if (adapter == null) adapter = HomeServiceTypeAdapter(this)
        adapter?.submitList(services)
        adapter?.clearViews()

        binding.itemList.layoutManager = LinearLayoutManager(getAppActivity())
        binding.itemList.adapter = adapter

         setupPromoView()
        setupChallengeView(presenter.getChallengePromos())
        startPresenter()
    }

    /**
     * A failure in scheduling the token send is only logged under "Util", so view setup still
     * completes.
     */
    private fun startPresenter() {
        runCatching {
            presenter.scheduleTokenSend()
        }.onFailure { Timber.tag("Util").d(it) }
    }

    private val secondaryPromo get() = getBinding().secondaryPromoBinding
    private val challengePromo get() = getBinding().promoBinding

    private var promoView: PromoBannerCarousel? = null
    private var challengeView: PromoChallengeCarousel? = null

    private fun setupPromoView() {
        // With no selected account the id falls back to 0L, and the service type comes from a null
        // value.
        val selectedAccountPair = (authHost as BaseActivity).getAccountPair()
        val account = selectedAccountPair?.second as MtcAccount?
        val accountid = account?.accountId ?: 0L
        val serviceType = ConnectionTypes.fromValue(account?.serviceType)
        // No carousel is built while the fragment has no context, and loadBinding is then skipped.
        val promoCarousel = context?.let {
            PromoBannerCarousel(serviceType, accountid,
                it,
                (getAppActivity().application as MtcApp).component() as AppComponent
            )
        }

        // Kept so onDestroyView can stop its auto-scroll.
        promoView = promoCarousel // Хранение в поле класса
        promoCarousel?.loadBinding(secondaryPromo, presenter)

    }

    private fun setupChallengeView(promo: List<String>) {
        // Uses the same account and id fallback as setupPromoView. Tournament links open
        // ChallengeActivity as GO_WIN for selectedAccount, and a hide request collapses
        // rightFrame.
        val selectedAccountPair = (authHost as BaseActivity).getAccountPair()
        val account = selectedAccountPair?.second as MtcAccount?
        val accountid = account?.accountId ?: 0L

        val promoCarousel = context?.let {
            PromoChallengeCarousel(
                accountId = accountid,
                clientList = promo,
                it,
                (getAppActivity().application as MtcApp).component() as AppComponent,
            onOpenTournament = { url ->
                ChallengeActivity.start(
                    hostActivity,
                    url,
                    ScreenType.GO_WIN,
                    selectedAccount
                )

            },
            onHideCarouselRequested =  {
                getBinding().rightFrame.visibility = View.GONE
            }
            )
        }

        challengeView = promoCarousel // Хранение в поле класса
        promoCarousel?.bind(challengePromo, presenter)

    }

    val hostActivity: Activity get() = getAppActivity()

    /* ClientSelectionView reseive list of avaible service</br> */
    override fun onServicesReceived(list: List<ServiceTypeClient>) {

        // результат не используется
        val hasChat = list.any { it.getShowChat() }

        // Cached here before the adapter update, so a recreated view can redraw from it.
        this.services = list
        adapter?.submitList(list)
        showNegativeBalance(list)

      // The one-second delay lets rows be laid out before the tutorial asks the adapter for target
      // views.
      getBinding().root.postDelayed({

           showTapPromptDelayed()

        }, 1000)
       presenter.onAccountsUpdated()

       lifecycleScope.launch(Dispatchers.Main) {
           var surveyStarted = false
           var giftStarted = false

         // Starts at most one survey and one gift request, each for the first account whose flag
         // equals 1. The scan stops once both have started. Example: if the first account has both
         // flags, both requests use it and the loop ends there. If no account has a gift flag, the
         // whole list is walked.
         loop@ for (client in list) {
              for (clientx in client.clients.orEmpty()) {
                   for (mtcAccount in clientx.allAccounts) {
                       if (mtcAccount.enableSurvey == 1 && !surveyStarted) {
                           // Stored so showSurvey can pass this same account to the dialog.
                           this@MainPagesFragment.selectedAccount = mtcAccount
                           presenter.loadSurvey(mtcAccount)
                           surveyStarted = true
                       }
                       if (mtcAccount.enableGift == 1 && !giftStarted) {
                           presenter.loadGiftPromo(mtcAccount, clientx)
                           giftStarted = true
                       }
                       if (surveyStarted && giftStarted) {

                           break@loop
                       }
                   }
               }
            }
        }
    }

    private fun showTapPromptDelayed() {
        // The flag is set before the call, so a throwing tutorial is not retried.
        runCatching {
            if (!tapShown) {
                tapShown = true

                tapManager.showIfNotShown(this, SequenceStep.SEQUENCE_SERVICES)
            }
        }.onFailure {
            Timber.tag("Util").d(it)
        }
    }



    override fun getNavigationBarColor(): Int {
        // Argument values win; the color resources are defaults when the keys are missing.
        return getSafeArguments().getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.colorBottomNavigation))
    }

    override fun getToolbarColor(): Int {
        return getSafeArguments().getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.colorSecondaryDark))
    }

    override fun setLoading(value: Boolean) {

        (authHost as BaseActivity).setRefreshing(value)
    }

    /**
     * The message id is ignored; only the spinner is shown.
     */
    override fun showLoading(message: Int) {
        getBinding().refreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        hideProgress()
        getBinding().refreshLayout.isRefreshing = false

    }

    override fun getThemeResId(): Int {
        return R.style.TransparentDialog
    }


    /**
     * Вычисление остатков снижу нуля.
     */

    private fun showNegativeBalance(list: List<ServiceTypeClient>) {

        // Adds only negative client balances and then negates the sum. Example: balances -12.5, 3
        // and -0.25 sum to -12.75, giving 12.75 and a title with "12.75". When there are no
        // negatives, or the list is empty, the balance is 0 and the title is cleared.
        var sum = 0.0f

        list.forEach { account ->

            account.clients.orEmpty().forEach {
                sum += if (it.balance < 0.0f) it.balance else 0.0F

            }

        }
      val  balance = sum * -1

        if (balance > 0) {
            val formatted = formatBalance(balance)
            getBinding().setTitle(
                getString(R.string.error_negative_balance, formatted))
        } else {
            getBinding().setTitle("")
        }
    }

    private fun formatBalance(value: Float): String {
        // Always two decimals, e.g. 3.5 becomes "3.50". HALF_EVEN sends exact ties to the even
        // digit, and separators follow the default locale.
        val df = DecimalFormat("0.00")
        df.roundingMode = RoundingMode.HALF_EVEN
        return df.format(value)
    }

    /**
     * Comes from newInstance and is replaced by the survey scan. It is passed to the survey dialog
     * and to ChallengeActivity.
     */
    private var selectedAccount: MtcAccount? = null


   override fun onAccountSelected(client: Client, mtcAccount: MtcAccount) {

      (authHost as BaseActivity).showClient(client, mtcAccount)
      presenter.onAccountsUpdated()

    }

    /**
     * Респонс на кнопки дейсвий
     */

    override fun onClick(v: View) {

        when (v.id) {
            R.id.itemTopUp -> {
                (authHost as BaseActivity).openTopUp()
            }

            R.id.emailTransaction -> {
                (authHost as BaseActivity).openEmailTransactions()
            }

            R.id.paymentList -> {
                (authHost as BaseActivity).openPaymentList()
            }

            R.id.additonalList -> {
                // A null or empty list makes this button do nothing.
                if (!serviceInfo.isNullOrEmpty()) {
                    HistoryListDialog.newInstance(true, serviceInfo)
                        .show(childFragmentManager, "Additional")
                }
            }
        }
    }
    override fun showGift(gift: GiftPromo, account: MtcAccount?, client: Client?) {

        // This static flag is updated even when no dialog follows.
        GiftPromoDialog.isTermsChecked = gift.acceptTerms()

       // A gift without an image shows nothing.
       if (gift.promoImage.isNullOrEmpty()) return

        GiftPromoDialog.newInstance(account,gift, client)
            .let {
            it.show(getAppActivity().supportFragmentManager, "Gift Dialog")
            }
    }

    override fun showSurvey(survey: SurveyResponse) {

            // A survey without a URL is dropped silently.
            if (survey.surveyUrl.isNullOrEmpty()) return

            SurveyDialogFragment.newInstance(selectedAccount, survey)
                .show(getAppActivity().supportFragmentManager, "Survey")
    }


    /**
     * Set by markRefreshNeeded and consumed by onResume only when a reload actually runs.
     */
    private var refreshPending = false

    fun markRefreshNeeded() {
        refreshPending = true
    }
    override fun reload() {
        getBinding().refreshLayout.isRefreshing = true

        // Collapses the additional panel until showAccounts reports accounts again.
        getBinding().isExpanded = false

        // Passes false here, whereas setupViews passes true.
        presenter.loadAccounts(false)

        presenter.checkUnreadMessages()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the bar color, which getNavigationBarColor may have changed through arguments.
        AppActionHelper.setNavigationBarColor(
            getAppActivity(), ContextCompat.getColor(getAppActivity(), R.color.colorBottomNavigation)
        )
        promoView?.stopAutoScroll()
        // The fragment outlives its view, so the carousel reference is dropped with it.
        promoView = null
    }


    override fun onRetry() = reload()

    override fun onResume() {
        super.onResume()
        presenter.checkUnreadMessages()

        // Reloads only when no refresh is running and either a refresh was marked or the presenter
        // sees the cached services as changed. If a refresh is already running, refreshPending
        // stays set for the next resume.
        if (refreshPending && !getBinding().refreshLayout.isRefreshing
        || presenter.hasAccountsChanged(services) && !getBinding().refreshLayout.isRefreshing) {
            reload()
            getBinding().refreshLayout.isRefreshing = true
            refreshPending = false
        }
    }

    override fun scheduleLayoutMeasure(view: View) {
        // The 300 ms delay lets an expanded row take its new size before the list is measured.
        view.postDelayed({ notifyViewSize(view) }, 300)
    }

    private fun notifyViewSize(view: View) {
        getBinding().itemList.updateSize(view.width, view.height)
    }

    // A row changed its size (a client was expanded): the list measures itself again
    private fun RecyclerView.updateSize(width: Int, height: Int) {
        if (width > 0 && height > 0) requestLayout()
    }

    /**
     * Any dismissed child dialog triggers a full reload.
     */
    fun onChildDialogDismissed() {
        reload()
    }

    override fun update() {
        reload()
    }

    override fun onClientExpanded(view: View) {
        scheduleLayoutMeasure(view)
    }

    override fun onClientSaved() {
        reload()
    }

    override fun showError(message: String) {
        showMessage(message)
    }

    override fun showErrorResource(message: Int) {
        showMessageRes(message)
    }

    override fun showGiftPromo(promo: GiftPromo, account: MtcAccount, client: Client) {
        showGift(promo, account, client)
    }

    /**
     * Presenter results take the same path as ClientSelectionView updates.
     */
    override fun showServiceGroups(groups: List<ServiceTypeClient>) {
        onServicesReceived(groups)
    }

    /**
     * The badge is set only when the host is a MainActivity.
     */
    override fun showUnreadMessages(hasUnread: Boolean) {
        (getAppActivity() as? MainActivity)?.setBadgeVisible(hasUnread)
    }

    companion object {
        fun newInstance(account: MtcAccount?): MainPagesFragment {
            return MainPagesFragment().also {
                // The account is held only in a field, not in arguments.
                it.selectedAccount = account
            }
        }

    }


}
