/*
 * Shows the splash screen while the presenter checks the stored session, then routes the user
 * onward. Each onResume records the time and calls checkSession. The presenter reports back
 * through onLoginSuccess, or through onAccountReady, which forwards to it, or through onAuthError,
 * which falls back to LoginFragment. A successful login opens the account, jumps to the screen
 * chosen by destination, or hands over to UnlockFragment when accounts already exist.
 * newInstanceForAccount sets the redirect fields, and navigateToDestination reads them.
 */
package md.esempla.mtc.fragments.login

import android.accounts.Account
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import app.binding.SummaryBindingBase
import images.LanguageContext
import kotlinx.coroutines.delay
import md.esempla.mtc.R
import md.esempla.mtc.activities.HostActivity
import md.esempla.mtc.activities.MainActivity
import md.esempla.mtc.activities.SecondActivity
import md.esempla.mtc.activities.SettingsActivity
import md.esempla.mtc.activities.WebActivity
import md.esempla.mtc.api.model.WebUrlType
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.fragments.login.presenters.LoginPresenter
import md.esempla.mtc.util.ApiUrls
import md.esempla.mtc.util.AppDialogs
import md.esempla.mtc.util.ScreenType
import auth.SessionManager
import app.model.types.OptionFeature
import app.model.types.ScreenType as SecondScreen
import views.SplashView

class SplashFragment : BasePresenterFragment<HostActivity, SplashView, LoginPresenter, SummaryBindingBase>(), SplashView {

    /**
     * Reading any of these before assignment throws UninitializedPropertyAccessException, and
     * nothing in this class assigns them. They must be set before setupViews runs, because it
     * reads languageContext and preferences.
     */
    lateinit var languageContext: LanguageContext
    lateinit var sessionManager: SessionManager
    lateinit var preferences: SharedPreferences

    /**
     * Time of the last onResume in milliseconds; onAuthError uses it to keep the splash visible
     * briefly before leaving.
     */
    private var lastResumeTime: Long = 0
    /**
     * Set only by newInstanceForAccount; when true, success paths go to destination instead of the
     * account's default screen.
     */
    private var isRedirect: Boolean = false
    /**
     * Code read by navigateToDestination; the default 0 matches no branch there and leads to
     * MainActivity.launch.
     */
    private var destination: Int = 0
    private var client: Client? = null
    private var mtcAccount: MtcAccount? = null
    private var account: Account? = null
    /**
     * Used only when destination is 20, which opens it with an ACTION_VIEW intent.
     */
    private var url: String? = null
    private val layoutId = R.layout.fragment_splash_screen
    private val presenterClass: Class<*> = LoginPresenter::class.java

    override fun getPresenterClass(): Class<*> {
        return presenterClass
    }

