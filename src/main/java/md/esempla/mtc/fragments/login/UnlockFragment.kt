/*
 * Runs an unlock screen in a dialog-themed fragment, where loginStep selects the mode: the start
 * flow chosen by the session manager's startStep, checking the stored PIN, entering and confirming
 * a new PIN, or removing the PIN. Digits are typed into two hidden edit texts. onTextChanged
 * copies them into four visible boxes per row and recolours the boxes. At the fourth digit it
 * detaches the listeners and hands off to the PIN check, the second row, the confirmation or the
 * removal. pinStep records which row is active, and the factory methods set all mode fields
 * directly on the instance while leaving the arguments bundle empty. A successful unlock ends in
 * onAuthorized, which either reports the login to the host or opens the screen chosen by
 * featureId.
 */
package md.esempla.mtc.fragments.login

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewParent
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import callbacks.ClickModel
import com.google.gson.Gson
import com.library.nicklibrary.base.fragment.BasePresenterFragment
import com.library.nicklibrary.view.AppActionHelper
import databinding.FormFieldsBaseBinding
import images.KeyboardUtils
import images.LanguageContext
import javax.inject.Inject
import md.esempla.mtc.R
import md.esempla.mtc.activities.HostActivity
import md.esempla.mtc.activities.MainActivity
import md.esempla.mtc.activities.SecondActivity
import md.esempla.mtc.activities.SettingsActivity
import md.esempla.mtc.activities.WebActivity
import md.esempla.mtc.api.model.WebUrlType
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.fragments.mainPages.presenters.UnlockPresenter
import md.esempla.mtc.util.ApiUrls
import md.esempla.mtc.util.ScreenType
import auth.SessionManager
import app.model.types.OptionFeature
import app.model.types.ScreenType as SecondScreenType
import app.account.FragmentHost
import com.library.nicklibrary.base.activities.BaseBindingActivity
import images.ImageCallback

/**
 * The fragment is itself the TextWatcher for both hidden PIN fields, so one onTextChanged serves
 * both rows and tells them apart by pinStep. It is also the focus listener for all eight visible
 * boxes.
 */
class UnlockFragment : BasePresenterFragment<HostActivity, FragmentHost, UnlockPresenter, FormFieldsBaseBinding>(), ClickModel, View.OnClickListener, View.OnFocusChangeListener, TextWatcher {
    @Inject
    lateinit var languageContext: LanguageContext

    @Inject
    lateinit var accountManager: AccountManager
    @Inject
    lateinit var sessionManager: SessionManager
    @Inject
    lateinit var gson: Gson
    /**
     * Read by the password check, the feature launchers and onAuthorized; assigned only by the
     * companion factories.
     */
    private var account: Account? = null

    private var startStep = 0 // состояние стартового окна определяет какая первая страница стартового окна
    private var pinStep = 0 // состояние блока ПИН кода
    private var featureMode = false // режим с дополнительной фичей
    private var featureId = 0 // номер фичи добавленный при включении в опции перехода
    /**
     * Passed to the SecondActivity and MainActivity launchers in openFeature.
     */
    private var mtcAccount: MtcAccount? = null
    private var loginStep = 1 // режим экрана: 1 — вход, 2 и 4 — проверка ПИН, 3 — новый ПИН

    private val layoutId = R.layout.fragment_form_fields

    override fun getThemeResId(): Int {
        return R.style.BaseDialogTheme
    }

    override fun getPresenterClass(): Class<*> {
        return UnlockPresenter::class.java
    }

    override fun getNavigationBarColor(): Int {
        // The factories put no "nav_bar_color" key into the bundle they create, so a fragment
        // built by them gets the white default.
        return requireArguments().getInt("nav_bar_color", ContextCompat.getColor(appActivity, R.color.colorWhite))
    }

    override fun getToolbarColor(): Int {
            return requireArguments().getInt("toolbar_color", ContextCompat.getColor(appActivity, R.color.colorBlue))
        }

    override fun getLayoutResId(): Int = layoutId

    /**
     * Stores the account field as the current account before anything else, so that the host
     * callback or the feature screen started next works with it. featureMode decides between
     * reporting the login and opening a feature.
     */
    fun onAuthorized(account: Account?) {
        sessionManager.setCurrentAccount(this.account)
        if (!featureMode) {
            activityCallback.onLoginCompleted(appActivity, this.account)
        } else {
            openFeature()
        }
    }

    override fun update() {
        onRefresh()
    }

