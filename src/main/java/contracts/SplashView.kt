package contracts

import android.accounts.Account
import app.account.FragmentHost

/** The username/password form (LoginFragment): told when the signed-in account is ready, or of a message. */
interface SplashView : FragmentHost {
    fun onAccountReady(account: Account?)
    fun displayMessage(message: String?)
}