    override fun getNavigationBarColor(): Int {
        return getSafeArguments().getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.colorPrimaryDark))
    }

    /**
     * Applies the saved language and records an app start in preferences each time the view is set
     * up. No session check happens here, because checkSession runs from onResume.
     */
    override fun setupViews(rootView: View, savedInstanceState: Bundle?, hasToLoadData: Boolean, binding: SummaryBindingBase) {
        applyLanguage()
        AppDialogs.recordAppStart(preferences)

    }

    override fun getThemeResId(): Int {
        return R.style.AppTheme
    }


    val hasBackButton: Boolean = true


    override fun getToolbarColor(): Int {
        return getSafeArguments().getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.colorPrimary))
    }

    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun onLoginSuccess(acc: Account?) {
        if (sessionManager.accountCount() == 0) {//Means login new account
            // With no accounts stored, this one becomes current. A redirect then goes straight to
            // destination; otherwise the host opens the account.
            sessionManager.setCurrentAccount(acc)
            if (!isRedirect) {
                hostView.openAccount(getAppActivity(), acc)
            } else {
                navigateToDestination()
            }
        } else {
            // With accounts already present, the splash is popped and UnlockFragment is shown; in
            // the redirect case, destination and mtcAccount are passed to it.
            try {
                getAppActivity().supportFragmentManager.popBackStackImmediate()
                if (isRedirect) {
                    getAuthHost().showFragment(UnlockFragment.newInstanceWithOptions(acc, 1, true, destination, mtcAccount), true)
                } else {
                    getAuthHost().showFragment(UnlockFragment.newInstance(acc, 1), true)
                }
            } catch (e: Exception) {
                // If popping or showing fails, a new UnlockFragment instance is built and passed
                // to removeFragment. If that throws too, only a generic exception is recorded to
                // Crashlytics, and both caught errors are dropped.
                try {
                    if (isRedirect) {
                        getAuthHost().removeFragment(UnlockFragment.newInstanceWithOptions(acc, 1, true, destination, mtcAccount))
                    } else {
                        getAuthHost().removeFragment(UnlockFragment.newInstance(acc, 1))
                    }
                } catch (e1: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(Exception("Splash screen proceed auth"))
                }

            }

        }
    }

    override fun update() {
        onRefresh()
    }

    override fun onAccountReady(account: Account?) {
        onLoginSuccess(account)
    }

    override fun displayMessage(message: String?) {
        showMessage(message)
    }

    override fun onAuthError(message: String?) {
        showMessage(message)
        // An error 1 second after resume takes the delayed branch and leaves 2 seconds later,
        // while an error 5 seconds after resume leaves at once. Not being resumed also forces the
        // delayed branch.
        if ((lastResumeTime + 3000) < System.currentTimeMillis() && isResumed) { // at least 3 seconds since onResume
            openMainScreen()
        } else {
            launch { delay(2000); openMainScreen() } // wait 2 seconds
        }
    }


    fun openMainScreen() {
        // Does nothing unless resumed, so a delayed call that fires while the fragment is paused
        // is dropped. Otherwise it clears the back stack and shows LoginFragment with null
        // arguments.
        if (isResumed) {
            hostView.clearBackStack()
            getAuthHost().showFragment(LoginFragment.newInstance(null, null), true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so resetting the colour and hiding the navigation happen once the base
        // class has torn down the view.
        AppActionHelper.setNavigationBarColor(getAppActivity(), ContextCompat.getColor(getAppActivity(), R.color.colorPrimaryDark))
        hostView.hideNavigation()
    }

    override fun onResume() {
        super.onResume()
        hostView.updateNavigation()
        // Recorded before checkSession, so an error reported by that check is timed from this
        // resume.
        lastResumeTime = System.currentTimeMillis()
        presenter.checkSession()
    }

    private fun applyLanguage() {
        // Asks the presenter to change language only when languageContext reports that the
        // activity needs a change.
        if (languageContext.needsChange(getAppActivity())) {
            presenter.changeLanguage(languageContext)
        }
    }

    private fun navigateToDestination() {
        // Maps destination to a screen launch, and each branch yields whether a screen was
        // started. Codes 15 and 19 both open MainActivity: 15 without mtcAccount, 19 with it.
        val proceed = when (destination) {
            7 -> {
                SecondActivity.startOptions(getAppActivity(), OptionFeature.ROAMING, mtcAccount, account)
                true
            }
            2 -> {
                SecondActivity.startOptions(getAppActivity(), OptionFeature.INVOICE_SETTINGS, mtcAccount, account)
                true
            }
            17 -> {
                SecondActivity.startOptions(getAppActivity(), OptionFeature.LOYALTY_POINTS, mtcAccount, account)
                true
            }
            10 -> {
                SecondActivity.startWithType(getAppActivity(), SecondScreen.STATISTIC, mtcAccount, account)
                true
            }
            9 -> {
                SecondActivity.startWithType(getAppActivity(), SecondScreen.TRANSACTIONS, mtcAccount, account)
                true
            }
            16 -> {
                SecondActivity.startWithType(getAppActivity(), SecondScreen.PACKAGE_LIST, mtcAccount, account)
                true
            }
            11 -> {
                SecondActivity.startOptions(getAppActivity(), OptionFeature.MANAGE_MULTISCREEN, mtcAccount, account)
                true
            }
            18 -> {
                SecondActivity.startOptions(getAppActivity(), OptionFeature.FRIENDS_FAMILY, mtcAccount, account)
                true
            }
            5 -> {
                SecondActivity.startWithType(getAppActivity(), SecondScreen.INVOICE_FRAGMENT, mtcAccount, account)
                true
            }
            4 -> {
                SecondActivity.startWithType(getAppActivity(), SecondScreen.CURRENT_INFO, mtcAccount, account)
                true
            }
            14 -> {
                SecondActivity.startOptions(getAppActivity(), OptionFeature.ADD_OPTIONS_FEATURES, mtcAccount, account)
                true
            }
            3 -> {
                WebActivity.start(getAppActivity(), getString(R.string.promotions), ApiUrls.getPromoUrl(), urlType = WebUrlType.SIMPLE, account = account)
                true
            }

            8 -> {
                SecondActivity.startOptions(getAppActivity(), OptionFeature.MANAGE_UNITE_TALK, mtcAccount, account)
                true
            }
            12 -> {
                SettingsActivity.start(getAppActivity(), ScreenType.MAIN, account, null)
                true
            }
            13 -> {
                SettingsActivity.start(getAppActivity(), ScreenType.ACCOUNTS_MANAGER, account, null)
                true
            }
            15 -> {
                MainActivity.launchWithAccount(getAppActivity(), account, null)
                true
            }
            6 -> {
                SecondActivity.startWithType(getAppActivity(), SecondScreen.UNITS_DETAILS, mtcAccount, account)
                true
            }
            19 -> {
                MainActivity.launchWithAccount(getAppActivity(), account, mtcAccount)
                true
            }
            20 -> {
                // Yields false when url is null or when starting the intent throws, for instance
                // ActivityNotFoundException when no app can view the URL.
                url?.let {
                    try {
                        getAppActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                        true
                    } catch (ignored: Exception) {
                        false
                    }
                } ?: false
            }
            else -> false
        }
        // An unmatched code or a failed branch falls back to MainActivity.launch. The auth host is
        // finished after either outcome.
        if (!proceed) {
            MainActivity.launch(getAppActivity(), account)
        }
        getAuthHost().finish()

    }

    companion object {

        fun newInstance(): SplashFragment {
            return SplashFragment()
        }

        /**
         * Redirect values are written to plain fields, not to the argument bundle, so they exist
         * only on this instance.
         */
        fun newInstanceForAccount(account: Account, isRedirect: Boolean, destination: Int, client: Client?, mtcAccount: MtcAccount?, url: String?): SplashFragment {
            return SplashFragment().apply {
                this@apply.isRedirect = isRedirect
                this@apply.destination = destination
                this@apply.client = client
                this@apply.mtcAccount = mtcAccount
                this@apply.account = account
                this@apply.url = url
            }

        }

    }

}
