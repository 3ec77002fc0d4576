/*
 * The main screen: it holds a bottom navigation bar with home, services and payments tabs, a side
 * drawer, and menu actions that open web screens, settings or dialogs. The shared state is the
 * current Android Account and the current MtcAccount. They come from launch intent extras, the
 * saved instance bundle, onNewIntent or the session manager, and the services tab, the drawer
 * controller and token lookups all read them. Every tab change goes through selectNavItem, which
 * sets the bar's selected id so onNavigationItemSelected builds or reuses a fragment and shows it.
 * Permission launchers chain into gallery or camera launchers whose bitmap results are handed to
 * coroutines.
 */
package md.esempla.mtc.activities

import android.Manifest
import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.PreferenceManager
import app.ui.base.BaseActivity
import app.binding.MainActivityBaseBinding
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.fragment.app.Fragment
import com.library.nicklibrary.network.models.AccessToken
import images.OrientationHelper
import images.registerForResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import md.esempla.mtc.R
import md.esempla.mtc.activities.models.MainViewModel
import md.esempla.mtc.api.model.WebUrlType
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.fragments.mainPages.AccountPageFragment
import md.esempla.mtc.fragments.mainPages.ImagePickerDialog
import md.esempla.mtc.fragments.mainPages.MainPagesFragment
import md.esempla.mtc.fragments.mainPages.PayAllFragment
import md.esempla.mtc.fragments.mainPages.PhoneInputDialog
import md.esempla.mtc.fragments.mainPages.RatingDialogFragment
import md.esempla.mtc.util.ApiUrls
import md.esempla.mtc.util.CameraCaptureContract
import md.esempla.mtc.util.GalleryPickContract
import md.esempla.mtc.util.openExternalChat
import md.esempla.mtc.view.DrawerController
import auth.SessionManager
import common.ResultPair
import app.model.types.ScreenType
import images.Destination
import android.graphics.Bitmap
import java.util.Locale

/**
 * Implements several host interfaces at once. Many overrides further down are one-line aliases
 * that forward to a few core methods (selectAccount, onAccountSelected, showSnackbar,
 * showFeedbackRequest, selectNavItem).
 */
