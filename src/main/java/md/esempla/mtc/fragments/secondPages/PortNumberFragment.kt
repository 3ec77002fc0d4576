/*
 * Drives a number-porting screen for one account. The user picks a port service, types a phone
 * number or takes one from a contact, and submits both through PortNumberPresenter, or asks it to
 * activate ports. The PortNumberView callbacks feed results back: setPortNumbers fills the service
 * list, setPortNumber and clearNumber change the selection, and onPortNumbersLoaded either opens
 * PortNumberPickerDialog or shows a message. setupViews skips reloading on a rebuilt view when the
 * cached portNumbers list is already set. preferences must be assigned before setupViews runs,
 * since the banner URL is built from it.
 */
package md.esempla.mtc.fragments.secondPages

import android.Manifest
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import app.binding.SearchBarBinding
import images.KeyboardUtils
import images.registerLauncher
import images.toIdList
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.activities.WebActivity
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.api.model.port_number.PortNumber
import md.esempla.mtc.api.model.port_number.PortNumberService
import md.esempla.mtc.fragments.secondPages.presenters.PortNumberPresenter
import md.esempla.mtc.util.ApiUrls
import md.esempla.mtc.util.ContactPickContract
import app.model.types.ConnectionTypes.fromValue
import app.view.contract.PortNumberView

