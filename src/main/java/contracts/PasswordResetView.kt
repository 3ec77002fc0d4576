package contracts

import app.account.FragmentHost
import md.esempla.mtc.api.model.account.PasswordReset

/** The password-reset form (PasswordResetFragment): given the form of a reset link, or told the link failed. */
interface PasswordResetView : FragmentHost {
    fun onPasswordResetLoaded(pass: PasswordReset?)
    fun showErrorAndLock(message: String?)
}
