package md.esempla.mtc.activities

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.MainDrawerBase
import app.ui.base.BaseActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import javax.inject.Inject
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.fragments.login.LoginFragment
import md.esempla.mtc.fragments.login.UnlockFragment
import md.esempla.mtc.fragments.login.SplashFragment

/**
 * The launcher. It hosts the splash screen first, which checks the stored session, then the
 * screens the fragments ask for: LoginFragment (username and password), UnlockFragment (PIN or
 * password unlock of a stored account; set, change or remove the PIN), password reset and
 * registration. The session (auth.SessionManager) and push notifications open it through the
 * routes of the companion; a route's extras pick the first screen.
 */
class LoginActivity : BaseActivity(), HostActivity {

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig

    private var binding: MainDrawerBase? = null

    private var loader: AlertDialog? = null

    override val layoutResId: Int
        get() = R.layout.activity_login

    /**
     * Null when the route carried no account.
     */
    override fun getAccount(): Account? = intent?.getParcelableExtra(EXTRA_ACCOUNT)

    override fun onBindingReady(savedInstanceState: Bundle?, isInitialCreate: Boolean, binding: ViewDataBinding) {
        // activity_login must bind to MainDrawerBase, or this cast throws.
        this.binding = binding as MainDrawerBase
        binding.menuIcon.setOnClickListener(this)
        // The drawer stays locked until the login form resumes and calls updateNavigation.
        hideNavigation()
        if (isInitialCreate) {
            showFragment(firstScreen(intent), false)
        }
    }

    // The screen a route asks for: a message or a user name opens the login form, an account
    // its unlock (or sign-up) screen, everything else the splash screen and its session check.
    private fun firstScreen(intent: Intent?): Fragment {
        val account: Account? = intent?.getParcelableExtra(EXTRA_ACCOUNT)
        val message = intent?.getStringExtra(EXTRA_MESSAGE)
        // The first matching branch wins. An intent with an account and a destination opens the
        // splash screen for that account; one with an account alone opens its unlock screen.
        return when {
            // Sign-up is tested first, and may pass a null account.
            intent?.getBooleanExtra(EXTRA_SIGN_UP, false) == true -> UnlockFragment.newInstance(account, 3)
            intent?.getBooleanExtra(EXTRA_ADD_ACCOUNT, false) == true -> LoginFragment.newInstance(true)
            // Uses the session's account, not the extra. A false flag falls through to the
            // branches below.
            intent?.getBooleanExtra(EXTRA_LOCKED, false) == true -> UnlockFragment.newInstance(sessionManager.sessionAccount, 2)
            intent?.hasExtra(EXTRA_DESTINATION) == true && account != null -> SplashFragment.newInstanceForAccount(
                account, true, intent.getIntExtra(EXTRA_DESTINATION, 0),
                intent.getParcelableExtra(EXTRA_CLIENT), intent.getParcelableExtra(EXTRA_MTC_ACCOUNT),
                intent.getStringExtra(EXTRA_URL)
            )
            account != null -> UnlockFragment.newInstance(account, 2)
            // hasExtra is true even for a null user name, so openWithName always reaches the form.
            // showMessage with a null message and no user name reaches the splash screen instead.
            message != null || intent?.hasExtra(EXTRA_USERNAME) == true ->
                LoginFragment.newInstance(intent?.getStringExtra(EXTRA_USERNAME), message)
            else -> SplashFragment.newInstance()
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.menuIcon) {
            binding?.drawerLayout?.openDrawer(GravityCompat.START)
        }
    }