class MainActivity : BaseActivity(), md.esempla.mtc.activities.BaseActivity, NavigationBarView.OnItemSelectedListener,
    View.OnClickListener, AccountScreenHost {
    internal val viewModel: MainViewModel by viewModels()

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * The selected MtcAccount, null until one is chosen. The services tab, PhoneInputDialog and
     * the transactions screen read it, and it is saved under "accountCurrent".
     */
    var mtcAccount: MtcAccount? = null

    /**
     * The tab fragments are cached in these fields, so switching back to a tab reuses the same
     * instance instead of creating a new one.
     */
    private var mainFragment: MainPagesFragment? = null

    /**
     * Rebuilt in onNavigationItemSelected whenever its account no longer equals mtcAccount.
     */
    private var servicesFragment: AccountPageFragment? = null

    private var paymentFragment: PayAllFragment? = null

    /**
     * The Android Account of the current session, saved under "account". It is passed to web
     * screens, settings and token lookups.
     */
    private var account: Account? = null

    override fun getAccount(): Account? = account

    /**
     * Created only when account is non-null and cleared in onDestroy; every use goes through ?. so
     * a missing controller is a no-op.
     */
    internal var navigationHelper: DrawerController? = null

    /**
     * Set to true for two seconds after a back press on the home tab; a second press inside that
     * window finishes the activity.
     */
    private var exitPending = false

    override val layoutResId: Int = R.layout.activity_main

    private fun requestNotificationPermission() {
        val hasPermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

        // The launcher runs only when the permission is not granted and the device is on Android
        // 13 or newer. The launcher's callback is empty, so a denial is simply ignored.
        if (!hasPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun updateSnowVisibility() {
        // addOnCompleteListener fires whether the fetch succeeds or fails, so the snow coroutine
        // runs either way and reads whatever config values are active. This runs on every
        // onResume.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            launchCoroutine(block = UpdateSnowVisibilityCoroutine(this))
        }
    }

    /**
     * Registered as a property initializer so registration happens while the activity is being
     * constructed, before it is started, as registerForActivityResult requires.
     */
    private val notificationLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
    }

    /**
     * Called from onBindingReady. On a fresh start it reads the intent extras and picks the first
     * tab. On a restore it only reads the two accounts back from the bundle and does not reselect
     * a tab.
     */
    protected fun setupView(
        savedInstanceState: Bundle?,
        newActivity: Boolean,
        binder: MainActivityBaseBinding
    ) {
        binder.bottomNavigation.setOnItemSelectedListener(this)
        binder.setClickHandler(this)
        val intent = intent
        var paymentAfterOpening = false

        if (savedInstanceState == null) {
            this.account = intent?.getParcelableExtra("account")
            paymentAfterOpening = intent?.getBooleanExtra("pay_all", false) ?: false

            // open_account wins over pay_all. For example, open_account=true with an Account but
            // no mtc_account extra falls back to the home tab, not to payments.
            if (intent?.getBooleanExtra("open_account", false) == true) {
                val client: MtcAccount? = intent.getParcelableExtra("mtc_account")
                if (this.account != null && client != null) {
                    selectAccount(this.account!!, client)
                } else {
                    selectNavItem(R.id.nav_home)
                }
            } else if (paymentAfterOpening) {
                selectNavItem(R.id.nav_payments)
            } else {
                selectNavItem(R.id.nav_home)
            }
        } else {
            this.account = savedInstanceState.getParcelable<Account>("account")
            this.mtcAccount = savedInstanceState.getParcelable<MtcAccount>("accountCurrent")
        }

        // With no account the drawer controller stays null, so later setAccount calls on it do
        // nothing.
        this.account?.let { acc ->
            navigationHelper =
                DrawerController(this, binder.navigationView, acc, binder.drawerLayout)
        }

        requestNotificationPermission()
        // The block passed to repeatOnLifecycle is started each time the activity reaches STARTED
        // and cancelled when it drops below, so bitmap collection only runs while the activity is
        // visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED, CollectBitmapsCoroutine(this@MainActivity))
        }
    }

    /**
     * Setting the selected id goes through onNavigationItemSelected, and that method's return
     * value decides whether the bar's highlight moves.
     */
    private fun selectNavItem(@IdRes id: Int) {
        (binder as MainActivityBaseBinding).bottomNavigation.setSelectedItemId(id)
    }

    override fun onAfterNavigate() {
        (binder as MainActivityBaseBinding).drawerLayout.closeDrawer(GravityCompat.START)
    }

    override fun openDrawer() {
        (binder as MainActivityBaseBinding).drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun closeDrawer() {
        (binder as MainActivityBaseBinding).drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * Returns true only when a fragment was shown. Items that open another activity return false,
     * so the previously highlighted tab stays selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val fragment: Fragment?
        when (item.itemId) {
            R.id.nav_home -> {
                if (mainFragment == null) {
                    mainFragment = MainPagesFragment.newInstance(mtcAccount)
                }
                fragment = mainFragment
            }

            R.id.ntav_services -> {
                // With no current MtcAccount the session's first account is used. If the session
                // list is empty, or its first entry lacks an Account or an MtcAccount, the tab is
                // refused and nothing changes.
                fragment = if (mtcAccount == null) {
                    val sessionAccount = getSessionAccount()
                    if (sessionAccount?.first == null || sessionAccount.second == null) {
                        return false
                    }

                    // Both fields and the drawer are updated before the fragment is built. This
                    // branch shows the fragment itself and returns early, skipping the
                    // showFragment call at the end.
                    account = sessionAccount.first
                    mtcAccount = sessionAccount.second!!
                    navigationHelper?.setAccount(sessionAccount.first)

                    val fragment = AccountPageFragment.newInstance(mtcAccount!!)
                    servicesFragment = fragment
                    showFragment(servicesFragment!!, false)
                    navigator.setCurrentAccount(account)
                    return true
                } else {
                    // The cached fragment is reused only while its account equals mtcAccount.
                    // After selectAccount switches accounts, the comparison fails and a new
                    // fragment is built for the new account.
                    if (servicesFragment == null || servicesFragment!!.account == null
                        || servicesFragment!!.account != mtcAccount
                    ) {
                        servicesFragment = AccountPageFragment.newInstance(mtcAccount!!)
                    }
                    navigator.setCurrentAccount(account)
                    servicesFragment!!
                }
            }

            R.id.nav_payments -> {
                if (paymentFragment == null) {
                    paymentFragment = PayAllFragment.newInstance()
                }
                fragment = paymentFragment!!
            }

            // Opens the payment web page with an access token derived from the current account and
            // its client id. The method returns false, so the bottom bar keeps its current tab.
            R.id.nav_payment -> {
                val token = AccessToken.provideFromAccount(
                    account,
                    navigator.accountManager,
                    navigator.serializer
                )
                WebActivity.startWithToken(
                    this,
                    getString(R.string.web_pay_all_title),
                    ApiUrls.getEShopUrl(),
                    false,
                    WebUrlType.PAYMENT,
                    account,
                    token?.token.toString(),
                    languageContext.languageCode,
                    token?.clientId.toString()
                )
                return false
            }

            R.id.nav_settings -> {
                SettingsActivity.start(this, account)
                return false
            }

            else -> return false
        }
        showFragment(fragment!!, false)
        return true
    }

    /**
     * Closes the drawer first, then acts on the item, then hands the item to the base class. The
     * feedback item is the exception: it returns false without reaching the base class.
     */
    override fun handleMenuItem(item: MenuItem, account: Account?, extra: Bundle?): Boolean {
        onAfterNavigate()

        when (item.itemId) {

            R.id.item_add_account -> {
                // The home fragment is marked for refresh before the login screen opens, so it
                // reloads when the user comes back with the added account.
                refreshMainFragment()
                LoginActivity.openAddAccount(this)
            }

            R.id.item_mtv -> {
                WebActivity.startWithParam(
                    this,
                    getString(R.string.web_mtv_title),
                    ApiUrls.getMtvUrl(),
                    networkUtils.hardwareId,
                    "hardware_id",
                    false,
                    WebUrlType.PAYMENT,
                    account
                )
            }

            R.id.item_promo -> {
                WebActivity.start(
                    this,
                    getString(R.string.web_promo_title),
                    ApiUrls.getPromoUrl(),
                    false,
                    WebUrlType.PAYMENT,
                    account
                )
            }

            R.id.item_settings -> {
                SettingsActivity.start(this, account)
            }

            R.id.item_feedback -> {
                ImagePickerDialog.newInstance()
                    .show(supportFragmentManager, "FeedbackDialog")

                return false
            }

            R.id.item_esim -> {
                // The query string joins the hardware id and the eSIM support flag with '&'.
                WebActivity.startWithQuery(
                    this,
                    getString(R.string.web_esim_title),
                    ApiUrls.getEsimUrl(),
                    "hardware_id=${networkUtils.hardwareId}&" +
                            "supportsESim=${isEsimSupported(this)}",
                    false,
                    WebUrlType.PAYMENT,
                    account
                )
            }

            R.id.item_cashback -> {
                OrientationHelper.openUrl(
                    this,
                    ApiUrls.getRequestsUrl(
                        languageContext.languageCode,
                        preferences
                    )
                )
            }
        }

        return super.handleMenuItem(item, account, extra)
    }

    /**
     * Reads the language from the default shared preferences, falling back to OrientationHelper's
     * default. It also pins fontScale to 1.0 so the system font-size setting does not scale text.
     * The override is applied before the base context is attached, ahead of any resource lookup.
     */
    override fun attachBaseContext(newBase: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(newBase)
        val language = prefs.getString("default_language", OrientationHelper.getDefaultLanguage())
        val configuration = Configuration(newBase.resources?.configuration)
        val locale = language?.let { Locale(it) }
        configuration.fontScale = 1.0f
        configuration.setLocale(locale)
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user must still
            // place the call, so no call permission is needed.
            R.id.button_phone -> {
                val callIntent = Intent(Intent.ACTION_DIAL)
                callIntent.data = Uri.parse("tel:000000000")
                startActivity(callIntent)
            }

            // Each social button passes an app package name and a URL to openExternalChat.
            R.id.tv_social_telegram -> openExternalChat(
                this, "com.telegram",
                "https://t.me/SupportChatBot"
            )

            R.id.tv_social_viber -> openExternalChat(
                this, "com.viber.voip",
                "viber://pa?chatURI=supportchatbot"
            )
        }
    }

    override fun onBindingReady(savedInstanceState: Bundle?, newActivity: Boolean, binder: ViewDataBinding) {
        setupView(savedInstanceState, newActivity, binder as MainActivityBaseBinding)
    }

    /**
     * A null message shows nothing. 30000 is passed as a custom duration in milliseconds. The text
     * view is allowed up to five centered lines so long server messages are not cut to the default
     * height.
     */
    override fun showSnackbar(message: String?) {
        message?.let {
            val snackbar = Snackbar.make(findViewById(R.id.main_content), it, 30000)
            val textView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            textView.maxLines = 5
            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            snackbar.show()
        }
    }

    override fun showMessage(validationID: Int, message: String?) {
        // The dialog receives the validation id, the message and the current MtcAccount, which may
        // be null.
        PhoneInputDialog.newInstance(validationID, message, mtcAccount).show(supportFragmentManager, "")
    }

    override fun setBadgeVisible(show: Boolean) {
        (binder as MainActivityBaseBinding).bottomNavigation.getOrCreateBadge(R.id.nav_settings).setVisible(show)
    }

    override fun refreshServices() {
        servicesFragment?.onAccountAction()
    }

    fun refreshMainFragment() {
        mainFragment?.markRefreshNeeded()
    }

    /**
     * Pops one back-stack entry at once, then repeats setupView's tab choice for the new extras.
     * Unlike setupView, account is overwritten even when the extra is missing, becoming null. The
     * drawer controller is rebuilt only for a non-null account; otherwise the old controller is
     * kept.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        supportFragmentManager.popBackStackImmediate()
        account = intent.getParcelableExtra("account")

        val paymentAfterOpening = intent.getBooleanExtra("pay_all", false)
        if (intent.getBooleanExtra("open_account", false)) {
            account = intent.getParcelableExtra("account")
            val accountMtc =
                intent.getParcelableExtra<MtcAccount?>("mtc_account")

            if (account != null && accountMtc != null) {
                selectAccount(account!!, accountMtc)
            } else {
                selectNavItem(R.id.nav_home)
            }
        } else if (paymentAfterOpening) {
            selectNavItem(R.id.nav_payments)
        } else {
            selectNavItem(R.id.nav_home)
        }

        if (account != null) {
            navigationHelper = DrawerController(
                this,
                (binder as MainActivityBaseBinding).navigationView,
                account!!,
                (binder as MainActivityBaseBinding).drawerLayout
            )
        }
    }

    override fun showFeedbackRequest(uuid: String?, question: String?) {
        // The rating dialog needs both values; if either is null the request is dropped.
        if (uuid != null && question != null) {
            RatingDialogFragment.newInstance(question, uuid).show(supportFragmentManager, "New Feedback")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys match the ones setupView reads back on a restore.
        outState.putParcelable("account", account)
        outState.putParcelable("accountCurrent", mtcAccount)
        super.onSaveInstanceState(outState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button opens the drawer, and the item is still passed on to the base
        // class.
        if (item.itemId == android.R.id.home) {
            (binder as MainActivityBaseBinding).drawerLayout.openDrawer(GravityCompat.START)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Lists the session's accounts with their clients and lets pickAccount choose one; returns
     * null when the list is empty.
     */
    override fun getSessionAccount(): Pair<Account, MtcAccount?>? {
        val session = (navigator as SessionManager).listAccountsWithClients()

        return if (session.isNotEmpty()) pickAccount(session) else null
    }

    /**
     * On grant, onNotificationResult launches sessionLauncher (a gallery pick). On denial it shows
     * a toast. Which permission is requested is decided by the caller of launch.
     */
    val loginLauncher = registerForResult(
        ActivityResultContracts.RequestPermission()
    ) {
        onNotificationResult(this, it)
    }

    /**
     * On grant, onPaymentResult launches accountPickLauncher (a camera capture); on denial it
     * shows the same toast.
     */
    val paymentLauncher = registerForResult(
        ActivityResultContracts.RequestPermission()
    ) {
        onPaymentResult(this, it)
    }

    /**
     * The picked bitmap and its string are handed to UploadBitmapCoroutine through
     * handleAccountResult.
     */
    private val sessionLauncher = registerForResult(
        GalleryPickContract()
    ) {
        handleAccountResult(this, it)
    }

    /**
     * The captured bitmap and its string are handed to SaveBitmapCoroutine through
     * handleSessionResult.
     */
    private val accountPickLauncher = registerForResult(
        CameraCaptureContract(this)
    ) {
        handleSessionResult(this, it)
    }

    override fun openLogin() {
        val loginIntent = Intent(this, LoginActivity::class.java)
        with(loginIntent) {
            putExtra("add_account", true)
        }
        startActivity(loginIntent)
    }

    override fun onAccountSelected(
        client: Client,
        mtcAccount: MtcAccount
    ) {
        // The client id is resolved to an Android Account. If none matches, nothing is selected
        // and an invalid-token snackbar is shown.
        val acc = navigator.getAccountByClientId(client.id)

        if (acc != null) {
            selectAccount(acc, mtcAccount)
            navigator.setCurrentAccount(acc)
        } else {
            showSnackbar(getString(R.string.error_invalid_token))
        }
    }

    /**
     * Both fields must be set before the services tab is selected, because
     * onNavigationItemSelected reads mtcAccount to decide whether to reuse or rebuild the services
     * fragment.
     */
    override fun selectAccount(account: Account, mtcAccount: MtcAccount) {
        this.account = account
        this.mtcAccount = mtcAccount

        navigationHelper?.setAccount(account)

        selectNavItem(R.id.ntav_services)
        navigator.setCurrentAccount(account)
    }

    override fun selectHomeTab() {
        (binder as MainActivityBaseBinding).bottomNavigation.setSelectedItemId(R.id.nav_payments)
    }

    /**
     * Packs the MtcAccount and the Android Account, either of which may be null.
     */
    override fun getPresenter(): ResultPair = ResultPair(mtcAccount, account)

    /**
     * Null whenever there is no Android Account, even if an MtcAccount is set.
     */
    override fun getAccountPair(): Pair<Account, MtcAccount?>? = account?.let { Pair(it, mtcAccount) }

    override fun getCurrentAccount(): Account? = account

    override fun currentAccount(): Account? = account

    /**
     * Derived on every call from the account through the navigator's account manager and
     * serializer; null when no token can be provided.
     */
    override fun getToken(): String? =
        AccessToken.provideFromAccount(account, navigator.accountManager, navigator.serializer)?.token

    override fun hideProgress() = dismissProgress()

    override fun showProgress2() = showProgress()

    override fun showLoading(loading: Boolean) {
        if (loading) showProgress() else dismissProgress()
    }

    override fun setRefreshing(refreshing: Boolean) = showLoading(refreshing)

    override fun logout() {
        navigator.logout(this)
    }

    override fun showMessage(message: String?) = showSnackbar(message)

    override fun showNoNetwork() = showSnackbar(getString(R.string.no_internet_connection))

    override fun saveAccount(account: Account, mtcAccount: MtcAccount) = selectAccount(account, mtcAccount)

    override fun showClient(client: Client, mtcAccount: MtcAccount) = onAccountSelected(client, mtcAccount)

    override fun selectClientAccount(client: Client, mtcAccount: MtcAccount) = onAccountSelected(client, mtcAccount)

    override fun chooseAccount(client: Client, mtcAccount: MtcAccount) = onAccountSelected(client, mtcAccount)

    override fun navigate(destination: Destination) = navigateTo(destination)

    override fun showFeedbackDialog(uuid: String?, question: String?) = showFeedbackRequest(uuid, question)

    override fun showFeedback(uuid: String?, question: String?) = showFeedbackRequest(uuid, question)

    override fun account(): MtcAccount? = mtcAccount

    override fun openTopUp() = selectNavItem(R.id.nav_payment)

    override fun openEmailTransactions() {
        // Uses the current MtcAccount, or the session's pick when none is set.
        SecondActivity.startWithType(this, ScreenType.TRANSACTIONS, mtcAccount ?: getSessionAccount()?.second, account)
    }

    override fun openPaymentList() = selectNavItem(R.id.nav_payments)

    /**
     * Selecting the account moves to the services tab. openTopUp then selects the payment item,
     * which opens the web payment and returns false, so the bar stays on services.
     */
    override fun openClientPayment(client: Client, mtcAccount: MtcAccount) {
        onAccountSelected(client, mtcAccount)
        openTopUp()
    }

    override fun closeCurrentScreen() = selectNavItem(R.id.nav_home)

    /**
     * The pending flag lives in the companion object, so it is shared by every instance in the
     * process. It is shown once and then cleared.
     */
    override fun onResume() {
        super.onResume()
        updateSnowVisibility()
        if (pendingMessage) {
            showSnackbar(getString(R.string.success_message))
            pendingMessage = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        navigationHelper = null
    }

    /**
     * On any tab other than home, the press switches to home and is consumed. On home with more
     * than one back-stack entry it returns true for the caller to handle. Otherwise the
     * double-press exit logic below runs.
     */
    override suspend fun shouldHandleBackPress(): Boolean {
        if ((binder as MainActivityBaseBinding).bottomNavigation.selectedItemId != R.id.nav_home) {
            selectNavItem(R.id.nav_home)
            return false
        }
        else if (supportFragmentManager.backStackEntryCount > 1) {
            return true
        }

        // Handle double-back exit prompt
        withContext(Dispatchers.Main) {
            if (exitPending) {
                finish()
                return@withContext
            }

            exitPending = true
            Toast.makeText(this@MainActivity, R.string.hint_for_pin_security, Toast.LENGTH_SHORT).show()

            // The call stays suspended for these two seconds. A second call that arrives during
            // the delay sees exitPending set and finishes the activity; after the delay the flag
            // resets.
            delay(2000)
            exitPending = false
        }
        return false
    }

    companion object {
        fun launch(context: Context, account: Account?) {
            with(Intent(context, MainActivity::class.java)) {
                // With CLEAR_TOP and SINGLE_TOP, an existing instance is kept and receives the
                // intent in onNewIntent instead of a new one being created.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("account", account)
                context.startActivity(this)
            }
        }

        fun launchPayAll(context: Context, account: Account?) {
            with(Intent(context, MainActivity::class.java)) {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("account", account)
                putExtra("pay_all", true)
                context.startActivity(this)
            }
        }

        fun launchWithAccount(context: Context, account: Account?, mtcAccount: MtcAccount?) {
            with(Intent(context, MainActivity::class.java)) {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("account", account)
                putExtra("open_account", true)
                putExtra("mtc_account", mtcAccount)
                context.startActivity(this)
            }
        }

        fun start(context: Context, account: Account?) = launch(context, account)

        fun startNew(context: Context, account: Account?) = launch(context, account)

        /**
         * Passes no MtcAccount, so the receiving side, which needs both accounts, falls back to
         * the home tab.
         */
        fun startAccountScreen(context: Context, account: Account?) = launchWithAccount(context, account, null)

        fun startWithMtcAccount(context: Context, account: Account?, mtcAccount: MtcAccount?) =
            launchWithAccount(context, account, mtcAccount)

        fun startAccountDetails(context: Context, account: Account?, mtcAccount: MtcAccount?) =
            launchWithAccount(context, account, mtcAccount)

        /**
         * Forwards to markPendingMessage, so a completed survey produces the success snackbar on
         * the next onResume.
         */
        fun markSurveyCompleted(completed: Boolean) = markPendingMessage(completed)

        // Shown as a snackbar on the next resume
        private var pendingMessage: Boolean = false

        fun markPendingMessage(pending: Boolean) {
            pendingMessage = pending
        }

        private fun onNotificationResult(activity: MainActivity, success: Boolean) {
            if (success) {
                activity.sessionLauncher.launch(null)
            } else {
                Toast.makeText(activity, R.string.error_invalid_msisdn, Toast.LENGTH_SHORT).show()
            }
        }

        private fun onPaymentResult(activity: MainActivity, success: Boolean) {
            if (success) {
                activity.accountPickLauncher.launch(null)
            } else {
                Toast.makeText(activity, R.string.error_invalid_msisdn, Toast.LENGTH_SHORT).show()
            }
        }

        private fun handleAccountResult(activity: MainActivity, result: Pair<Bitmap?, String?>?) {
            activity.launchCoroutine(block = UploadBitmapCoroutine(activity, result))
        }

        private fun handleSessionResult(
            activity: MainActivity,
            result: Pair<Bitmap?, String?>?
        ) {
            activity.launchCoroutine(block = SaveBitmapCoroutine(activity, result))
        }

        /**
         * Takes only the first entry. Its MtcAccount is the first account of the client's first
         * service, or null if either list is empty or null. The result is null when that first
         * entry has no Android Account, even if later entries do.
         */
        private fun pickAccount(accounts: List<Pair<Account?, Client>>): Pair<Account, MtcAccount?>? {
            val first = accounts.firstOrNull()
            val client = first?.second
            val service = client?.services?.firstOrNull()
            val mtcAccount = service?.accounts?.firstOrNull()
            return first?.first?.let { Pair(it, mtcAccount) }
        }
    }
}