class PortNumberFragment :
    BasePresenterFragment<AccountScreenHost, PortNumberView, PortNumberPresenter, SearchBarBinding>(),
    PortNumberView {
    /**
     * Assigned from outside; reading it before assignment throws, and both setupViews and the
     * terms link read it.
     */
    lateinit var preferences: SharedPreferences
    private val toolbarEnabled = true
    /**
     * The selected service; submitNumber refuses to send while it is null.
     */
    private var portNumberService: PortNumberService? = null
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    /**
     * Cached service list; null means no list has been delivered yet, while an empty list means
     * one arrived empty.
     */
    private var portNumbers: List<PortNumberService>? = null

    override fun getLayoutResId() = layoutId

    override fun getThemeResId(): Int {
        val account = account
        return if (account != null) ServiceTypeHelper.parseTypeStyle(
            fromValue(
                account.serviceType
            )
        ) else R.style.StylePlatformPrimary
    }

    override fun getToolbarColor() = getSafeArguments()
        .getInt("nav_bar_color", ContextCompat.getColor(appActivity, R.color.status_color))

    override fun getNavigationBarColor() = getSafeArguments()
        .getInt("toolbar_color", ContextCompat.getColor(appActivity, R.color.request_color))

    override fun isRetainInstance() = toolbarEnabled

    private val layoutId = R.layout.fragment_port
    private val presenterClass: Class<*> = PortNumberPresenter::class.java

    override fun getPresenterClass() = presenterClass

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        created: Boolean,
        binding: SearchBarBinding
    ) {
        binding.setClickHandler(this)
        binding.setPrimaryText(ApiUrls.getPortAFriendBannerUrl(preferences))
        setupSwipeRefresh(binding.mRefresh)
        // Loads on first creation. On a rebuilt view it reloads only when the needs-refresh flag
        // is set, clearing the flag first, or when no service list has arrived yet.
        if (created) {
            presenter.loadPortNumbers(account?.accountId.toIdList())
        } else {
            if (isNeedRefresh()) {
                setNeedRefresh(false)
                presenter.loadPortNumbers(account?.accountId.toIdList())
            } else if (portNumbers == null) {
                presenter.loadPortNumbers(account?.accountId.toIdList())
            }
        }
    }

    private fun reloadPortNumbers() {
        presenter.loadPortNumbers(account?.accountId.toIdList())
    }

    override fun onRetry() {
        reloadPortNumbers()
    }

    /**
     * Switches to the main dispatcher before touching fragments; a non-empty list opens the picker
     * dialog with the account, and an empty one only shows the no_port_number message.
     */
    override fun onPortNumbersLoaded(list: List<PortNumber>) {
        launch(Dispatchers.Main) {
            if (list.isNotEmpty()) {
                PortNumberPickerDialog.newInstance(account, list)
                    .show(appActivity.supportFragmentManager, "Port Numbers")
            } else {
                showMessageRes(R.string.no_port_number)
            }
        }
    }

    /**
     * A null result clears the selection but leaves the previously shown description on screen.
     */
    override fun setPortNumber(result: PortNumberService?) {
        portNumberService = result
        if (result != null) {
            binding.setSecondaryText(result.description)
        }
    }

    /**
     * Resets the selection to the first cached service, or to null when there is none.
     */
    override fun clearNumber() {
        binding.mInput.setText("")
        setPortNumber(portNumbers?.firstOrNull())
    }

    override fun setPortNumbers(t: List<PortNumberService>) {
        portNumbers = t
        // Keeps an existing selection when the list is delivered again; only while nothing is
        // selected does the first entry become the default.
        if (portNumberService == null) {
            setPortNumber(t.firstOrNull())
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // The spinner is stopped as soon as super.onRefresh returns, not when any reload finishes.
        binding.mRefresh.isRefreshing = false
    }

    override fun onClick(v: View) {
        // Runs before every branch, including the back button.
        KeyboardUtils.hideKeyboard(binding.mInput)
        when (v.id) {
            binding.mBadge.id -> appActivity.onBackPressed()
            R.id.mSelect -> {
                // A missing or empty list opens nothing.
                portNumbers?.takeIf {
                    it.isNotEmpty()
                }?.apply {
                    val dialog = PortNumberDialog.newInstance(this)
                    applyStyleArguments(dialog)
                    dialog.show(appActivity.supportFragmentManager, "Selector dialog")
                }
            }

            R.id.mActivate -> {
                presenter.activatePorts(account)
            }

            R.id.mTitleTerms -> {
                WebActivity.start(
                    appActivity,
                    getString(R.string.title_terms),
                    ApiUrls.getPortAFriendTermsUrl(preferences)
                )
            }

            R.id.mScan -> {
                requestContactsPermission {
                    contactPickerLauncher.launch(null)
                }
            }

            R.id.mSubmit -> {
                // The presenter receives the account ids, the validated number text and the
                // selected service.
                submitNumber { pair ->
                    presenter.submitNumber(
                        account?.accountId.toIdList(),
                        pair.first,
                        pair.second
                    )
                }
            }
        }
    }

    // The contact picker is opened whatever the permission result is
    private val permissionLauncher = registerLauncher(
        ActivityResultContracts.RequestPermission()
    ) {
        // contactPickerLauncher is declared below, but this lambda reads it only when a permission
        // result arrives, after all properties are initialised.
        contactPickerLauncher.launch(null)
    }

    /**
     * Fills the input from the first row's "data1" column; a null uri, a null query result or an
     * empty cursor leaves the input unchanged.
     */
    private val contactPickerLauncher = registerLauncher(ContactPickContract()) { uri: Uri? ->
        if (uri == null) return@registerLauncher
        val cursor = appActivity.contentResolver.query(uri, null, null, null, null)
            ?: return@registerLauncher
        try {
            if (cursor.count <= 0) return@registerLauncher
            cursor.moveToFirst()
            // Reduce the picked number to the local format with a leading zero
            val number = cursor.getString(cursor.getColumnIndex("data1"))!!
                .replace(" ", "")
                .replace("+373", "")
                .replace("+", "")
            // For example "+373 69 123 456" becomes "69123456" and then "069123456", while a value
            // already starting with 0 is kept as is. An empty result makes number[0] throw, and
            // the catch below only logs it.
            binding.mInput.setText(if (number[0] != '0') "0$number" else number)
        } catch (e: Throwable) {
            Timber.tag("Util").d(e)
        }
    }

    /**
     * When the permission is not granted, the system request is shown and permissionLauncher then
     * opens the picker whatever the answer; otherwise onGranted runs at once.
     */
    private fun requestContactsPermission(onGranted: () -> Unit) {
        if (appActivity.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_DENIED) {
            permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        } else {
            onGranted()
        }
    }

    /**
     * Accepts exactly nine characters starting with 0, such as "069123456"; "69123456" or a
     * ten-character value shows phone_invalid. With no service selected, select_port_number is
     * shown and the text is never checked.
     */
    private fun submitNumber(block: (Pair<String, PortNumberService>) -> Unit) {
        val text = binding.mInput.text.toString()
        portNumberService?.also { portService ->
            if (text.length == 9 && text[0] == '0') {
                block(text to portService)
            } else {
                showMessageRes(R.string.phone_invalid)
            }
        } ?: showMessageRes(R.string.select_port_number)
    }

    override fun onDestroyView() {
        // Resets the navigation bar to the status colour before the base teardown runs.
        AppActionHelper.setNavBarColor(appActivity, ContextCompat.getColor(appActivity, R.color.status_color))
        super.onDestroyView()
    }

    companion object {
        /**
         * Fills both the field and the arguments so the getter can recover the account after
         * recreation.
         */
        fun newInstance(account: MtcAccount) = PortNumberFragment().also {
            it.account = account
            it.arguments = Bundle().apply { putParcelable("account", account) }
        }
    }
}
