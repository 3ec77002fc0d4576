/*
 * Shows one of several preference screens in a single fragment type: main settings, a browsable
 * FAQ tree, a message list, an account manager, or a login variant. The companion factories set
 * screenType on a new instance, and that one field then picks the preference XML in
 * preferencesResId, the building step in setupPreferences and the action bar title in onResume.
 * Data from the presenter arrives through showFaqItems and showMessages, and both refill the
 * shared category. Every click comes through onPreferenceClick, which either opens another
 * instance of this fragment, a web or message view, or hands the key to the activity callback or
 * the session manager.
 */
package md.esempla.mtc.fragments.settings

import android.accounts.Account
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.library.nicklibrary.base.activities.BaseBindingActivity
import com.library.nicklibrary.base.fragment.BasePreferenceIViewFragmentP
import images.ImageCallback
import images.LanguageContext
import images.ListUtils
import dagger.Lazy
import javax.inject.Inject
import md.esempla.mtc.R
import md.esempla.mtc.activities.LoginActivity
import md.esempla.mtc.activities.SettingsListener
import md.esempla.mtc.api.model.FaqItem
import md.esempla.mtc.api.model.WebUrlType
import md.esempla.mtc.api.model.account.MtcMessage
import md.esempla.mtc.fragments.WebViewFragment
import md.esempla.mtc.fragments.settings.presenters.LanguagePresenter
import md.esempla.mtc.util.AccountSelectionListener
import md.esempla.mtc.util.ConfigListener
import md.esempla.mtc.util.ScreenType
import md.esempla.mtc.view.AccountItemPreference
import md.esempla.mtc.view.FaqItemPreference
import md.esempla.mtc.view.LanguageDialog
import md.esempla.mtc.view.LanguagePreference
import md.esempla.mtc.view.TutorialHelper
import md.esempla.mtc.view.TutorialHelper.TutorialCallback
import views.LanguageView
import views.SettingsView
import accounts.AccountManager2
import app.model.types.SequenceStep
import app.model.types.ViewType

/**
 * Serves as its own view for the presenter and also as the listener for preferences, language
 * choice, config, account selection and tutorials, so those callbacks all change the same fields.
 */
