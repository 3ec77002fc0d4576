/*
 * SessionManager connects the app's account storage, inherited from AccountManager2, to its login
 * and main screens and to biometric prompts. Each client profile is kept as JSON in the
 * "client_key" user data of an Android account. It is read back through
 * Client.getClientFromAccount and written with serializer.toJson, so every update method loads the
 * client, changes a field and rewrites the whole blob. A "login_lock" preference is set to true
 * when the session is locked and to false whenever saveClient runs. The constructor passes the
 * instance to the app component for injection before any other call can happen.
 */
package auth

import accounts.AccountManager2
import android.accounts.Account
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.account.FragmentHost
import com.library.nicklibrary.base.activities.BaseBindingActivity
import images.ImageCallback
import callbacks.BackPressListener
import md.esempla.mtc.R
import md.esempla.mtc.activities.LoginActivity
import md.esempla.mtc.activities.MainActivity
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.app.AppComponent
import md.esempla.mtc.app.MtcApp
import java.util.Locale
import java.util.concurrent.Executor

class SessionManager(mtcApp: MtcApp) : AccountManager2() {

    /**
     * Runs the component's inject on this instance during construction, so injection is finished
     * before any override can be called.
     */
    init {
        (mtcApp.component() as AppComponent).inject(this)
    }

    override fun startLogin(account: Account?) {
        LoginActivity.startWithAccount(context, account)
    }

    override fun showLoginError(activity: AppCompatActivity?) {
        LoginActivity.showMessage(context, true, context.getString(R.string.session_expired))
        // The caller is finished unless it is the login screen itself, so the login screen that
        // was just messaged stays open.
        if (activity !is LoginActivity) {
            activity?.finish()
        }
    }

    override fun openAccount(account: Account?) {
        LoginActivity.openAccount(context, account)
    }

    /**
     * With no session account, only a message is shown. Otherwise the account becomes current, and
     * the number of accounts of this package's type picks the target screen. The host activity is
     * finished at the end on every path.
     */
    override fun resolveAccount(iView: FragmentHost) {
        val account: Account? = sessionAccount
        if (account == null) {
            LoginActivity.showMessage(context, true, context.getString(R.string.login_to_continue))
        } else {
            setCurrentAccount(account)
            val accounts: kotlin.Array<Account?> = accountManager.getAccountsByType(context.packageName)
            val numAccounts: Int = accounts.size
            // For example, with one stored account the login screen reopens with that client's
            // name prefilled. With two or more accounts, the user goes straight to the main
            // screen.
            if (numAccounts < 2) {
                val client: Client? = Client.getClientFromAccount(account, accountManager, serializer)
                if (client != null) {
                    LoginActivity.openWithName(
                        context, context.getString(R.string.login_to_continue),
                        client.userName?.uppercase(Locale.ROOT)
                    )
                } else {
                    LoginActivity.showMessage(
                        context, false, context.getString(R.string.login_to_continue))
                }
            } else {
                openMainActivity(iView.appActivity, account)
            }
        }

        iView.appActivity.finish()
    }

    override fun logout(activity: AppCompatActivity?) {
        clearSessionData()
        LoginActivity.showMessage(context, true, context.getString(R.string.session_expired))
        activity?.finish()
    }

    /**
     * A null or empty list does nothing. Clients with no matching account are skipped, and each
     * save also clears login_lock.
     */
    fun syncClientAccounts(clients: MutableList<Client>?) {
        if (clients != null && !clients.isEmpty()) {
            for (client in clients) {
                val account: Account? = getAccountByClientId(client.id)
                if (account != null) {
                    saveClient(client, account)
                }
            }
        }
    }

    fun updateAccountSaName(client: Client, account: Account, mtcAccount: MtcAccount, accountSaName: String?) {
        // The client's account is matched by accountId. If none matches, the client is still
        // written back unchanged.
        val clientAccount: MtcAccount? = client.allAccounts.firstOrNull { a -> a.accountId == mtcAccount.accountId }
        if (clientAccount != null) clientAccount.saName = accountSaName
        // This writes directly instead of calling saveClient, so login_lock is left as it is.
        accountManager.setUserData(account, "client_key", serializer.toJson(client))
    }

    fun updateEmail(newEmail: String, account: Account) {
        // If no client is stored for the account, the email change is dropped silently.
        val client: Client? = Client.getClientFromAccount(account, accountManager, serializer)
        if (client != null) {
            client.email = newEmail
            accountManager.setUserData(account, "client_key", serializer.toJson(client))
        }
    }

    fun listAccountsWithClients(): List<Pair<Account?, Client>> {
        val accounts: kotlin.Array<Account?> = accountManager.getAccountsByType(context.packageName)
        // Accounts whose user data yields no client are dropped. For example, three accounts with
        // one missing client give two pairs. The last map only narrows the type to non-null.
        return accounts
            .map { account ->
                Pair(
                    account,
                    Client.getClientFromAccount(account, accountManager, serializer)
                )
            }
            .filter { (_, second) -> second != null }
            .map { (first, second) -> Pair(first, second!!) }
    }

