/*
 * Reads and writes the platform's accounts of this app's type and a few preference entries, and
 * leaves screens, routing and the biometric prompt to the subclass. Tokens are stored on the
 * account as Gson JSON, client ids as decimal strings, and the lookups read them back by string
 * comparison. The current account is only a saved name, so sessionAccount re-resolves it against
 * the live account list on each read. The PIN, biometric and lock entries together decide
 * getPinState and getStartStep. enableBiometric relies on the subclass's authenticate to report
 * success.
 */
package accounts

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import app.account.FragmentHost
import com.google.gson.Gson
import com.library.nicklibrary.base.activities.BaseBindingActivity
import com.library.nicklibrary.network.models.AccessToken
import images.ImageCallback

/**
 * The app's accounts over android.accounts.AccountManager (type: the package name). Each account
 * keeps its token ("access_token"), client id ("user_id") and client ("client_key"); the
 * password is the account's password. The current account, the PIN and the lock live in the
 * preferences. Screens and routes are the subclass's (auth.SessionManager).
 */
abstract class AccountManager2 {

    /**
     * All four fields are lateinit and must be assigned before any other member is used, or the
     * first read throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var accountManager: AccountManager
    lateinit var preferences: SharedPreferences
    lateinit var serializer: Gson

    private val accountType: String
        get() = context.packageName

    /**
     * Queried from AccountManager on every call with nothing cached, so removals show at once.
     */
    private fun accounts(): Array<Account> = accountManager.getAccountsByType(accountType)

    fun accountCount(): Int = accounts().size

    /**
     * For package "a.b" this gives "a.b.token".
     */
    fun getAuthTokenType(): String = "$accountType.token"

    /** The current account: the one last chosen, else the first. */
    val sessionAccount: Account?
        get() {
            // A saved name that no longer matches any account (or no saved name) falls back to the
            // first account, and with no accounts the result is null.
            val name = preferences.getString(CURRENT_ACCOUNT, null)
            return accounts().firstOrNull { it.name == name } ?: accounts().firstOrNull()
        }

    fun setCurrentAccount(account: Account?) {
        // SharedPreferences treats a null value as a removal, so passing null clears the current
        // choice.
        preferences.edit { putString(CURRENT_ACCOUNT, account?.name) }
    }

    fun addAccount(token: AccessToken, password: String?): Account {
        // With no userName the client id becomes the name, e.g. clientId 42 gives "42"; two tokens
        // with the same name share one account.
        val account = Account(token.userName ?: token.clientId.toString(), accountType)
        // addAccountExplicitly returns false when the account already exists, and then only its
        // password is replaced.
        if (!accountManager.addAccountExplicitly(account, password, null)) {
            accountManager.setPassword(account, password)
        }
        // updateAccount returns its argument whenever that argument is non-null, so the !! cannot
        // throw here.
        return updateAccount(account, token)!!
    }

    fun updateAccount(account: Account?, token: AccessToken): Account? {
        if (account == null) return null
        accountManager.setUserData(account, "access_token", serializer.toJson(token))
        // Stored as a string such as "42", which getAccountByClientId and resolveAccountId compare
        // or parse back.
        accountManager.setUserData(account, "user_id", token.clientId.toString())
        return account
    }

    fun removeAccount(account: Account) {
        accountManager.removeAccountExplicitly(account)
        // The saved choice is cleared only when it named this account, so sessionAccount then
        // falls back to the first account that is left.
        if (preferences.getString(CURRENT_ACCOUNT, null) == account.name) setCurrentAccount(null)
    }

    fun getAccountByClientId(clientId: Long): Account? =
        accounts().firstOrNull { accountManager.getUserData(it, "user_id") == clientId.toString() }

    /**
     * Null for a null account, missing user data, or text that is not a Long.
     */
    fun resolveAccountId(account: Account?): Long? =
        account?.let { accountManager.getUserData(it, "user_id")?.toLongOrNull() }

    fun checkPassword(account: Account?, password: String): Boolean =
        account != null && accountManager.getPassword(account) == password

    fun updatePassword(newPassword: String, account: Account) {
        accountManager.setPassword(account, newPassword)
    }

