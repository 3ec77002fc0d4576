package md.esempla.mtc.activities

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.FrameLayoutBinding
import base.BaseActivity
import md.esempla.mtc.R
import md.esempla.mtc.fragments.settings.SettingsFragment
import md.esempla.mtc.util.SettingType
import app.model.types.AccountChangeType

class SettingsActivity : BaseActivity<FrameLayoutBinding>(),SettingsListener{
    private var account4: Account? = null
    override val layoutResId: Int
        get() = R.layout.my_activity_frame_layout

    companion object {
        fun startWithSettingType(context: Context,settingType: SettingType?,account: Account?,extra:Bundle?){
            val intent = Intent(context,SettingsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("setting_type",settingType)
            intent.putExtra("account",account)
            intent.putExtra("extra",extra)
            context.startActivity(intent)
        }
        fun startWithMessages(context: Context,account: Account?){
            val intent = Intent(context,SettingsActivity::class.java)
            intent.putExtra("setting_type",SettingType.MESSAGES)
            intent.putExtra("account",account)
            context.startActivity(intent)
        }
    }
    override fun showMessage(validationID: Int, message: String?) {

    }

    override fun setupActivity(savedInstanceState: Bundle?, newActivity: Boolean, binder: FrameLayoutBinding) {
        val settingType = intent.getSerializableExtra("setting_type") as? SettingType
        setAccount(intent.getParcelableExtra("account"))
        if (newActivity) {
            val fragment = when(settingType) {
                SettingType.MESSAGES -> SettingsFragment.newInstance(SettingType.MESSAGES)
                else->SettingsFragment.newInstance(settingType?:SettingType.MAIN)
            }
            fragment.setAccount(getAccount())
            startFragment(fragment,true)
        }
    }

    override fun onUsernameClicked() {
        SecondActivity.startChangeSettings(this, AccountChangeType.CHANGE_USERNAME, navigator.sessionAccount)
    }

    override fun getAccount():Account?{
        return account4
    }

    override fun onEmailClicked() {
        SecondActivity.startChangeSettings(this, AccountChangeType.CHANGE_EMAIL, navigator.sessionAccount)
    }

    override fun onPasswordClicked() {
        SecondActivity.startChangeSettings(this, AccountChangeType.CHANGE_PASSWORD, navigator.sessionAccount)
    }
    fun setAccount(account: Account?) {
        this.account4 = account
    }
    override fun finish() {
        MainActivity.startWithAccount(this,getAccount())
        super.finish()
    }

}
