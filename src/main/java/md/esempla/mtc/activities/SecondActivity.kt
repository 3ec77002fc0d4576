/*
 * Shows one detail screen inside a single activity, chosen from intent extras. The companion
 * builders pack an Android account, an MtcAccount, a ScreenType and route-specific extras into an
 * Intent. onBindingReady, or onNewIntent for a reused instance, reads them back, sets the theme
 * from the account's service type and calls dispatchIntent, which picks one fragment per
 * ScreenType. Before showFragment, applyColors stores toolbar and navigation bar colors in that
 * fragment's arguments. Several routes call finish when the account or a matching fragment is
 * missing. Both accounts go into the saved state so recreation can restore them, and a snowfall
 * overlay is toggled on bind and on every resume.
 */
package md.esempla.mtc.activities

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.binding.SnowfallBaseBinding
import app.model.types.AccountChangeType
import app.model.types.ConnectionTypes
import app.model.types.OptionFeature
import app.model.types.ScreenType
import app.ui.base.BaseActivity
import androidx.databinding.ViewDataBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.api.model.options.EsimResponse
import md.esempla.mtc.api.model.options.OneNumberResponse
import md.esempla.mtc.fragments.mainPages.ChangeFormFragment
import md.esempla.mtc.fragments.mainPages.PhoneInputDialog
import md.esempla.mtc.fragments.mainPages.RatingDialogFragment
import md.esempla.mtc.fragments.secondPages.AccountOptionsFragment
import md.esempla.mtc.fragments.secondPages.ChallengeFragment
import md.esempla.mtc.fragments.secondPages.DocumentsFragment
import md.esempla.mtc.fragments.secondPages.EsimFragment
import md.esempla.mtc.fragments.secondPages.HistoryFragment
import md.esempla.mtc.fragments.secondPages.InstallmentListFragment
import md.esempla.mtc.fragments.secondPages.InvoiceChartFragment
import md.esempla.mtc.fragments.secondPages.InvoiceFragment
import md.esempla.mtc.fragments.secondPages.PackagesFragment
import md.esempla.mtc.fragments.secondPages.PortNumberFragment
import md.esempla.mtc.fragments.secondPages.ServiceUnitsFragment
import md.esempla.mtc.fragments.secondPages.StatisticFragment
import md.esempla.mtc.fragments.secondPages.TransactionsFragment
import md.esempla.mtc.fragments.secondPages.IssueRequestFragment
import md.esempla.mtc.fragments.secondPages.EsimSettingsFragment
import md.esempla.mtc.fragments.challenge.gowin.GoWinChallengeFragment

/**
 * Serves as the AccountScreenHost for hosted fragments: they reach the Android account through
 * getAccount, the MtcAccount through account(), and dialogs through showMessage and showFeedback.
 */
class SecondActivity : BaseActivity(),AccountScreenHost{
    /**
     * Set only through setAccount, and saved under "account" so a recreated activity can read it
     * back.
     */
    private var systemAccount: Account? = null
    /**
     * Replaced from "type_extra" on a fresh start or a new intent; it is not saved, so after
     * recreation it goes back to CHANGE_SETTINGS and is not dispatched again.
     */
    private var screenType = ScreenType.CHANGE_SETTINGS
    private var mtcAccount: MtcAccount? = null
    /**
     * Both responses are filled only in openNumberFragment, from the "esim_data" and
     * "one_number_data" extras.
     */
    private var esimResponse: EsimResponse? = null
    private var oneNumberResponse: OneNumberResponse? = null
    /**
     * Read by observeSnowFeature together with the injected preferences to decide whether the
     * snowfall overlay shows.
     */
    @Inject
    lateinit var remoteConfig:FirebaseRemoteConfig
    @Inject
    lateinit var preferences: SharedPreferences
    override val layoutResId: Int
        get() = R.layout.activity_second