    fun changePassword(activity: AppCompatActivity, newPassword: String, account: Account, successMessage: Int) {
        // The base class changes the stored password first, and the success message is shown
        // afterwards.
        super.updatePassword(newPassword, account)
        LoginActivity.showMessage(activity, false, activity.getString(successMessage))
    }

    /**
     * Only success is handled: PromptCallback turns it into listener.onBackPressed. The main
     * executor delivers callbacks on the main thread.
     */
    fun showBiometricPrompt(fragment: Fragment, callback: BackPressListener) {
        val executor: Executor = ContextCompat.getMainExecutor(fragment.requireContext())
        val biometricPrompt = BiometricPrompt(fragment, executor,
            PromptCallback(callback))

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.biometric_prompt_title))
            .setSubtitle(context.getString(R.string.biometric_prompt_subtitle))
            .setNegativeButtonText(context.getString(android.R.string.cancel))
            .build()

        biometricPrompt.authenticate(promptInfo)
    }

    fun openMainActivity(activity: AppCompatActivity, account: Account) {
        // The account is made current before the caller finishes and MainActivity is launched for
        // it.
        setCurrentAccount(account)
        activity.finish()
        MainActivity.launch(context, account)
    }

    fun saveClient(client: Client, account: Account) {
        accountManager.setUserData(account, "client_key", serializer.toJson(client))
        // Saving a client also releases the lock that lockSession sets.
        preferences.edit { putBoolean("login_lock", false) }
    }

    fun changeUsername(activity: AppCompatActivity, newUsername: String, account: Account, successMessage: Int) {
        // The base username is updated in every case. The stored client and the success message
        // only change when a client exists.
        super.updateUsername(newUsername, account)
        val client: Client? = Client.getClientFromAccount(account, accountManager, serializer)
        if (client != null) {
            client.userName = newUsername
            accountManager.setUserData(account, "client_key", serializer.toJson(client))
            LoginActivity.showMessage(activity, false, activity.getString(successMessage))
        }
    }

    override fun openSignUp(account: Account?) {
        LoginActivity.openSignUp(context, account)
    }

    override fun authenticate(callBack: ImageCallback, activity: BaseBindingActivity) {
        val executor: Executor = ContextCompat.getMainExecutor(activity)
        // On success, the session is unlocked before the caller is notified. Errors and failed
        // attempts are not overridden here, so they produce no callback.
        val biometricPrompt = BiometricPrompt(activity, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                unlockSession()
                callBack.onSuccess()
            }
        })

        val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.biometric_prompt_title))
            .setSubtitle(context.getString(R.string.biometric_prompt_subtitle))
            .setNegativeButtonText(context.getString(android.R.string.cancel))
            .build()

        biometricPrompt.authenticate(promptInfo)
    }

    override fun hasClient(account: Account?): Boolean {
        return Client.getClientFromAccount(account, accountManager, serializer) != null
    }

    override fun getClientId(account: Account?): Long {
        val client: Client? = Client.getClientFromAccount(account, accountManager, serializer)
        // Returns 0 when the account has no stored client.
        return client?.id ?: 0L
    }

    override fun updateLanguage(language: String?, account: Account) {
        val client: Client? = Client.getClientFromAccount(account, accountManager, serializer)
        if (client != null) {
            client.language = language
            // This goes through saveClient, so a language change also clears login_lock, unlike
            // updateEmail.
            saveClient(client, account)
        }
    }

    override fun lockSession(baseActivity: AppCompatActivity) {
        // The flag is written before the login screen opens with its lock argument set to true.
        // Then the calling activity is finished.
        preferences.edit { putBoolean("login_lock", true) }
        LoginActivity.openLoginScreen(baseActivity, true)
        baseActivity.finish()
    }

    /**
     * Unlike resolveAccount, this check does not count accounts or finish the host. With a stored
     * client, it opens login with the name and returns early. A missing account or missing client
     * falls through to the generic message.
     */
    override fun checkSession(iView: FragmentHost) {
        val account: Account? = sessionAccount
        if (account != null) {
            setCurrentAccount(account)
            val client: Client? = Client.getClientFromAccount(account, accountManager, serializer)

            if (client != null) {
                LoginActivity.openWithName(
                    context, context.getString(R.string.login_to_continue),
                    client.userName?.uppercase(Locale.ROOT)
                )

                return
            }
        }

        LoginActivity.showMessage(
            context, true, context.getString(R.string.login_to_continue))
    }

    // Forwards a successful biometric authentication to the given listener.
    class PromptCallback(private val listener: BackPressListener) : BiometricPrompt.AuthenticationCallback() {
        /**
         * A successful authentication is reported through the listener's onBackPressed.
         */
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            listener.onBackPressed()
        }
    }
}