    /**
     * The mode fields exist only on the instance and not in the arguments bundle, and returning
     * true keeps this instance.
     */
    override fun isRetainInstance(): Boolean {
        return true
    }

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?,
        isFirstLaunch: Boolean,
        binding: FormFieldsBaseBinding
    ) {
        syncLanguage()
        // startStep is read here only in mode 1, because handleStartStep is reached only from that
        // mode; the other modes never look at it.
        if (loginStep == 1) {
            startStep = sessionManager.getStartStep()
        }
        activityCallback.onPinScreenShown()
        // The keyboard starts hidden. showPinInput focuses the hidden field and opens the keyboard
        // after a 500 ms delay.
        appActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        binding.setClickListener(this)
        // Exposes the fragment to the layout as its item, alongside the click listener set on the
        // line above.
        binding.item = this
        handleLoginStep()
    }

    override fun onResume() {
        super.onResume()
        activityCallback.onPinScreenResumed()
    }


    fun onError(message: String) {
        showMessage(message)
    }


    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * Mirrors the hidden field into the boxes of the active row. For example, when the text
     * becomes "12", the second box shows "2", the third and fourth are cleared, and
     * updatePinHighlights(0, 2) marks the second box filled and the third focused. Deleting back
     * to "1" reruns the length-1 branch, which clears the later boxes. At four digits the method
     * routes by loginStep: modes 1 and 2 check the PIN, mode 3 opens the confirmation row and mode
     * 4 removes the PIN.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (pinStep == 0) {
            if (s.isEmpty()) {
                binding.pinFirstEdittext.setText("")
            } else if (s.length == 1) {
                binding.pinFirstEdittext.setText("" + s[0])
                binding.pinSecondEdittext.setText("")
                binding.pinThirdEdittext.setText("")
                binding.pinForthEdittext.setText("")
            } else if (s.length == 2) {
                binding.pinSecondEdittext.setText("" + s[1])
                binding.pinThirdEdittext.setText("")
                binding.pinForthEdittext.setText("")
            } else if (s.length == 3) {
                binding.pinThirdEdittext.setText("" + s[2])
                binding.pinForthEdittext.setText("")
            } else if (s.length == 4) {
                // Highlights are applied before the fourth box is set, because the return below
                // skips the shared highlight call at the end.
                updatePinHighlights(pinStep, s.length)
                binding.pinForthEdittext.setText("" + s[3])
                // Listeners come off first, so the later clearPinFields or showPinInput calls
                // neither fire this watcher again nor register it twice.
                detachPinListeners()
                if (loginStep >= 3) {
                    when (loginStep) {
                        4 -> resetPinAndFinish()
                        else -> {
                            showSecondPinRow()
                            requestPinFocus(binding.pinHiddenEdittext2)
                            // From here on, text changes come from pinHiddenEdittext2 and take the
                            // else branch below.
                            pinStep = 1
                        }
                    }
                } else {
                    checkPinEntry()
                }
                return
            }
            updatePinHighlights(pinStep, s.length)
        } else {
            if (s.isEmpty()) {
                binding.pinFirstEdittext2.setText("")
            } else if (s.length == 1) {
                binding.pinFirstEdittext2.setText("" + s[0])
                binding.pinSecondEdittext2.setText("")
                binding.pinThirdEdittext2.setText("")
                binding.pinForthEdittext2.setText("")
            } else if (s.length == 2) {
                binding.pinSecondEdittext2.setText("" + s[1])
                binding.pinThirdEdittext2.setText("")
                binding.pinForthEdittext2.setText("")
            } else if (s.length == 3) {
                binding.pinThirdEdittext2.setText("" + s[2])
                binding.pinForthEdittext2.setText("")
            } else if (s.length == 4) {
                updatePinHighlights(pinStep, s.length)
                binding.pinForthEdittext2.setText("" + s[3])
                KeyboardUtils.hideKeyboard(binding.pinHiddenEdittext2)
                detachPinListeners()
                confirmPinSetup()
                return
            }
            updatePinHighlights(pinStep, s.length)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // A correct password in mode 1 logs in and then drops the stored PIN. In any other
            // mode it opens the new-PIN screen instead. A wrong password only shows a message.
            R.id.logInButton -> if (sessionManager.checkPassword(account, binding.passEdit.text.toString())) {
                if (loginStep == 1) {
                    onAuthorized(account)
                    sessionManager.removePin()
                } else {
                    navigateToSecondStep()
                }
            } else {
                showMessageRes(R.string.check_password)
            }

            // Switches to the password form: startStep 1 in handleStartStep shows the account
            // details, but only while loginStep is 1, since the other modes ignore startStep.
            R.id.changeId -> {
                detachPinListeners()
                startStep = 1
                handleLoginStep()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityCallback.onPinScreenDestroyed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Puts the navigation bar back to white whatever colour getNavigationBarColor supplied.
        AppActionHelper.setNavigationBarColor(appActivity, ContextCompat.getColor(appActivity, R.color.colorWhite))
        activityCallback.onPinScreenViewDestroyed()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (v.id) {
            // The visible boxes only display digits. Focusing any of them moves focus to the
            // hidden field and opens the keyboard there.
            R.id.pinFirstEdittext, R.id.pinForthEdittext, R.id.pinSecondEdittext, R.id.pinThirdEdittext -> if (hasFocus) {
                focusFirstPin()
            }

            // A box in the second row sends focus to the first row only while pinStep is still 0.
            // Every other case, including losing focus, focuses the second hidden field.
            R.id.pinFirstEdittext2, R.id.pinForthEdittext2, R.id.pinSecondEdittext2, R.id.pinThirdEdittext2 -> if (hasFocus && pinStep == 0) {
                focusFirstPin()
            } else {
                focusSecondPin()
            }
        }
    }

    /**
     * Modes 2 and 3 attach the first-row listeners and start delayed focus before setting the
     * titles. Mode 4 does the same inside showResetPrompt.
     */
    private fun handleLoginStep() {
        when (loginStep) {
            1 -> handleStartStep()
            2 -> {
                showPinInput(true)
                showConfirmPrompt()
            }
            3 -> {
                showPinInput(true)
                showChangePrompt()
            }
            4 -> showResetPrompt()
        }
    }

    /**
     * startStep 0 authorizes at once with no input. Step 1 shows the password form, step 2 the PIN
     * row, and step 3 the PIN row followed by the posted session reset.
     */
    private fun handleStartStep() {
        when (startStep) {
            0 -> onAuthorized(account)
            1 -> {
                showPinInput(true)
                showAccountDetails()
            }
            2 -> {
                binding.pinLayout.visibility = View.VISIBLE
                showPinInput(true)
            }
            3 -> {
                showPinInput(true)
                binding.pinTitle.post { requestSessionReset() } // the prompt adds its fragment: not while this one is being added
            }
        }
    }

    /**
     * Hides both PIN rows, shows the password form and greets the user by upper-cased name when a
     * Client can be read from the account. The greeting text stays unchanged when no client is
     * found.
     */
    private fun showAccountDetails() {
        binding.pinLayout.visibility = View.GONE
        binding.pinConfirmLayout.visibility = View.GONE
        binding.passwordLayout.visibility = View.VISIBLE
        KeyboardUtils.hideKeyboard(binding.passEdit)
        val client = Client.getClientFromAccount(account, accountManager, gson)
        if (client != null) {
            binding.helloText.text = getString(R.string.hi_txt, client.userName?.uppercase())
        }
        if (loginStep == 2) {
            binding.passTitle.setText(R.string.create_pass_txt)
        }
    }

    /**
     * featureId values 2 through 19 each start their own screen. Any other value, including the
     * default 0, launches MainActivity, just as 15 does.
     */
    private fun openFeature() {
        when (featureId) {
            2 -> SecondActivity.startOptions(appActivity, OptionFeature.INVOICE_SETTINGS, mtcAccount, account)
            3 -> WebActivity.start(appActivity, getString(R.string.promotions), ApiUrls.getPromoUrl(), urlType = WebUrlType.SIMPLE, account = account)
            4 -> SecondActivity.startWithType(appActivity, SecondScreenType.CURRENT_INFO, mtcAccount, account)
            5 -> SecondActivity.startWithType(appActivity, SecondScreenType.INVOICE_FRAGMENT, mtcAccount, account)
            6 -> SecondActivity.startWithType(appActivity, SecondScreenType.UNITS_DETAILS, mtcAccount, account)
            7 -> SecondActivity.startOptions(appActivity, OptionFeature.ROAMING, mtcAccount, account)
            8 -> SecondActivity.startOptions(appActivity, OptionFeature.MANAGE_UNITE_TALK, mtcAccount, account)
            9 -> SecondActivity.startWithType(appActivity, SecondScreenType.TRANSACTIONS, mtcAccount, account)
            10 -> SecondActivity.startWithType(appActivity, SecondScreenType.STATISTIC, mtcAccount, account)
            11 -> SecondActivity.startOptions(appActivity, OptionFeature.MANAGE_MULTISCREEN, mtcAccount, account)
            12 -> SettingsActivity.start(appActivity, ScreenType.MAIN, account, null)
            13 -> SettingsActivity.start(appActivity, null, account, null)
            14 -> SecondActivity.startOptions(appActivity, OptionFeature.ADD_OPTIONS_FEATURES, mtcAccount, account)
            15 -> MainActivity.launch(appActivity, account)
            16 -> SecondActivity.startWithType(appActivity, SecondScreenType.PACKAGE_LIST, mtcAccount, account)
            17 -> SecondActivity.startOptions(appActivity, OptionFeature.LOYALTY_POINTS, mtcAccount, account)
            18 -> SecondActivity.startOptions(appActivity, OptionFeature.FRIENDS_FAMILY, mtcAccount, account)
            19 -> MainActivity.launchWithAccount(appActivity, account, mtcAccount)
            else -> MainActivity.launch(appActivity, account)
        }
        // The host is finished after every branch, so the unlock screen does not stay behind the
        // screen just started.
        activityCallback.finish()
    }

    /**
     * Removes this fragment as text watcher from both hidden fields and as focus listener from all
     * eight boxes. showPinInput and showSecondPinRow add them back, and without this step the
     * watcher would be registered twice and called twice per keystroke.
     */
    private fun detachPinListeners() {
        binding.pinHiddenEdittext1.removeTextChangedListener(this)
        binding.pinFirstEdittext.onFocusChangeListener = null
        binding.pinSecondEdittext.onFocusChangeListener = null
        binding.pinThirdEdittext.onFocusChangeListener = null
        binding.pinForthEdittext.onFocusChangeListener = null
        binding.pinHiddenEdittext2.removeTextChangedListener(this)
        binding.pinFirstEdittext2.onFocusChangeListener = null
        binding.pinSecondEdittext2.onFocusChangeListener = null
        binding.pinThirdEdittext2.onFocusChangeListener = null
        binding.pinForthEdittext2.onFocusChangeListener = null
    }

    /**
     * Reached in mode 4. Like the confirm prompt, it hides the bottom layout, but it leaves the
     * visibility of the confirmation row unchanged.
     */
    private fun showResetPrompt() {
        binding.pinLayout.visibility = View.VISIBLE
        showPinInput(true)
        binding.pinTitle.setText(R.string.enter_pin_code)
        binding.bottomLayout.visibility = View.GONE
    }

    /**
     * Clears both hidden fields and all eight boxes. Callers detach the watcher first, so these
     * setText calls do not re-enter onTextChanged.
     */
    private fun clearPinFields() {
        binding.pinHiddenEdittext1.setText("")
        binding.pinFirstEdittext.setText("")
        binding.pinSecondEdittext.setText("")
        binding.pinThirdEdittext.setText("")
        binding.pinForthEdittext.setText("")
        binding.pinHiddenEdittext2.setText("")
        binding.pinFirstEdittext2.setText("")
        binding.pinSecondEdittext2.setText("")
        binding.pinThirdEdittext2.setText("")
        binding.pinForthEdittext2.setText("")
    }

    /**
     * Checks the four digits against the stored PIN. On a match, mode 1 logs in and mode 2 moves
     * on to choosing a new PIN. On a mismatch both rows are wiped and the first row is re-armed,
     * without the delayed auto-focus.
     */
    private fun checkPinEntry() {
        val entered = binding.pinHiddenEdittext1.text.toString()
        KeyboardUtils.hideKeyboard((binding.pinHiddenEdittext1))
        if (sessionManager.checkPin(entered)) {
            if (loginStep == 1) {
                onAuthorized(account)
            } else {
                navigateToSecondStep()
            }
        } else {
            KeyboardUtils.hideKeyboard((binding.pinHiddenEdittext1))
            clearPinFields()
            showPinInput(false)
            showMessageRes(R.string.wrong_pin_code)
        }
    }

    /**
     * The replacement is built in mode 3 with newInstance, so it is not in feature mode; the
     * feature id and MtcAccount are left behind.
     */
    private fun navigateToSecondStep() {
        activityCallback.prepareFragmentChange()
        val fragment = newInstance(account, 3)
        activityCallback.replaceFragment(fragment, true)
    }

    /**
     * When both rows hold the same four digits, that PIN is saved and the activity finishes 500 ms
     * after the toast. On a mismatch both rows are cleared and typing restarts in the first row.
     * The second row's listeners stay detached until the first row reaches four digits again and
     * showSecondPinRow re-adds them.
     */
    private fun confirmPinSetup() {
        val first = binding.pinHiddenEdittext1.text.toString()
        val second = binding.pinHiddenEdittext2.text.toString()
        if (first == second) {
            sessionManager.savePin(first)
            Toast.makeText(appActivity, R.string.pin_code_created, Toast.LENGTH_LONG).show()
            binding.pinTitle.postDelayed({ appActivity.finish() }, 500)
        } else {
            clearPinFields()
            showPinInput(false)
            pinStep = 0
        }
    }

    /**
     * Used only from mode 4. A correct PIN removes the stored PIN and finishes the activity 500 ms
     * later; a wrong one clears the fields and re-arms the first row, as checkPinEntry does.
     */
    private fun resetPinAndFinish() {
        val entered = binding.pinHiddenEdittext1.text.toString()
        KeyboardUtils.hideKeyboard((binding.pinHiddenEdittext1))
        if (sessionManager.checkPin(entered)) {
            when (loginStep) {
                4 -> {
                    sessionManager.removePin()
                    Toast.makeText(appActivity, R.string.pin_code_removed, Toast.LENGTH_LONG).show()
                    binding.pinTitle.postDelayed({ appActivity.finish() }, 500)
                }
            }
        } else {
            KeyboardUtils.hideKeyboard((binding.pinHiddenEdittext1))
            clearPinFields()
            showPinInput(false)
            showMessageRes(R.string.wrong_pin_code)
        }
    }

    /**
     * Focuses the first hidden field and opens the keyboard on it.
     */
    private fun focusFirstPin() {
        requestPinFocus(binding.pinHiddenEdittext1)
        KeyboardUtils.showKeyboard((binding.pinHiddenEdittext1))
    }

    private fun focusSecondPin() {
        requestPinFocus(binding.pinHiddenEdittext2)
        KeyboardUtils.showKeyboard((binding.pinHiddenEdittext2))
    }

    /**
     * Asks the session manager to authenticate against the host activity, which is cast to
     * BaseBindingActivity. Only the success callback is overridden, and it continues into
     * onAuthorized, which then behaves as it does after a correct PIN.
     */
    fun requestSessionReset() {
        sessionManager.authenticate(object : ImageCallback {
            override fun onSuccess() = onAuthorized(null)
        }, appActivity as BaseBindingActivity)
    }

    /**
     * Marks the first box as focused and attaches the first-row listeners. isSupportUsed adds the
     * delayed focus, and callers that re-arm after a wrong entry pass false to skip it.
     */
    private fun showPinInput(isSupportUsed: Boolean) {
        setPinFocusedBackground(binding.pinFirstEdittext)
        if (isSupportUsed) {
            binding.pinHiddenEdittext1.postDelayed({ focusFirstPin() }, 500)
        }
        binding.pinHiddenEdittext1.addTextChangedListener(this)
        binding.pinFirstEdittext.onFocusChangeListener = this
        binding.pinSecondEdittext.onFocusChangeListener = this
        binding.pinThirdEdittext.onFocusChangeListener = this
        binding.pinForthEdittext.onFocusChangeListener = this
    }

    private fun showSecondPinRow() {
        setPinFocusedBackground(binding.pinFirstEdittext2)
        // The delayed call is posted through the first hidden field but focuses the second one.
        binding.pinHiddenEdittext1.postDelayed({ focusSecondPin() }, 500)
        binding.pinHiddenEdittext2.addTextChangedListener(this)
        binding.pinFirstEdittext2.onFocusChangeListener = this
        binding.pinSecondEdittext2.onFocusChangeListener = this
        binding.pinThirdEdittext2.onFocusChangeListener = this
        binding.pinForthEdittext2.onFocusChangeListener = this
    }

    /**
     * The pinStep parameter shadows the field and selects the row; length is the digit count so
     * far. For example, a length of 3 marks the third box filled and the fourth focused, while 4
     * marks the fourth filled and focuses nothing.
     */
    private fun updatePinHighlights(pinStep: Int, length: Int) {
        if (pinStep == 0) {
            when (length) {
                0 -> {
                    setPinFocusedBackground(binding.pinFirstEdittext)
                    setPinFilledBackground(binding.pinSecondEdittext)
                }
                1 -> {
                    setPinFilledBackground(binding.pinFirstEdittext)
                    setPinFocusedBackground(binding.pinSecondEdittext)
                    setPinFilledBackground(binding.pinThirdEdittext)
                }
                2 -> {
                    setPinFilledBackground(binding.pinSecondEdittext)
                    setPinFocusedBackground(binding.pinThirdEdittext)
                    setPinFilledBackground(binding.pinForthEdittext)
                }
                3 -> {
                    setPinFilledBackground(binding.pinThirdEdittext)
                    setPinFocusedBackground(binding.pinForthEdittext)
                }
                4 -> setPinFilledBackground(binding.pinForthEdittext)
            }
        } else {
            when (length) {
                0 -> {
                    setPinFocusedBackground(binding.pinFirstEdittext2)
                    setPinFilledBackground(binding.pinSecondEdittext2)
                }
                1 -> {
                    setPinFilledBackground(binding.pinFirstEdittext2)
                    setPinFocusedBackground(binding.pinSecondEdittext2)
                    setPinFilledBackground(binding.pinThirdEdittext2)
                }
                2 -> {
                    setPinFilledBackground(binding.pinSecondEdittext2)
                    setPinFocusedBackground(binding.pinThirdEdittext2)
                    setPinFilledBackground(binding.pinForthEdittext2)
                }
                3 -> {
                    setPinFilledBackground(binding.pinThirdEdittext2)
                    setPinFocusedBackground(binding.pinForthEdittext2)
                }
                4 -> setPinFilledBackground(binding.pinForthEdittext2)
            }
        }
    }

    /**
     * Mode 2 title; only the first PIN row is shown.
     */
    private fun showConfirmPrompt() {
        binding.pinTitle.setText(R.string.enter_pin_code)
        binding.pinConfirmLayout.visibility = View.GONE
        binding.pinLayout.visibility = View.VISIBLE
        binding.bottomLayout.visibility = View.GONE
    }

    /**
     * Mode 3 shows both rows, because the new PIN is typed and then confirmed.
     */
    private fun showChangePrompt() {
        binding.pinTitle.setText(R.string.create_new_pin)
        binding.pinConfirmLayout.visibility = View.VISIBLE
        binding.pinLayout.visibility = View.VISIBLE
        binding.bottomLayout.visibility = View.GONE
    }

    /**
     * Asks the presenter to apply the language only when the language context reports that the
     * activity needs a change.
     */
    private fun syncLanguage() {
        if (languageContext.needsChange(appActivity)) {
            presenter.updateLanguage(languageContext)
        }
    }

    /**
     * The background goes on the LinearLayout holding the box. A parent of any other type is left
     * unchanged, and a null argument fails at the !! check.
     */
    private fun setPinFilledBackground(editText: AppCompatEditText?) {
        val parent: ViewParent? = editText!!.parent
        if (parent is LinearLayout) {
            parent.setBackgroundResource(R.drawable.pin_bg_two)
        }
    }

    private fun setPinFocusedBackground(editText: AppCompatEditText?) {
        val parent: ViewParent? = editText!!.parent
        if (parent is LinearLayout) {
            parent.setBackgroundResource(R.drawable.pin_bg_one)
        }
    }


    companion object {
        /**
         * Builds a fragment outside feature mode, so onAuthorized reports the login instead of
         * opening a screen. The bundle stays empty apart from what callers add later.
         */
        fun newInstance(account: Account?, loginStep: Int): UnlockFragment {
            val fragment = UnlockFragment()
            val args = Bundle()
            fragment.featureMode = false
            fragment.loginStep = loginStep
            fragment.account = account
            fragment.arguments = args
            return fragment
        }

        /**
         * Like newInstance, but sets feature mode, the feature id for openFeature and the
         * MtcAccount handed to the started screen.
         */
        fun newInstanceWithOptions(
            account: Account?,
            loginStep: Int,
            featureMode: Boolean,
            featureId: Int,
            mtcAccount: MtcAccount?
        ): UnlockFragment {
            val fragment = UnlockFragment()
            val args = Bundle()
            fragment.featureMode = featureMode
            fragment.featureId = featureId
            fragment.mtcAccount = mtcAccount
            fragment.loginStep = loginStep
            fragment.account = account
            fragment.arguments = args
            return fragment
        }

        /**
         * Ignores null. It makes the field focusable, also in touch mode, before requesting focus.
         */
        fun requestPinFocus(editText: AppCompatEditText?) {
            if (editText == null) return
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()
        }
    }
}
