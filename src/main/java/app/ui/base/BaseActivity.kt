/*
 * A base activity that hosts fragments in one content frame, follows the app's language, and
 * routes navigation-menu items to other activities, dialogs or the settings screen.
 * attachBaseContext applies the language context's configuration before the activity exists.
 * onCreate then takes the language code from the injected context or from saved state,
 * onSaveInstanceState stores it under "language_used", and onStart compares it with the current
 * code. Fragment hosts are told dismissView before any recreate that navigateTo or onStart
 * triggers. The injected lateinit fields throw if read before injection has set them.
 */
package app.ui.base

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.telephony.euicc.EuiccManager
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatCallback
import androidx.appcompat.app.BaseContextWrappingDelegate
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.account.AuthHost
import app.account.FragmentHost
import com.library.nicklibrary.base.activities.BaseBindingActivity
import images.Destination
import images.LanguageContext
import images.NetworkUtils
import images.OrientationHelper
import javax.inject.Inject
import timber.log.Timber
import md.esempla.mtc.R
import md.esempla.mtc.activities.MapActivity
import md.esempla.mtc.activities.SettingsActivity
import md.esempla.mtc.activities.WebActivity
import md.esempla.mtc.api.model.WebUrlType
import md.esempla.mtc.app.AppComponent
import md.esempla.mtc.app.MtcApp
import md.esempla.mtc.fragments.settings.AboutDialog
import md.esempla.mtc.fragments.mainPages.RatingDialogFragment
import md.esempla.mtc.util.ApiUrls
import md.esempla.mtc.util.ScreenType
import md.esempla.mtc.view.TutorialHelper
import accounts.AccountManager2

abstract class BaseActivity : BaseBindingActivity(), AuthHost {
    @Inject
    lateinit var languageContext: LanguageContext

    @Inject
    lateinit var sessionManager: AccountManager2

    @Inject
    lateinit var networkUtils: NetworkUtils
    /**
     * Holds the wrapping delegate made by getDelegate, so later calls return the same instance.
     */
    private var cachedDelegate: AppCompatDelegate? = null
    /**
     * Counts orientation locks taken by lockOrientation; dismissProgress resets it to zero and
     * releases the lock.
     */
    private var orientationLockCount = 0
    /**
     * Language code this activity was built with; onStart recreates the activity when the language
     * context no longer matches it.
     */
    private var language: String = "en"
    open val appCompatCallback: AppCompatCallback = this

    /**
     * No account is offered by this base, so handleMenuItem works with the account its caller
     * passes in.
     */
    override fun getAccount(): Account? {
        return null
    }

    /**
     * Lowers the lock count by one, and only when it drops from one to zero sets the orientation
     * back to unspecified; after two lockOrientation calls, the first call here leaves the count
     * at one and the orientation locked.
     */
    override fun showProgress() {
        if (orientationLockCount == 1) {
            orientationLockCount--
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            orientationLockCount--
        }
    }

    /**
     * Drops every lock at once, whatever the count was.
     */
    override fun dismissProgress() {
        orientationLockCount = 0
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    // Applies the configuration of the app's language context, when one is available.
    override fun attachBaseContext(newBase: Context) {
        var configuration: Configuration? = null
        val context = newBase.applicationContext
        // Only an MtcApp application carries the component; any other context, or a missing
        // component or language context, leaves newBase unchanged.
        if (context is MtcApp) {
            val component = context.component() as AppComponent?
            val languageContext = component?.languageContext
            val appContext: Context? = languageContext?.context
            if (appContext != null) {
                configuration = appContext.resources?.configuration
            }
        }
        // Passing the wrapped context to super makes it the activity's base, so resources resolve
        // with the language configuration.
        super.attachBaseContext(
            if (configuration != null) newBase.createConfigurationContext(configuration) else newBase
        )
    }

    /**
     * With one or no entries left on the back stack the activity finishes and false is returned;
     * otherwise true is returned.
     */
    override suspend fun shouldHandleBackPress(): Boolean {
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
            return false
        }
        return true
    }

    /**
     * Each call adds one to the count and locks to the orientation OrientationHelper picks for
     * this activity.
     */
    fun lockOrientation() {
        orientationLockCount++
        requestedOrientation = OrientationHelper.getLockOrientation(this)
    }

    // The wrapped delegate is created once and reused.
    override fun getDelegate(): AppCompatDelegate {
        return cachedDelegate ?: run {
            val delegate = BaseContextWrappingDelegate(super.getDelegate())
            cachedDelegate = delegate
            delegate
        }
    }

    /**
     * Both refresh and onBackPressed2 fall back to the activity's own back handling.
     */
    override fun refresh() {
        onBackPressed()
    }

    override fun onBackPressed2() {
        onBackPressed()
    }

    // Answers the feedback request of a finished action with the rating dialog.
    override fun showFeedbackRequest(uuid: String?, question: String?) {
        if (uuid != null && question != null) {
            RatingDialogFragment.newInstance(question, uuid).show(supportFragmentManager, "New Feedback")
        }
    }