    override fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.frame, fragment, "fragment_tag")
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        // Allows the change after the state has been saved, for example from a late callback; a
        // change made then may be missing after a restore.
        transaction.commitAllowingStateLoss()
    }

    override fun removeFragment(fragment: Fragment) {
        showFragment(fragment, true)
    }

    override fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        showFragment(fragment, addToBackStack)
    }

    // Drops the screens stacked so far before the next one replaces them.
    override fun prepareFragmentChange() {
        clearBackStack()
    }

    override fun clearBackStack() {
        // Pops the whole stack at once, before the caller's next replace.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun hideNavigation() {
        binding?.menuIcon?.visibility = View.GONE
        binding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun updateNavigation() {
        binding?.menuIcon?.visibility = View.VISIBLE
        binding?.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /**
     * The drawer and menu are shown on the login form and hidden on the PIN screens.
     */
    override fun onLoginResumed() = updateNavigation()

    override fun onLoginViewDestroyed() = hideNavigation()

    override fun onPinScreenShown() = hideNavigation()

    override fun onPinScreenResumed() = hideNavigation()

    /**
     * Leaving the PIN screen brings the navigation back.
     */
    override fun onPinScreenViewDestroyed() = updateNavigation()

    override fun onPinScreenDestroyed() {
        dismissLoader()
    }

    override fun onLoggedIn(activity: AppCompatActivity, account: Account?) {
        openAccount(activity, account)
    }

    override fun onLoginCompleted(activity: AppCompatActivity, account: Account?) {
        openAccount(activity, account)
    }

    override fun openAccount(activity: AppCompatActivity, account: Account?) {
        // The session account is set before MainActivity launches and before the calling activity
        // finishes.
        sessionManager.setCurrentAccount(account)
        MainActivity.launch(activity, account)
        activity.finish()
    }

    /**
     * Unlike openAccount, the caller is not finished.
     */
    override fun addAccount(context: Context, account: Account) {
        sessionManager.setCurrentAccount(account)
        MainActivity.launch(context, account)
    }

    override fun navigateToMain() {
        openAccount(this, sessionManager.sessionAccount)
    }

    override fun showLoader() {
        // The previous dialog is dismissed first; otherwise its reference would be replaced and it
        // would stay shown.
        dismissLoader()
        // Not cancelable, so only hideLoader or the PIN screen's destruction removes it.
        loader = AlertDialog.Builder(this)
            .setMessage(R.string.please_wait)
            .setCancelable(false)
            .show()
    }

    override fun hideLoader() = dismissLoader()

    private fun dismissLoader() {
        loader?.dismiss()
        loader = null
    }

    override fun showMessage(title: Int, message: String) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onBackPressed2() {
        onBackPressed()
    }

    companion object {
        private const val EXTRA_ACCOUNT = "account"
        private const val EXTRA_MESSAGE = "message"
        private const val EXTRA_USERNAME = "username"
        private const val EXTRA_SIGN_UP = "sign_up"
        private const val EXTRA_ADD_ACCOUNT = "add_account"
        private const val EXTRA_LOCKED = "login_lock"
        private const val EXTRA_DESTINATION = "destination"
        private const val EXTRA_CLIENT = "client"
        private const val EXTRA_MTC_ACCOUNT = "mtc_account"
        private const val EXTRA_URL = "click_action"

        private fun intent(context: Context, clearTask: Boolean): Intent =
            Intent(context, LoginActivity::class.java).apply {
                // NEW_TASK lets a non-activity context start this screen. CLEAR_TASK replaces the
                // whole task. CLEAR_TOP reuses a LoginActivity already in the task and closes the
                // screens above it.
                flags = if (clearTask) {
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                } else {
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }

        fun start(context: Context) {
            context.startActivity(intent(context, false))
        }

        fun start(context: Context, clearTask: Boolean) {
            context.startActivity(intent(context, clearTask))
        }

        /** The PIN check of a stored account, then its new PIN (the settings' Change pin, via SessionManager.startLogin). */
        fun startWithAccount(context: Context, account: Account?) {
            context.startActivity(intent(context, true).putExtra(EXTRA_ACCOUNT, account))
        }

        /** The login form with a message on it. */
        fun showMessage(context: Context, clearTask: Boolean, message: String?) {
            context.startActivity(intent(context, clearTask).putExtra(EXTRA_MESSAGE, message))
        }

        /** The login form with a message and the user name filled in. */
        fun openWithName(context: Context, message: String?, username: String?) {
            context.startActivity(intent(context, true).putExtra(EXTRA_MESSAGE, message).putExtra(EXTRA_USERNAME, username))
        }

        /** The unlock screen of an account, from the account's session. */
        fun openAccount(context: Context, account: Account?) {
            startWithAccount(context, account)
        }

        /** The PIN set-up of a newly signed-up account. */
        fun openSignUp(context: Context, account: Account?) {
            context.startActivity(intent(context, true).putExtra(EXTRA_ACCOUNT, account).putExtra(EXTRA_SIGN_UP, true))
        }

        /** The unlock screen of the locked session. */
        fun openLoginScreen(context: Context, locked: Boolean) {
            // With locked false and no other extras, the splash screen opens.
            context.startActivity(intent(context, true).putExtra(EXTRA_LOCKED, locked))
        }

        /** The login form, to add another account. */
        fun openAddAccount(context: Context) {
            // The task is kept, so the screens below stay after an account is added.
            context.startActivity(intent(context, false).putExtra(EXTRA_ADD_ACCOUNT, true))
        }

        /** Opens a push notification: the client's account, unlocked first, then the destination. */
        fun newIntent(context: Context, destination: Int, client: Pair<Client, Account>, mtcAccount: MtcAccount, url: String?): Intent =
            intent(context, true)
                .putExtra(EXTRA_ACCOUNT, client.second)
                .putExtra(EXTRA_CLIENT, client.first)
                .putExtra(EXTRA_MTC_ACCOUNT, mtcAccount)
                .putExtra(EXTRA_DESTINATION, destination)
                .putExtra(EXTRA_URL, url)
    }
}