    fun updateUsername(newUsername: String, account: Account) {
        // Only the stored token's userName changes; the account keeps its name.
        val token = AccessToken.provideFromAccount(account, accountManager, serializer) ?: return
        token.userName = newUsername
        updateAccount(account, token)
    }

    fun savePin(pin: String) {
        preferences.edit { putString(PIN, pin) }
    }

    /**
     * An empty PIN never matches, even if an empty one was saved.
     */
    fun checkPin(pin: String): Boolean = pin.isNotEmpty() && preferences.getString(PIN, null) == pin

    fun removePin() {
        // Biometric unlock is removed with the PIN, since both state getters treat it as valid
        // only beside a PIN.
        preferences.edit { remove(PIN).remove(BIOMETRIC) }
    }

    /** Whether the device can authenticate the user with biometrics. */
    fun isBiometricAvailable(): Boolean =
        androidx.biometric.BiometricManager.from(context)
            .canAuthenticate(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
            androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS

    /** The PIN state shown in the settings: 0 no PIN, 2 a PIN, 3 a PIN with biometric unlock. */
    fun getPinState(): Int = when {
        // The missing-PIN test comes first, so a leftover biometric flag without a PIN still gives
        // 0.
        preferences.getString(PIN, null) == null -> 0
        preferences.getBoolean(BIOMETRIC, false) -> 3
        else -> 2
    }

    /** Turns on biometric unlock once the user passes a biometric prompt. */
    fun enableBiometric(callBack: ImageCallback, activity: BaseBindingActivity) {
        // Only onSuccess is overridden, so only a passed prompt sets the flag and reaches
        // callBack.
        authenticate(object : ImageCallback {
            override fun onSuccess() {
                preferences.edit { putBoolean(BIOMETRIC, true) }
                callBack.onSuccess()
            }
        }, activity)
    }

    /** Turns biometric unlock off; the PIN stays. */
    fun disableBiometric(callBack: ImageCallback) {
        preferences.edit { putBoolean(BIOMETRIC, false) }
        callBack.onSuccess()
    }

    /** The first step of the unlock screen: 0 none, 1 password, 2 PIN, 3 biometric (the PIN beside it). */
    fun getStartStep(): Int = when {
        // Checks go in order: biometric counts only with a PIN, and a PIN outranks the lock. For
        // example, a PIN with no biometric and the lock set gives 2.
        preferences.getString(PIN, null) != null && preferences.getBoolean(BIOMETRIC, false) -> 3
        preferences.getString(PIN, null) != null -> 2
        preferences.getBoolean(LOGIN_LOCK, false) -> 1
        else -> 0
    }

    fun unlockSession() {
        // Only the lock flag is cleared; with a PIN saved, getStartStep still gives 2 or 3.
        preferences.edit { putBoolean(LOGIN_LOCK, false) }
    }

    fun clearSessionData() {
        // Removes every account of this type, then all four preference keys.
        accounts().forEach { accountManager.removeAccountExplicitly(it) }
        preferences.edit { remove(CURRENT_ACCOUNT).remove(PIN).remove(LOGIN_LOCK).remove(BIOMETRIC) }
    }

    abstract fun startLogin(account: Account?)

    abstract fun showLoginError(activity: AppCompatActivity?)

    abstract fun openAccount(account: Account?)

    abstract fun resolveAccount(iView: FragmentHost)

    abstract fun logout(activity: AppCompatActivity?)

    abstract fun openSignUp(account: Account?)

    /**
     * enableBiometric expects onSuccess to be called only after the user passes.
     */
    abstract fun authenticate(callBack: ImageCallback, activity: BaseBindingActivity)

    abstract fun hasClient(account: Account?): Boolean

    abstract fun getClientId(account: Account?): Long

    abstract fun updateLanguage(language: String?, account: Account)

    abstract fun lockSession(baseActivity: AppCompatActivity)

    abstract fun checkSession(iView: FragmentHost)

    companion object {
        private const val CURRENT_ACCOUNT = "current_account"
        private const val PIN = "pin_code"
        private const val LOGIN_LOCK = "login_lock"
        private const val BIOMETRIC = "biometric_enabled"
    }
}
