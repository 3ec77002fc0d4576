/*
 * Opens a settings screen whose section comes from the "setting_type" extra and hands it the
 * Android account. The activity serves as the SettingsListener for that fragment: username, email
 * and password changes open SecondActivity with the matching change type, and detail callbacks
 * show or hide the frame layout. Any finish first launches MainActivity with the current account.
 */
package md.esempla.mtc.activities

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.FrameLayoutBinding
import app.ui.base.BaseActivity
import androidx.databinding.ViewDataBinding
import md.esempla.mtc.R
import md.esempla.mtc.fragments.settings.SettingsFragment
import md.esempla.mtc.util.ScreenType
import app.model.types.AccountChangeType

class SettingsActivity : BaseActivity(),SettingsListener{
    private var systemAccount: Account? = null
    override val layoutResId: Int
        get() = R.layout.activity_settings

    companion object {
        /**
         * Adds NEW_TASK so the screen can be started from a context that is not an activity.
         */
        fun start(context: Context,settingType: ScreenType?,account: Account?,extra:Bundle?){
            val intent = Intent(context,SettingsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("setting_type",settingType)
            intent.putExtra("account",account)
            intent.putExtra("extra",extra)
            context.startActivity(intent)
        }
        fun start(context: Context,account: Account?) = start(context,ScreenType.MAIN,account,null)
        fun startWithScreen(context: Context,settingType: ScreenType?,account: Account?,extra:Bundle?) = start(context,settingType,account,extra)
        fun startAddAccount(context: Context,account: Account?) = start(context,ScreenType.ACCOUNTS_MANAGER,account,null)
        /**
         * Unlike start, this adds no intent flags and no "extra" bundle.
         */
        fun startWithMessages(context: Context,account: Account?){
            val intent = Intent(context,SettingsActivity::class.java)
            intent.putExtra("setting_type",ScreenType.MESSAGES)
            intent.putExtra("account",account)
            context.startActivity(intent)
        }
    }
    override fun showMessage(validationID: Int, message: String?) {

    }

    /**
     * The account is re-read from the intent on every bind, including recreation, but the fragment
     * is created only for a fresh activity. A null or missing type opens MAIN, and MESSAGES
     * resolves to the same call as the general branch.
     */
    override fun onBindingReady(savedInstanceState: Bundle?, newActivity: Boolean, binder: ViewDataBinding) {
        val settingType = intent.getSerializableExtra("setting_type") as? ScreenType
        setAccount(intent.getParcelableExtra("account"))
        if (newActivity) {
            val fragment = when(settingType) {
                ScreenType.MESSAGES -> SettingsFragment.newInstance(ScreenType.MESSAGES)
                else->SettingsFragment.newInstance(settingType?:ScreenType.MAIN)
            }
            fragment.withAccount(getAccount())
            showFragment(fragment,true)
        }
    }

    /**
     * The three change callbacks pass navigator.sessionAccount rather than the account held by
     * this activity.
     */
    override fun changeUsername() {
        SecondActivity.startChangeSettings(this, AccountChangeType.CHANGE_USERNAME, navigator.sessionAccount)
    }

    override fun getAccount():Account?{
        return systemAccount
    }

    override fun changeEmail() {
        SecondActivity.startChangeSettings(this, AccountChangeType.CHANGE_EMAIL, navigator.sessionAccount)
    }

    override fun changePassword() {
        SecondActivity.startChangeSettings(this, AccountChangeType.CHANGE_PASSWORD, navigator.sessionAccount)
    }
    fun setAccount(account: Account?) {
        this.systemAccount = account
    }

    override fun currentAccount(): Account? = getAccount()

    override fun onHomeClicked() {
        onBackPressed()
    }

    override fun onLanguageChanged(languageCode: String) = showError(languageCode)

    override fun refresh2() = recreate()

    /**
     * Requires binder to be a FrameLayoutBinding; showDetails and hideDetails toggle only the
     * frame's visibility.
     */
    override fun showDetails() {
        (binder as FrameLayoutBinding).frame.visibility = View.VISIBLE
    }

    override fun hideDetails() {
        (binder as FrameLayoutBinding).frame.visibility = View.GONE
    }
    /**
     * Starts MainActivity before closing, so leaving settings by any path that calls finish
     * returns to the main screen.
     */
    override fun finish() {
        MainActivity.launch(this,getAccount())
        super.finish()
    }

}
