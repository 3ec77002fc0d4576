package views

import android.accounts.Account
import app.account.FragmentHost

/** The splash screen (SplashFragment): told when the stored account is revalidated, or why it is not. */
interface SplashView : FragmentHost {
    fun onLoginSuccess(acc: Account?)
    fun onAuthError(message: String?)
}