    /**
     * Every builder writes its extras under the same string keys that onBindingReady, onNewIntent
     * and the open* methods read, so a key renamed in one place must be renamed in all of them.
     */
    companion object {
        /**
         * open, start and launch all forward unchanged to startWithType.
         */
        fun open(context: Context,type: ScreenType,mtcAccount: MtcAccount?,account: Account?) = startWithType(context,type,mtcAccount,account)
        fun start(context: Context,type: ScreenType,mtcAccount: MtcAccount?,account: Account?) = startWithType(context,type,mtcAccount,account)
        fun launch(context: Context,type: ScreenType,mtcAccount: MtcAccount?,account: Account?) = startWithType(context,type,mtcAccount,account)
        fun openFeature(context: Context,option: OptionFeature?,mtcAccount: MtcAccount?,account: Account?) = startOptions(context,option,mtcAccount,account)
        fun openWithResponse(context: Context,esimResponse: EsimResponse?,oneNumberResponse: OneNumberResponse?, mtcAccount: MtcAccount?,account: Account?,type: ScreenType) =
            startWithData(context,esimResponse,oneNumberResponse,mtcAccount,account,type)
        /**
         * Sets no intent flags, unlike the class and settings builders below.
         */
        fun startWithType(context: Context,type: ScreenType,mtcAccount: MtcAccount?,account: Account?){
            val intent = Intent(context,SecondActivity::class.java)
            intent.putExtra("account",account)
            intent.putExtra("mtc_account",mtcAccount)
            intent.putExtra("type_extra",type)
            context.startActivity(intent)
        }
        /**
         * Always routes to OPTIONS; openOptionFromIntent later needs both "option" and
         * "mtc_account", or it finishes.
         */
        fun startOptions(context: Context,option: OptionFeature?,mtcAccount: MtcAccount?,account: Account?){
            val intent = Intent(context,SecondActivity::class.java)
            intent.putExtra("option",option)
            intent.putExtra("account",account)
            intent.putExtra("mtc_account",mtcAccount)
            intent.putExtra("type_extra",ScreenType.OPTIONS)
            context.startActivity(intent)
        }
        /**
         * Meant for the ESIM and ONE_NUMBER routes, the only ones that read "esim_data" and
         * "one_number_data"; other types ignore both extras.
         */
        fun startWithData(context: Context,esimResponse: EsimResponse?,oneNumberResponse: OneNumberResponse?, mtcAccount: MtcAccount?,account: Account?,type: ScreenType){
            val intent = Intent(context,SecondActivity::class.java)
            intent.putExtra("esim_data",esimResponse)
            intent.putExtra("one_number_data",oneNumberResponse)
            intent.putExtra("account",account)
            intent.putExtra("mtc_account",mtcAccount)
            intent.putExtra("type_extra",type)
            context.startActivity(intent)
        }
        /**
         * With SINGLE_TOP and CLEAR_TOP, an existing instance receives onNewIntent instead of a
         * new activity being created. The fragment class travels as a Serializable extra and is
         * matched by openClassFromIntent.
         */
        fun startClassFaq(context: Context, account: Account?,mtcAccount: MtcAccount?, clazz: Class<out Fragment>?){
            val intent = Intent(context,SecondActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("open_class",true)
            intent.putExtra("mtc_account",mtcAccount)
            intent.putExtra("account",account)
            intent.putExtra("class",clazz)
            intent.putExtra("type_extra",ScreenType.OPEN_CLASS_FAQ)
            context.startActivity(intent)
        }
        /**
         * Same as startClassFaq, but "factura" set to true makes openClassFromIntent build
         * AccountOptionsFragment with INVOICE_SETTINGS instead of ADD_OPTIONS_FEATURES.
         */
        fun startInvoiceClass(context: Context, account: Account?,mtcAccount: MtcAccount?, clazz: Class<out Fragment>?){
            val intent = Intent(context,SecondActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("open_class",true)
            intent.putExtra("mtc_account",mtcAccount)
            intent.putExtra("factura",true)
            intent.putExtra("account",account)
            intent.putExtra("class",clazz)
            intent.putExtra("type_extra",ScreenType.OPEN_CLASS_FAQ)
            context.startActivity(intent)
        }
        /**
         * Sends no "mtc_account", so a reused instance keeps its current MtcAccount because
         * onNewIntent checks hasExtra. handleChangeType does not need that account.
         */
        fun startChangeSettings(context: Context,changeType: AccountChangeType,account: Account?){
            val intent = Intent(context,SecondActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("change_settings",true)
            intent.putExtra("change_type",changeType)
            intent.putExtra("account",account)
            intent.putExtra("type_extra",ScreenType.CHANGE_SETTINGS)
            context.startActivity(intent)
        }
    }
    override fun showMessage(validationID: Int, message: String?) {
        PhoneInputDialog.newInstance(validationID,message,mtcAccount).show(supportFragmentManager,"")
    }
    /**
     * The MtcAccount is read before anything else because setTheme depends on its serviceType. It
     * comes from the intent on a fresh start and from the saved bundle on recreation.
     */
    override fun onBindingReady(savedInstanceState: Bundle?, newActivity: Boolean, binder: ViewDataBinding) {
        this.mtcAccount = if (newActivity) intent.getParcelableExtra("mtc_account") else savedInstanceState?.getParcelable("mtc_account")
        setTheme(ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(mtcAccount?.serviceType)))
        if (newActivity) {
            setAccount(intent.getParcelableExtra("account"))
            this.mtcAccount = intent.getParcelableExtra("mtc_account")
            // A missing or non-ScreenType extra falls back to CHANGE_SETTINGS.
            screenType = intent.getSerializableExtra("type_extra") as? ScreenType ?: ScreenType.CHANGE_SETTINGS
            dispatchIntent(intent)

        } else {
            // On recreation only the accounts are restored; dispatchIntent is not called again.
            setAccount(savedInstanceState?.getParcelable("account"))
        }
        observeSnowFeature()
    }

    override fun getAccount(): Account? {
        return systemAccount
    }

    override fun account(): MtcAccount? = mtcAccount


    /**
     * WEB closes the activity at once. CHANGE_SETTINGS, ESIM, ONE_NUMBER, OPEN_CLASS_FAQ and
     * OPTIONS have their own handlers, and every other listed type goes through
     * openFragmentForType.
     */
    private fun dispatchIntent(intent: Intent) {
        when (screenType) {
            ScreenType.CHANGE_SETTINGS -> handleChangeType(intent)
            ScreenType.CURRENT_INFO -> openFragmentForType()
            ScreenType.PACKAGE_LIST -> openFragmentForType()
            ScreenType.ESIM -> openNumberFragment(true)
            ScreenType.ONE_NUMBER -> openNumberFragment(false)
            ScreenType.STATISTIC -> openFragmentForType()
            ScreenType.INVOICE_FRAGMENT -> openFragmentForType()
            ScreenType.TRANSACTIONS -> openFragmentForType()
            ScreenType.WEB -> finish()
            ScreenType.LP_HISTORY -> openFragmentForType()
            ScreenType.INTSALLMENTS -> openFragmentForType()
            ScreenType.UNITS_DETAILS -> openFragmentForType()
            ScreenType.ISSUES -> openFragmentForType()
            ScreenType.PORT_FRIEND -> openFragmentForType()
            ScreenType.CHALLENGE -> openFragmentForType()
            ScreenType.REQUESTS -> openFragmentForType()
            ScreenType.OPEN_CLASS_FAQ -> openClassFromIntent(intent)
            ScreenType.OPTIONS -> openOptionFromIntent(intent)
            ScreenType.GO_WIN -> openFragmentForType()
            ScreenType.DOCUMENTS -> openFragmentForType()
        }
    }

    /**
     * Each of the three change types opens ChangeFormFragment for that type. A missing or other
     * value shows nothing and does not finish, and no colors are applied on this route.
     */
    private fun handleChangeType(intent: Intent) {
        when(intent.getSerializableExtra("change_type")){
            AccountChangeType.CHANGE_PASSWORD->{
                showFragment(ChangeFormFragment.newInstance(AccountChangeType.CHANGE_PASSWORD),true)
            }
            AccountChangeType.CHANGE_USERNAME->{
                showFragment(ChangeFormFragment.newInstance(AccountChangeType.CHANGE_USERNAME),true)
            }
            AccountChangeType.CHANGE_EMAIL->{
                showFragment(ChangeFormFragment.newInstance(AccountChangeType.CHANGE_EMAIL),true)
            }
        }
    }
    /**
     * Returns without showing anything when mtcAccount is null. For ESIM, enablechange equal to 1
     * opens EsimFragment, which needs a non-null system account because of the assertion. Any
     * other value, for example 0, opens EsimSettingsFragment with isSharedMode true. ONE_NUMBER
     * always opens EsimSettingsFragment with isSharedMode false. Both extras are read from the
     * activity's getIntent(), which onNewIntent does not replace.
     */
    private fun openNumberFragment(isEsim:Boolean){
        val account = mtcAccount?:return
        esimResponse = intent.getParcelableExtra("esim_data")
        oneNumberResponse = intent.getParcelableExtra("one_number_data")
        val fragment = if (isEsim){
            if (esimResponse?.enablechange == 1&&esimResponse!=null){
                EsimFragment.newInstance(mtcAccount,esimResponse,true,acc = getAccount()!!)
            }
            else{
                EsimSettingsFragment.newInstance(mtcAccount,esimResponse,oneNumberResponse,androidAccount = getAccount(),isSharedMode = true)
            }
        }
        else
            EsimSettingsFragment.newInstance(mtcAccount,esimResponse,oneNumberResponse,androidAccount = getAccount(),isSharedMode = false)
        applyColors(fragment,account.serviceType)
        showFragment(fragment,true)

    }
    /**
     * Both color helpers map the integer service type to a ConnectionTypes value, then through
     * ServiceTypeHelper.parseTypeColor to a resolved color.
     */
    private fun getNavBarColor(type: Int): Int {
        return ContextCompat.getColor(this, ServiceTypeHelper.parseTypeColor(ConnectionTypes.fromValue(type)))
    }

    private fun getToolbarColor(type: Int): Int {
        return ContextCompat.getColor(this, ServiceTypeHelper.parseTypeColor(ConnectionTypes.fromValue(type)))
    }


    /**
     * A missing class extra does nothing. With an account, AccountOptionsFragment, InvoiceFragment
     * and ServiceUnitsFragment are the only classes that produce a fragment.
     */
    private fun openClassFromIntent(intent: Intent) {
        val clazz = intent.getSerializableExtra("class") as? Class<*>
        val isFactura = intent.getBooleanExtra("factura",false)
        if (clazz!=null){
            val account = mtcAccount
            if (account!=null){
                val fragment:Fragment? = when(clazz){
                    AccountOptionsFragment::class.java->{
                        val option = if (isFactura) OptionFeature.INVOICE_SETTINGS else OptionFeature.ADD_OPTIONS_FEATURES
                        AccountOptionsFragment.newInstance(option,account)
                    }
                    InvoiceFragment::class.java->InvoiceFragment.newInstance(account)
                    ServiceUnitsFragment::class.java->ServiceUnitsFragment.newInstance(account)
                    else->null
                }
                if (fragment!=null){
                    applyColors(fragment,account.serviceType)
                    showFragment(fragment,true)
                }
            }
            else{
                // Only a missing account closes the screen; an unknown class is ignored
                finish()
            }
        }
    }
    /**
     * Reads the MtcAccount straight from the intent instead of the field, and needs both it and
     * the option; if either is missing, the activity finishes.
     */
    private fun openOptionFromIntent(intent: Intent) {
        val option = intent.getSerializableExtra("option") as OptionFeature?
        val mtcAccount = intent.getParcelableExtra<MtcAccount?>("mtc_account")
        if (mtcAccount!=null&&option!=null){
            val fragment = AccountOptionsFragment.newInstance(option,mtcAccount)
            applyColors(fragment,mtcAccount.serviceType)
            showFragment(fragment,true)
        }
        else{
            finish()
        }
    }
    /**
     * Maps each type to a fragment built with the MtcAccount. ISSUES and REQUESTS share
     * IssueRequestFragment and differ only in the "INCIDENT" or "CERERE" argument. DOCUMENTS also
     * receives the system account. A null account or an unmapped type gives null, and the activity
     * finishes.
     */
    private fun openFragmentForType() {
        val fragment:Fragment? = if (mtcAccount!=null) {
            val account = mtcAccount!!
            when (screenType) {
                ScreenType.CURRENT_INFO -> InvoiceFragment.newInstance(account)
                ScreenType.PACKAGE_LIST -> PackagesFragment.newInstance(account)
                ScreenType.STATISTIC -> StatisticFragment.newInstance(account)
                ScreenType.INVOICE_FRAGMENT -> InvoiceChartFragment.newInstance(account)
                ScreenType.TRANSACTIONS -> TransactionsFragment.newInstance(account)
                ScreenType.LP_HISTORY -> HistoryFragment.newInstance(account)
                ScreenType.INTSALLMENTS -> InstallmentListFragment.newInstance(account)
                ScreenType.UNITS_DETAILS -> ServiceUnitsFragment.newInstance(account)
                ScreenType.ISSUES -> IssueRequestFragment.newInstance(account, "INCIDENT")
                ScreenType.PORT_FRIEND -> PortNumberFragment.newInstance(account)
                ScreenType.CHALLENGE -> ChallengeFragment.newInstance(account)
                ScreenType.REQUESTS -> IssueRequestFragment.newInstance(account, "CERERE")
                ScreenType.GO_WIN ->GoWinChallengeFragment.newInstance(account)
                ScreenType.DOCUMENTS -> DocumentsFragment.newInstance(account,getAccount())
                else -> null
            }
        } else
            null
        if (fragment==null){
            finish()
        }
        else{
            // The fragment is non-null only when mtcAccount was non-null above, which is why the
            // assertion holds here.
            applyColors(fragment,mtcAccount!!.serviceType)
            showFragment(fragment, true)
        }
    }

    /**
     * Creates an arguments bundle only when none exists, so values already set by a newInstance
     * factory are kept. Both keys receive the same color, derived from the service type.
     */
    private fun applyColors(fragment: Fragment,type:Int) {
        if (fragment.arguments==null){
            fragment.arguments = Bundle()
        }
        fragment.arguments?.putInt("toolbar_color",getToolbarColor(type))
        fragment.arguments?.putInt("nav_bar_color",getNavBarColor(type))
    }

    /**
     * Shows the rating dialog only when both uuid and question are non-null; otherwise the request
     * is dropped.
     */
    override fun showFeedbackRequest(uuid: String?, question: String?) {
        if (uuid!=null&&question!=null){
            RatingDialogFragment.newInstance(question,uuid).show(supportFragmentManager,"New Feedback")
        }
    }

    override fun showFeedback(uuid: String?, question: String?) = showFeedbackRequest(uuid, question)
    fun setAccount(account: Account?) {
        this.systemAccount = account
    }
    /**
     * After the remote config fetch completes, the overlay is visible only when the remote
     * "enable_snow" flag and the local preference of the same name are both true; the preference
     * defaults to true when it was never set. Binder must be a SnowfallBaseBinding or the cast
     * throws. Because onResume calls this too, each resume starts a new fetch.
     */
    private fun observeSnowFeature() {
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            launchCoroutine {
                val snowSection = remoteConfig.getBoolean("enable_snow")
                val isFeatureEnabled = preferences.getBoolean("enable_snow",true)
                (binder as SnowfallBaseBinding).mSnowfall.visibility = if (snowSection&&isFeatureEnabled) View.VISIBLE else View.GONE
            }
        }
    }
    /**
     * Pops the top back stack entry first, so the newly dispatched fragment replaces the previous
     * one instead of stacking on it. The system account is always overwritten, even to null, while
     * the MtcAccount changes only when the extra is present.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        supportFragmentManager.popBackStackImmediate()
        setAccount(intent.getParcelableExtra("account"))
        if (intent.hasExtra("mtc_account")) {
            this.mtcAccount = intent.getParcelableExtra("mtc_account")
        }
        screenType = intent.getSerializableExtra(
            "type_extra"
        ) as? ScreenType?: ScreenType.CHANGE_SETTINGS
        dispatchIntent(intent)
    }

    /**
     * The home item triggers back navigation and is then still passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home){
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        observeSnowFeature()
    }
    /**
     * Writes the two accounts under the keys read by the restore branch of onBindingReady;
     * screenType and the eSIM responses are not saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("account", getAccount())
        outState.putParcelable("mtc_account", mtcAccount)
        super.onSaveInstanceState(outState)
    }
}