class SettingsFragment : BasePreferenceIViewFragmentP<SettingsListener, SettingsView, LanguagePresenter>(),
    SettingsView, LanguageView, Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, ConfigListener,
    ImageCallback, AccountSelectionListener, TutorialCallback {

    @Inject lateinit var sessionManager: AccountManager2
    @Inject lateinit var preferences: SharedPreferences
    @Inject lateinit var gson: Lazy<Gson>
    @Inject lateinit var tapManager: TutorialHelper
    @Inject lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Assigned only by the companion factories, never read from arguments. When it is null,
     * preferencesResId falls back to settings_main and setupPreferences and onResume do nothing.
     */
    private var screenType: ScreenType? = null
    /**
     * On the top FAQ screen this is filled by showFaqItems once presenter.loadFaq returns. On a
     * child screen createFaqChild sets it to the parent node's children.
     */
    private var faqItems: List<FaqItem>? = null
    /**
     * Set through withAccount and passed on to child FAQ screens and web views. On the account
     * manager screen, the account with this name is left out of the list.
     */
    private var account: Account? = null
    /**
     * The parent node of a child FAQ screen. Its name becomes the toolbar title and the title of
     * any web view opened from that screen.
     */
    private var faqItem: FaqItem? = null
    private var messages: List<MtcMessage>? = null
    /**
     * One container shared by every populate method. Each of them clears it and then refills it,
     * so only one list is shown at a time.
     */
    private var category: PreferenceCategory? = null
    private var languagePreference: LanguagePreference? = null
    private val presenterClass: Class<LanguagePresenter> = LanguagePresenter::class.java
    private val hasToolbar = true
    private val hasMenu = true

    override fun getProgressTheme(): Int = R.style.AppTheme_NoActionBar

    /**
     * Pin state 2 turns biometric sign-in on and state 3 turns it off. State 0 and any other value
     * do nothing.
     */
    private fun enrollFingerprint() {
        when (sessionManager.getPinState()) {
            2 -> sessionManager.enableBiometric(this, appActivity as BaseBindingActivity)
            3 -> sessionManager.disableBiometric(this)
        }
    }

    private fun openMessage(mtcMessage: MtcMessage) {
        presenter.updateMessage(mtcMessage)
        authHost.showFragment(MessageDetailFragment.newInstance(mtcMessage), true)
    }

    /**
     * When a PIN exists (2 or 3) this goes through login with the session account. State 0 starts
     * sign-up instead, and other values are ignored.
     */
    private fun openPinManage() {
        when (sessionManager.getPinState()) {
            2, 3 ->
                sessionManager.startLogin(sessionManager.sessionAccount)
            0 ->
                sessionManager.openSignUp(sessionManager.sessionAccount)
        }
    }

    /**
     * Unlike ensureMainCategory, this adds a new category without a key every time it runs and
     * never reuses an earlier one.
     */
    private fun addCategory() {
        val group = preferenceManager.preferenceScreen
        category = PreferenceCategory(appActivity).also(group::addPreference)
    }

    private fun setActionBarTitleRes(res: Int) =
        with(appActivity) {
            supportActionBar?.setTitle(res)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_float_back)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

    private fun setActionBarTitleText(title: String?) =
        with(appActivity) {
            supportActionBar?.title = title
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_float_back)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

    /**
     * Looks up the category by key first, so running setup again reuses the existing
     * "main_category" instead of adding a second one.
     */
    private fun ensureMainCategory() {
        val group = preferenceManager.preferenceScreen
        if (group.findPreference<Preference?>("main_category") == null) {
            category =
                PreferenceCategory(appActivity).also {
                    it.key = "main_category"
                    group.addPreference(it)
                }
        } else {
            category = group.findPreference<Preference?>("main_category") as PreferenceCategory?
        }
    }

    /**
     * Uses the same lookup-or-create logic as ensureMainCategory and is only used for the messages
     * screen.
     */
    private fun initMainCategory() {
        val group = preferenceManager.preferenceScreen
        if (group.findPreference<Preference?>("main_category") == null) {
            category =
                PreferenceCategory(appActivity).also {
                    it.key = "main_category"
                    group.addPreference(it)
                }
        } else {
            category = group.findPreference<Preference?>("main_category") as PreferenceCategory?
        }
    }

    private fun clearPin() {
        when (sessionManager.getPinState()) {
            2, 3 ->
                sessionManager.removePin()
        }
    }

    /**
     * Runs from setupAccountSettings, from onResume on the main screen, and after account or PIN
     * changes. On screens whose XML lacks these keys the lookups return null, and the null-aware
     * calls then change nothing.
     */
    private fun updatePinPreferences() {
        val pinManage = findPreference<PreferenceScreen>("pin_manage")
        val removePin = findPreference<PreferenceScreen>("remove_pin")
        val enrollPref = findPreference<PreferenceScreen>("enroll_fingerprint")
        val group = findPreference<PreferenceCategory>("main_category")
        pinManage?.onPreferenceClickListener = this
        removePin?.onPreferenceClickListener = this
        enrollPref?.onPreferenceClickListener = this
        // The enroll entry is removed outright, not just hidden, so it can only be removed while
        // it is still present under main_category.
        if (!sessionManager.isBiometricAvailable() && enrollPref != null && group != null) {
            group.removePreference(enrollPref)
        }
        // 0: no PIN set; 2 and 3: a PIN is set, each with its own enrolment option
        val pinStatus = sessionManager.getPinState()
        // Hidden first so that a pin state other than 0, 2 or 3 still leaves "remove PIN" hidden.
        removePin?.isVisible = false
        when (pinStatus) {
            0 -> {
                enrollPref?.isVisible = true
                enrollPref?.isEnabled = false
                enrollPref?.setSummary(R.string.no_device_auth)
                enrollPref?.setTitle(R.string.enroll_fingerprint)
                pinManage?.setTitle(R.string.manage_pin)
                removePin?.isVisible = false
            }
            2 -> {
                enrollPref?.isVisible = true
                enrollPref?.isEnabled = true
                enrollPref?.setSummary(R.string.enroll_pin)
                enrollPref?.setTitle(R.string.enroll_fingerprint)
                pinManage?.setTitle(R.string.change_pin)
                removePin?.isVisible = true
            }

            3 -> {
                enrollPref?.isVisible = true
                enrollPref?.isEnabled = true
                enrollPref?.setSummary(R.string.change_biometric)
                enrollPref?.setTitle(R.string.change_auth_method)
                pinManage?.setTitle(R.string.change_pin)
                removePin?.isVisible = true
            }
        }
    }

    /**
     * Builds the main screen. It wires the click targets, shows the current language, sets up the
     * PIN entries and decides on the snow toggle after a remote config fetch.
     */
    private fun setupAccountSettings() {
        val changeUsername = findPreference<Preference?>("change_username")
        val changePassword = findPreference<Preference?>("change_password")
        val changeEmail = findPreference<Preference?>("change_email")
        val accountManager = findPreference<Preference?>("account_manager")
        val snowEnable = findPreference<Preference?>("enable_snow")
        snowEnable?.isVisible = false

        changeUsername?.onPreferenceClickListener = this
        changePassword?.onPreferenceClickListener = this
        changeEmail?.onPreferenceClickListener = this
        accountManager?.onPreferenceClickListener = this
        languagePreference = findPreference<LanguagePreference?>("change_language").also {
            it?.onPreferenceClickListener = this
        }
        val languageName = presenter.languageContext.displayName
        // The language entry can only be clicked while the presenter reports a client.
        val enabled = presenter.hasClient()
        languagePreference?.setText(languageName)
        languagePreference?.isEnabled = enabled

        updatePinPreferences()

        // The completion listener runs whether the fetch succeeds or fails. Until then the snow
        // toggle stays hidden from the line above.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            launch(block = SnowEnableCoroutine(this, snowEnable))
        }
    }

    /**
     * Accounts are matched by name, so the just-removed account stays out even if
     * getAccountsByType still returns it. Entries whose bindAccount returns false are dropped.
     */
    private fun populateAccounts(accountDeleted: Account?) {
        val accounts = sessionManager.accountManager.getAccountsByType(appActivity.packageName)
        category?.removeAll()
        accounts.forEach { acc ->
            if (accountDeleted?.name != acc.name) {
                val preference = AccountItemPreference(appActivity, acc)
                val result = preference.bindAccount(gson.get(), sessionManager.accountManager)
                if (result) {
                    // Account rows report through setListener, not through a click listener, so
                    // they reach onAccountSelected rather than onPreferenceClick.
                    preference.setListener(this)
                    category?.addPreference(preference)
                }
            }
        }
        // The trailing entry has no account and is the only one with a click listener here.
        // Tapping it opens the add-account login.
        val preference = AccountItemPreference(appActivity, null)
        preference.setTitle(R.string.nav_add_account)
        category?.addPreference(preference)
        preference.onPreferenceClickListener = this
    }

    /**
     * Items that fail isValid are skipped. Each kept item uses its nodeId as its key, so a node
     * with id 7 gets the key "7".
     */
    private fun populateFaqItems() {
        category?.removeAll()
        faqItems?.forEach { item ->
            if (item.isValid()) {
                val preference = FaqItemPreference(appActivity)
                preference.key = item.nodeId.toString()
                preference.title = item.nodeName
                preference.faq = item
                preference.onPreferenceClickListener = this
                category?.addPreference(preference)
            }
        }
    }

    /**
     * Messages get keys by position: the first becomes "key0" and the third becomes "key2".
     */
    private fun populateMessages() {
        category?.removeAll()
        messages?.forEachIndexed { i, message ->
            val preference = FaqItemPreference(appActivity)
            preference.key = ("key"+i)
            preference.title = message.title
            preference.message = message
            preference.onPreferenceClickListener = this
            category?.addPreference(preference)
        }
    }

    /**
     * Always accepts the new value, so it is stored, and tells the user that it only takes effect
     * after a restart.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        showMessage("New address call will be available after application restart")
        return true
    }

    override fun setupPreferences(manager: PreferenceManager, bundle: Bundle?, first: Boolean) {
        when (screenType) {
            ScreenType.TYPE_FAQ -> {
                ensureMainCategory()
                // Uses the cached FAQ list when it is non-empty. Otherwise it asks the presenter,
                // and the result comes back through showFaqItems.
                if (ListUtils.h(faqItems).isNotEmpty()) {
                    populateFaqItems()
                } else {
                    presenter.loadFaq()
                }
            }

            ScreenType.TYPE_FAQ_CHILD -> {
                ensureMainCategory()
                populateFaqItems()
            }

            // Only prepares the category here. The messages are requested in onResume, so they
            // load again each time the screen becomes visible.
            ScreenType.MESSAGES -> initMainCategory()

            ScreenType.ACCOUNTS_MANAGER -> {
                addCategory()
                populateAccounts(account)
            }

            ScreenType.MAIN -> setupAccountSettings()

            else -> Unit
        }
    }

    /**
     * Runs updatePinPreferences inside launch. onSuccess also comes here.
     */
    override fun onAccountReady() {
        launch {
            updatePinPreferences()
        }
    }

    fun getLayoutResId() = R.xml.settings_main_layout

    override fun onPinStateChanged() = updatePinPreferences()

    override fun getPresenterClass(): Class<*> = presenterClass

    /**
     * An empty or null list shows a generic error instead of clearing the screen. The tutorial
     * step is offered in both cases.
     */
    override fun showMessages(list: List<MtcMessage>?) {
        messages = list
        if (ListUtils.h(list).isNotEmpty()) {
            populateMessages()
        } else {
            showMessageRes(R.string.smth_went_wrong)
        }
        tapManager.showIfNotShown(this, SequenceStep.SEQUENCE_MESSAGES)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference) {
            is FaqItemPreference -> {
                if (preference.hasMessage) {
                    // Clears the list before the detail opens. When the user comes back, onResume
                    // on the messages screen loads the list again.
                    category?.removeAll()
                    openMessage(preference.message!!)
                } else {
                    val item = preference.faq
                    val items = ListUtils.h(item?.nodeChilds)
                    // A node with children opens a child screen of this fragment. A leaf node
                    // opens its nodeUrl in a web view that carries the same account.
                    if (items.isNotEmpty()) {
                        authHost.showFragment(createFaqChild(item).withAccount(account), true)
                    } else {
                        val webFragment =
                            WebViewFragment.newInstance(faqItem?.nodeName, item?.nodeUrl, WebUrlType.FAQ)
                        webFragment.account = account
                        authHost.showFragment(webFragment, true)
                    }
                }
            }

            is AccountItemPreference -> {
                // Only the add-account entry gets here. It starts the login with the add_account
                // flag and closes the current activity.
                val intent = Intent(appActivity, LoginActivity::class.java)
                intent.putExtra("add_account", true)
                startActivity(intent)
                appActivity.finish()
            }

            else -> {
                when (preference.key) {
                    "account_manager" -> authHost.showFragment(newInstance(ScreenType.ACCOUNTS_MANAGER), true)
                    "change_password" -> activityCallback.changePassword()
                    "change_email" -> activityCallback.changeEmail()
                    "change_language" -> showLanguageDialog(this@SettingsFragment)
                    "change_username" -> activityCallback.changeUsername()
                    "enroll_fingerprint" -> enrollFingerprint()
                    "remove_pin" -> clearPin()
                    "pin_manage" -> openPinManage()
                }
            }
        }
        // Returns true for every preference, including keys that no branch handles.
        return true
    }

    override fun getNavigationBarColor(): Int =
        args.getInt("nav_bar_color", ContextCompat.getColor(appActivity, R.color.colorFaq))

    override fun showFaqItems(faqItems: List<FaqItem>?) {
        this.faqItems = faqItems
        populateFaqItems()
    }

    override fun getTutorialActivity(): Activity = appActivity

    override fun getToolbarColor() =
        args.getInt("toolbar_color", ContextCompat.getColor(appActivity, R.color.colorPrimary))

    override fun onConfigChanged(languageContext: LanguageContext) {
        presenter.chooseLanguage(languageContext)
    }

    override fun onDismissed() {
        tapManager.showSequence(this, SequenceStep.SEQUENCE_MESSAGES)
    }

    fun withAccount(account: Account?) = apply { this.account = account }

    override fun onSuccess() = onAccountReady()

    override fun showLoading(message: Int) = setTitleRes(message)

    override fun hideLoading() = dismissProgress()

    override fun hostActivity(): Activity = appActivity

    override fun showError(message: Int) = showMessageRes(message)

    /**
     * Asks for confirmation first. After removal, if no session account is left the activity
     * closes; otherwise the list is rebuilt without the removed account.
     */
    override fun onAccountSelected(account: Account) {
        with(AlertDialog.Builder(appActivity)) {
            setTitle(R.string.remove_account)
            setMessage(account.name)
            setPositiveButton(android.R.string.ok) { _, _ ->
                sessionManager.removeAccount(account)
                if (sessionManager.sessionAccount == null) {
                    appActivity.finish()
                } else {
                    populateAccounts(account)
                }
                showMessageRes(R.string.account_removed)
            }
            setNegativeButton(android.R.string.cancel, null)
            create()
        }.show()
    }

    /**
     * The dialog reports the chosen language back through onConfigChanged, which passes it to
     * presenter.chooseLanguage.
     */
    fun showLanguageDialog(languageCallback: ConfigListener) {
        LanguageDialog().setListener(languageCallback).show(childFragmentManager, "Language")
    }

    /**
     * Returns the fragment's root view whatever type is asked for, so every tutorial target uses
     * the whole screen.
     */
    override fun findTargetView(type: ViewType): View? = view

    override val isOptionsMenuEnabled get() = hasToolbar
    /**
     * All four list screens share the small XML and fill it in code. LOGIN has its own layout, and
     * everything else, including null, uses the full main layout.
     */
    override val preferencesResId: Int get() {
        val resId = when (screenType) {
            ScreenType.TYPE_FAQ_CHILD, ScreenType.TYPE_FAQ, ScreenType.MESSAGES, ScreenType.ACCOUNTS_MANAGER -> R.xml.settings_small

            ScreenType.LOGIN -> R.xml.settings_account_required

            else -> R.xml.settings_main
        }
        return resId
    }

    /**
     * Tied to hasMenu, which is always true.
     */
    override val isRetainingInstance get() = hasMenu
    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        (appActivity as MenuHost).addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onMenuItemSelected(it: MenuItem) = when (it.itemId) {
                // Home refreshes the auth host but returns false, so the event is not consumed and
                // other handlers still receive it.
                android.R.id.home -> {
                    authHost.refresh()
                    false
                }

                else -> false
            }
        }, this)
    }

    override fun onDestroyView() {
        // Undoes the setDisplayShowHomeEnabled(true) set by the title helpers before the view goes
        // away.
        appActivity.supportActionBar?.setDisplayShowHomeEnabled(false)
        super.onDestroyView()
    }

    /**
     * Sets the toolbar title for each screen type. The main screen also refreshes the PIN entries,
     * because their state may have changed while another screen was on top.
     */
    override fun onResume() {
        super.onResume()
        when (screenType) {
            ScreenType.TYPE_FAQ -> setActionBarTitleRes(R.string.faq)
            ScreenType.TYPE_FAQ_CHILD -> setActionBarTitleText(ListUtils.g(faqItem?.nodeName))
            ScreenType.MESSAGES -> {
                setActionBarTitleRes(R.string.messages)
                presenter.loadMessages()
            }

            ScreenType.ACCOUNTS_MANAGER -> setActionBarTitleRes(R.string.manage_accounts)
            ScreenType.MAIN -> {
                setActionBarTitleRes(R.string.title_activity_settings)
                updatePinPreferences()
            }

            ScreenType.LOGIN -> {
                setActionBarTitleRes(R.string.title_activity_settings)
            }

            else -> Unit
        }
    }

    companion object {
        /**
         * Prepares a child FAQ screen for a tapped node. The node and its children are kept in
         * fields, not in the bundle, and screenType is set directly.
         */
        private fun createFaqChild(item: FaqItem?) = SettingsFragment().apply {
            val bundle = Bundle()
            val fragmentKey = "main_settings_fragment"
            bundle.putString("fragment_name", fragmentKey)
            this.screenType = ScreenType.TYPE_FAQ_CHILD
            this.faqItems = item?.nodeChilds
            this.faqItem = item
            arguments = bundle
        }

        /**
         * Each instance gets the same fragment_name argument. Only screenType differs between
         * them, and it is set as a field.
         */
        fun newInstance(type: ScreenType) = SettingsFragment().apply {
            val bundle = Bundle()
            val fragmentKey = "main_settings_fragment"
            bundle.putString("fragment_name", fragmentKey)
            this.screenType = type
            arguments = bundle
        }
    }
}
