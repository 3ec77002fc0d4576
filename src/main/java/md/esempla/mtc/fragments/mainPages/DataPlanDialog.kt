/*
 * Runs a bottom-sheet dialog where the user picks a data amount from 1 to 10 GB on a number
 * picker, types a nine-character number and sends both through MtcAccountPresenter. The account
 * and token are set as fields by newInstance and also saved in the arguments, so the getters fall
 * back to the arguments whenever a field is null. Clicks arrive in onClick: verify and remind call
 * the presenter directly, while send first asks for confirmation and only then runs
 * submitDataTransfer. The DataPlanView callbacks recolor the input, show a toast or open a
 * HistoryDialog with the given entries.
 */
package md.esempla.mtc.fragments.mainPages

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.binding.NumberPickerDialogBinding
import app.model.types.ConnectionTypes
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentSheetP
import images.KeyboardUtils
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.HistoryBdu
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.fragments.mainPages.presenters.MtcAccountPresenter
import views.DataPlanView

class DataPlanDialog : BaseIViewDialogFragmentSheetP<AccountScreenHost, DataPlanView, MtcAccountPresenter,
        NumberPickerDialogBinding>(), DataPlanView, View.OnClickListener {

    override fun getPresenterClass(): Class<MtcAccountPresenter> = MtcAccountPresenter::class.java
    override fun getLayoutResId(): Int = R.layout.transfer_gb

    override fun shouldRetainInstance(): Boolean = true
    /**
     * The getter prefers the field set by newInstance and otherwise reads the "account" argument,
     * so a null field still yields the saved account.
     */
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    private var token: String? = null
        get() = field ?: arguments?.getString("token")
    /**
     * Starts at "1 GB" to match the picker's initial index 0, and only the picker listener changes
     * it.
     */
    private var selectedPlan = "1 GB"
    /**
     * Index 0..9 of this array is the picker's value range, so a picker value maps straight to its
     * label.
     */
    private val planLabels = arrayOf("1 GB", "2 GB", "3 GB", "4 GB", "5 GB",
            "6 GB", "7 GB", "8 GB", "9 GB", "10 GB")

    /**
     * Uses the "nav_bar_color" argument when present, but newInstance does not set it, so the
     * resource color is the result unless arguments are changed elsewhere.
     */
    override fun getNavigationBarColor(): Int = getArgumentsOrEmpty().getInt("nav_bar_color", ContextCompat.getColor(appActivity, R.color.screen_navigation))

    override fun updateValidationColor(validated: Boolean) {
        // White means validated and yellow means not; context!! throws if the fragment is not
        // attached.
        getBinding().inputField.setTextColor(ContextCompat.getColor(context!!, if (validated) R.color.white else R.color.yellow))
    }

    override fun onVisibilityUpdated(visible: Boolean) = updateValidationColor(visible)

    /**
     * The theme follows the account's service type, with the fullscreen style used when no account
     * is available.
     */
    override fun getTheme(): Int = account?.let { ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(it.serviceType)) } ?: R.style.DialogStyle2Fullscreen

    override fun getToolbarColor(): Int = getArgumentsOrEmpty().getInt("toolbar_color", ContextCompat.getColor(appActivity, R.color.dialog_background))

    override fun showError(msg: String) {
        hideProgress()
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    private fun setupPhoneFocus() {
        // When the field gains focus while empty, it is pre-filled with "0" and the cursor is put
        // after it so typing continues behind that digit; text already in the field is left alone.
        getBinding().inputField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && getBinding().inputField.text.isEmpty()) {
                getBinding().inputField.setText("0")
                getBinding().inputField.setSelection(1)
            }
        }
    }

    private fun setupPlanPicker() {
        getBinding().picker.wrapSelectorWheel = true
        getBinding().picker.maxValue = planLabels.size - 1
        getBinding().picker.minValue = 0
        // Blocks the picker's inner text field from taking focus, so values are chosen by
        // scrolling rather than by typing.
        getBinding().picker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        getBinding().picker.displayedValues = planLabels
        getBinding().picker.wrapSelectorWheel = false
        getBinding().picker.setOnValueChangedListener { _, _, newVal -> selectedPlan = planLabels[newVal] }
    }

    private fun submitDataTransfer() {
        // Reads the account getter once into a local, so the null check and the call use the same
        // value.
        val account = account
        account?.let {
            // Only exactly nine characters are accepted; any other length shows the wrong-format
            // toast and nothing is sent.
            if (getBinding().inputField.text.length == 9) {
                // The plan number is the text before the space, so "10 GB" gives 10; it is sent
                // with the unit "GB" and the token, which may be null.
                presenter.updateAccount(it, getBinding().inputField.text.toString(), "GB", selectedPlan.split(" ")[0].toInt(), token)
            } else {
                Toast.makeText(context, getString(R.string.err_phone_wrong_format), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onInitView(view: View, savedInstanceState: Bundle?, viewCreated: Boolean, binding: NumberPickerDialogBinding) {
        // Taps outside the sheet do not close it.
        requireDialog().setCanceledOnTouchOutside(false)
        // Hands the toolbar color to the binding.
        binding.setStep(toolbarColor)
        binding.setClickListener(this)

        setupPlanPicker()
        setupPhoneFocus()

        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                ContextCompat.getColor(context!!, R.color.input_default)
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.verify_button -> {
                // Toggles the keyboard, then asks the presenter to check the number only when it
                // has nine characters; any other length is ignored without a message.
                KeyboardUtils.toggle(getBinding().inputField)
                account?.let { if (getBinding().inputField.text.length == 9) presenter.updateVisibility(it, getBinding().inputField.text.toString(), token) }
            }

            R.id.remind_button -> {
                // Does nothing when no account is available.
                account?.let { presenter.loadAccounts(it, token) }
            }

            R.id.send_button -> {
                // The confirmation shows the chosen plan and the typed number; only OK runs
                // submitDataTransfer, which applies its own length check.
                AlertDialog.Builder(appActivity)
                        .setMessage(getString(R.string.confirm_plan, selectedPlan, getBinding().inputField.text))
                        .setPositiveButton(android.R.string.ok) { d, _ ->
                            submitDataTransfer()
                            d?.dismiss()
                        }
                        .setNegativeButton(getString(R.string.cancel)) { d, _ ->
                            d?.dismiss()
                        }
                        .create()
                        .show()
            }
        }
    }

    override fun showHistory(history: List<HistoryBdu>) {
        // Nothing is shown if either the account or the host activity is null.
        val instance = account?.let { HistoryDialog.create(it, history) }
        activity?.let { instance?.show(it.supportFragmentManager, "History GB Dialog") }
    }

    companion object {
        /**
         * Sets the fields for immediate use and saves the same values in the arguments, which the
         * getters read whenever the fields are null.
         */
        fun newInstance(account: MtcAccount, token: String?): DataPlanDialog {
            val bundle = Bundle()
            bundle.putParcelable("account", account)
            bundle.putString("token", token)
            val fragment = DataPlanDialog()
            fragment.account = account
            fragment.token = token
            fragment.arguments = bundle
            return fragment
        }
    }
}