    /**
     * Replaces whatever is in content_frame and tags it "fragment_tag", the tag handleMenuItem
     * uses to find the current fragment; a commit that throws, as it does after state is saved, is
     * logged instead of crashing.
     */
    override fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        val tn = supportFragmentManager.beginTransaction()
        tn.replace(R.id.content_frame, fragment, "fragment_tag")
        if (addToBackStack) {
            tn.addToBackStack(null)
        }
        try {
            tn.commit()
        } catch (ex: Throwable) {
            Timber.tag("Util").d(ex)
        }
    }

    /**
     * Fragment hosts are dismissed first; a destination whose action is 1, as sent by
     * changeLanguage in BaseViewModel, then rebuilds the activity.
     */
    override fun navigateTo(message: Destination) {
        notifyFragments()
        if (message.action == 1) {
            recreate()
        }
    }

    /**
     * Replaces the frame content with the given fragment and always adds the change to the back
     * stack; commitAllowingStateLoss lets it run even after state is saved.
     */
    override fun removeFragment(fragment: Fragment) {
        val tn = supportFragmentManager.beginTransaction()
        tn.replace(R.id.content_frame, fragment, "fragment_tag")
        tn.addToBackStack(null)
        try {
            tn.commitAllowingStateLoss()
        } catch (ex: Throwable) {
            Timber.tag("Util").d(ex)
        }
    }

    /**
     * Calls dismissView on each attached fragment that is a FragmentHost; other fragments are
     * skipped.
     */
    private fun notifyFragments() {
        val fs = supportFragmentManager.fragments
        for (f in fs) {
            if (f is FragmentHost) {
                f.dismissView()
            }
        }
    }

    /**
     * Stores the code as the language this activity was built with, so the next onStart check
     * compares against it.
     */
    override fun showError(language_code: String) {
        language = language_code
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh start takes the current code from the language context; a restore keeps the
        // saved code, defaulting to "en", so onStart can tell whether the language changed while
        // the activity was gone.
        language = if (savedInstanceState == null) {
            languageContext.languageCode
        } else {
            savedInstanceState.getString("language_used", "en")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("language_used", language)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Example: the code was saved as "en" while the context now reports another, so fragment
        // hosts are dismissed, the new code is stored and the activity is recreated; storing the
        // code first keeps the recreated instance from recreating again.
        if (!languageContext.isCurrentLanguage(language)) {
            notifyFragments()
            language = languageContext.languageCode
            recreate()
        }
    }

    /**
     * Every toolbar set here gets the menu icon and its content description; a null toolbar only
     * reaches super.
     */
    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        toolbar?.setNavigationIcon(R.drawable.ic_menu_black_24dp)
        toolbar?.setNavigationContentDescription(R.string.navigation_menu)
    }

    /**
     * Screen opened by the info menu item; subclasses can override it.
     */
    protected open val startScreen: ScreenType = ScreenType.MAIN

    /**
     * Items acted on directly return false at once, FAQ and info fall through to open settings
     * with the chosen screen and then call onAfterNavigate, and an unknown id returns true.
     */
    open fun handleMenuItem(item: MenuItem, account: Account?, extras: Bundle?): Boolean {
        val screen: ScreenType
        screen = when (item.itemId) {
            R.id.menu_tutorial -> {
                // The current fragment is found by the tag showFragment gives it; a tutorial
                // callback is told onDismissed, otherwise a toast is shown.
                val fs = supportFragmentManager.findFragmentByTag("fragment_tag")
                if (fs is TutorialHelper.TutorialCallback) {
                    fs.onDismissed()
                } else {
                    Toast.makeText(this, R.string.info_tutorial, Toast.LENGTH_LONG).show()
                }
                return false
            }

            R.id.menu_map_provider -> {
                MapActivity.Companion.start(this, 1)
                return false
            }

            R.id.menu_map_bts -> {
                MapActivity.Companion.start(this, 2)
                return false
            }

            R.id.menu_about -> {
                AboutDialog.Companion.newInstance().show(supportFragmentManager, "About Dialog")
                return false
            }

            R.id.menu_faq -> ScreenType.TYPE_FAQ
            R.id.menu_info -> startScreen
            R.id.menu_share -> {
                // Shares a fixed text through the system chooser.
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=com.example.app"
                )
                intent.type = "text/plain"
                startActivity(Intent.createChooser(intent, getString(R.string.menu_share)))
                return false
            }

            R.id.menu_esim -> {
                // The query carries the hardware id and whether eSIM is enabled, ending in
                // "&supportsESim=false" on versions below Android P.
                WebActivity.Companion.startWithQuery(
                    this,
                    getString(R.string.esim_barcode),
                    ApiUrls.getEsimUrl(),
                    "hardware_id=" + networkUtils.hardwareId + "&supportsESim=" + isEsimSupported(
                        this
                    ), urlType = WebUrlType.PAYMENT, account = account
                )
                return false
            }

            R.id.menu_mtvolta -> {
                // The hardware id reaches the page as the "hardware_id" parameter.
                WebActivity.Companion.startWithParam(
                    this,
                    getString(R.string.back_to_mtvolta),
                    ApiUrls.getMtvUrl(),
                    networkUtils.hardwareId,
                    "hardware_id",
                    urlType = WebUrlType.PAYMENT,
                    account = account
                )
                return false
            }

            R.id.menu_logout -> {
                sessionManager.logout(this)
                return false
            }

            else -> return true
        }
        // Reached only for the FAQ and info items, the only branches that yield a screen.
        openSettings(screen, account, extras)
        onAfterNavigate()
        return false
    }

    private fun openSettings(screen: ScreenType, account: Account?, extras: Bundle?) {
        SettingsActivity.Companion.start(this, screen, account, extras)
    }

    /**
     * Hook run after settings open; the base does nothing, and subclasses can override it.
     */
    open fun onAfterNavigate() {
        // do nothing
    }

    /**
     * EuiccManager is only available from API 28, so earlier versions report false; from P on, the
     * manager's isEnabled gives the answer.
     */
    fun isEsimSupported(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val euiccManager =
                context.getSystemService(Context.EUICC_SERVICE) as EuiccManager
            euiccManager.isEnabled
        } else {
            false
        }
    }

    override fun getNavigator(): AccountManager2 = sessionManager

    companion object
}
