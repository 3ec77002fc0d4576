/*
 * Bottom-sheet dialog that pays one account, either its given balance or a custom balance looked
 * up by phone number or contract. In the default mode the amount field is pre-filled from the
 * passed balance, clamped to 50..5000. Tapping rl_custom switches to custom mode: a phone/contract
 * field appears and submit is disabled. Tapping help_text asks the presenter for a balance, and
 * the result comes back through showBalance, which stores customBalance and re-enables submit.
 * Submit validates the typed amount against 50..5000 and calls presenter.pay with the chosen
 * balance's maacCountCode. account and balance must be present, either set directly or in the
 * arguments written by newInstance.
 */
package md.esempla.mtc.fragments.mainPages

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentSheetP
import app.binding.FormBinding2
import app.account.AuthHost
import images.KeyboardUtils
import images.ListUtils
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.PaymentBalance
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.fragments.mainPages.presenters.PaymentPresenter
import app.model.types.ConnectionTypes
import views.PaymentDialogView

class PaymentDialogFragment :
    BaseIViewDialogFragmentSheetP<AuthHost, PaymentDialogView, PaymentPresenter, FormBinding2>(),
    PaymentDialogView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * When the field is null, as on an instance that has only its arguments, the getter reads the
     * parcel stored by newInstance.
     */
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    private var balance: PaymentBalance? = null
        get() = field ?: arguments?.getParcelable("balance")
    /**
     * Set only by showPaymentBalance and cleared on every return to pay-all mode. It is read only
     * while customMode is true.
     */
    private var customBalance: PaymentBalance? = null

    private var customMode = false
    /**
     * Last radio id reported. While it is 0 or any id other than radio_account, the balance lookup
     * uses type "phone".
     */
    private var checkedId: Int = 0

    override fun getLayoutResId(): Int = R.layout.payment_balance

    override fun shouldRetainInstance(): Boolean = true

    override fun getNavigationBarColor(): Int {
        return getArgumentsOrEmpty().getInt(
            "nav_bar_color", ContextCompat.getColor(appActivity, R.color.primary_dark)
        )
    }

    override fun getPresenterClass(): Class<PaymentPresenter> {
        return PaymentPresenter::class.java
    }

    /**
     * submit_button was disabled on entering custom mode, so a custom payment is possible only
     * after a lookup result lands here. refreshLabels then re-fills the amount from this balance.
     */
    override fun showPaymentBalance(balance: PaymentBalance) {
        this.customBalance = balance
        getBinding().submitButton.isEnabled = true
        refreshLabels()
        getBinding().helpText.text = balance.maacCountName
    }

    override fun getToolbarColor(): Int {
        return getArgumentsOrEmpty().getInt(
            "toolbar_color", ContextCompat.getColor(appActivity, R.color.primary)
        )
    }

    override fun onInitView(v: View, savedInstanceState: Bundle?, firstStart: Boolean, binding: FormBinding2
    ) {
        this.dialog!!.setCanceledOnTouchOutside(false)
        getBinding().emailInput.isSelected = false
        binding.setStep(getToolbarColor())
        // Posting defers focus and the keyboard until after the current initialisation pass.
        getBinding().emailInput.post(
            Runnable { focusAmountField() })
        // Registered before applyPaymentMode runs, so the amount written by refreshLabels already
        // passes through updateAmountHint.
        binding.emailInput.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                updateAmountHint(
                    s,
                    start,
                    before,
                    count
                )
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        )
        getBinding().emailInput.setSelection(
            getBinding().emailInput.text.toString().length)
        binding.setClickHandler(this)
        this.applyPaymentMode()
        // By this point applyPaymentMode has already run; with either value missing,
        // computeAmountText returned "" and this throws.
        if (balance == null || account == null) throw RuntimeException(
            "Payment dialog need payment balance and account non null")
    }

    override fun getTheme(): Int = R.style.BaseNoInputDialog


    private fun refreshLabels() {
        getBinding().footerLabel.setText(
            ServiceTypeHelper.parseTypeName(ConnectionTypes.fromValue(account?.serviceType)))
        // setText fires the watcher, which writes footerText; the next statement overwrites it
        // with the same clamped amount.
        getBinding().emailInput.setText(computeAmountText())
        getBinding().footerText.text = getString(
            R.string.payment_confirmed_N,
            getString(R.string.payment_amount_MDL_T, computeAmountText())
        )
    }

    // Suggested amount, clamped to the 50..5000 range
    private fun computeAmountText(): String {
        // customBalance wins only in custom mode. E.g. balance 30 gives "50", 7200 gives "5000",
        // and 120.5 gives the balance's own toString. With no balance it gives "".
        var shownBalance = balance

        if (customMode && customBalance != null) {
            shownBalance = customBalance
        }
        if (shownBalance != null) {
            if (shownBalance.balance < 50) return "50"

            return if (shownBalance.balance > 5000) "5000"
            else shownBalance.balance.toString()
        }

        return ""
    }

    private fun updateAmountHint(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Only emptiness is checked while typing: empty shows an error and a "0.0" footer,
        // anything else is echoed raw. The range check happens at submit.
        if (ListUtils.nullToZero(s?.length) == 0) {
            getBinding().emailLayout.isErrorEnabled = true
            getBinding().emailLayout.error = getString(R.string.payment_sum_should_more_than_0)
            getBinding().footerText.text =
                getString(R.string.payment_confirmed_N, getString(R.string.payment_amount_MDL_T, "0.0"))
        } else {
            getBinding().emailLayout.isErrorEnabled = false
            getBinding().footerText.text = getString(
                R.string.payment_confirmed_N,
                getString(R.string.payment_amount_MDL_T, getBinding().emailInput.text.toString())
            )
        }
    }

    /**
     * The custom layout is restored only when both customMode and customBalance are set, which can
     * happen on a retained instance whose view is rebuilt. Otherwise the state is reset to
     * pay-all, like the rl_payall branch of onClick, and labels are refreshed in both cases.
     */
    private fun applyPaymentMode() {
        if (customBalance != null && customMode) {
            getBinding().sectionOne.setBackgroundColor(ContextCompat.getColor(appActivity, R.color.gray_light))
            getBinding().sectionTwo.setBackgroundColor(ContextCompat.getColor(appActivity, R.color.white))
            getBinding().optionOneLabel.setTextColor(ContextCompat.getColor(appActivity, R.color.dark_gray))
            getBinding().captionText.setTextColor(ContextCompat.getColor(appActivity, R.color.black))
            getBinding().optionsContainer.visibility = View.VISIBLE
            // The listener is set before check, so checking radio_phone reports to
            // onCheckedChanged, updating checkedId, unless phone was already checked.
            getBinding().optionGroup.setOnCheckedChangeListener(this)
            getBinding().nameLayout.hint = getString(R.string.payment_phone)
            getBinding().nameLabel.setText(R.string.payment_phone)
            getBinding().optionGroup.check(R.id.radio_phone)
            showBottomSheet()
        } else {
            customMode = false
            customBalance = null
            getBinding().sectionOne.setBackgroundColor(ContextCompat.getColor(appActivity, R.color.white))
            getBinding().sectionTwo.setBackgroundColor(ContextCompat.getColor(appActivity, R.color.gray_light))
            getBinding().optionOneLabel.setTextColor(ContextCompat.getColor(appActivity, R.color.black))
            getBinding().captionText.setTextColor(ContextCompat.getColor(appActivity, R.color.dark_gray))
            getBinding().submitButton.isEnabled = true
            getBinding().optionsContainer.visibility = View.GONE
            getBinding().helpText.text = ""
            getBinding().nameInput.setText("")
        }
        refreshLabels()
    }


    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Stored before the id is filtered, so an unknown id still becomes checkedId and leads to
        // a "phone" lookup.
        this.checkedId = checkedId

        val labelRes: Int = when (checkedId) {
            R.id.radio_phone -> R.string.payment_phone
            R.id.radio_account -> R.string.contract_term
            else -> return
        }

        getBinding().nameLayout.hint = getString(labelRes)
        getBinding().nameLabel.setText(labelRes)
    }

    override fun onClick(v: View) {
        val id = v.id

        if (id == R.id.rl_custom) {
            // Unlike applyPaymentMode, labels are not refreshed here, so the amount field keeps
            // the value of the previous mode.
            customMode = true
            getBinding().sectionOne.setBackgroundColor(ContextCompat.getColor(appActivity, R.color.gray_light))
            getBinding().sectionTwo.setBackgroundColor(ContextCompat.getColor(appActivity, R.color.white))
            getBinding().optionOneLabel.setTextColor(ContextCompat.getColor(appActivity, R.color.dark_gray))
            getBinding().captionText.setTextColor(ContextCompat.getColor(appActivity, R.color.black))
            getBinding().submitButton.isEnabled = false
            getBinding().optionsContainer.visibility = View.VISIBLE
            getBinding().optionGroup.setOnCheckedChangeListener(this)
            getBinding().nameLayout.hint = getString(R.string.payment_phone)
            getBinding().nameLabel.setText(R.string.payment_phone)
            getBinding().optionGroup.check(R.id.radio_phone)
            showBottomSheet()
        } else if (id == R.id.rl_payall) {
            // Dropping customBalance and calling refreshLabels puts the clamped original balance
            // back in the amount field.
            customMode = false
            customBalance = null
            getBinding().sectionOne.setBackgroundColor(ContextCompat.getColor(appActivity, R.color.white))
            getBinding().sectionTwo.setBackgroundColor(ContextCompat.getColor(appActivity, R.color.gray_light))
            getBinding().optionOneLabel.setTextColor(ContextCompat.getColor(appActivity, R.color.black))
            getBinding().captionText.setTextColor(ContextCompat.getColor(appActivity, R.color.dark_gray))
            getBinding().submitButton.isEnabled = true
            getBinding().optionsContainer.visibility = View.GONE
            getBinding().helpText.text = ""
            getBinding().nameInput.setText("")
            refreshLabels()
            showBottomSheet()
        } else if (id == R.id.submit_button) {
            KeyboardUtils.showKeyboard(getBinding().emailInput)
            if (!validateAmountRange()) return
            // Pays the custom balance only while in custom mode and it has arrived; otherwise the
            // original balance's code is used.
            val selected = if (customMode && customBalance != null) customBalance else balance
            presenter.pay(
                selected?.maacCountCode,
                ListUtils.parseAmount(getBinding().emailInput.text.toString()).toFloat()
            )
        } else if (id == R.id.help_text) {
            KeyboardUtils.showKeyboard(getBinding().nameInput)
            // Local copy so the getter, which may fall back to arguments, is read once and
            // smart-cast for the call.
            val account = account
            if (account != null) {
                presenter.loadPaymentBalance(
                    account,
                    getBinding().nameInput.text.toString(),
                    if (checkedId == R.id.radio_account) "cont" else "phone"
                )
            }
        }
    }

    private fun validateAmountRange(): Boolean {
        // Range is 50..5000 inclusive: 49.99 and 5000.01 show a message and return false, while 50
        // and 5000 pass.
        val amount = ListUtils.parseAmount(getBinding().emailInput.text.toString())

        val message = when {
            amount < 50 -> {
                getString(
                    R.string.payment_sum_minimum_N,
                    getString(R.string.payment_currency_MDL, "50")
                )
            }

            amount > 5000 -> {
                getString(
                    R.string.payment_sum_maximum_N,
                    getString(R.string.payment_currency_MDL, "5000")
                )
            }

            else -> return true
        }

        showMessage(message)
        return false
    }

    companion object {
        /**
         * Fields are set for immediate use and also copied into the arguments, from which the
         * getters recover them when the fields are null.
         */
        fun newInstance(balance: PaymentBalance, account: MtcAccount): PaymentDialogFragment {
            return PaymentDialogFragment().apply {
                this.account = account
                this.balance = balance
                arguments = Bundle().apply {
                    putParcelable("account", account)
                    putParcelable("balance", balance)
                }
            }
        }
    }

    private fun focusAmountField() {
        getBinding().emailInput.requestFocus()
        KeyboardUtils.showKeyboard(getBinding().emailInput)
    }

    private fun showBottomSheet() {
        // Looks up the material bottom-sheet container inside the dialog; if it is absent, nothing
        // changes.
        val sheetContainer = dialog!!.findViewById<FrameLayout?>(com.google.android.material.R.id.design_bottom_sheet)
        if (sheetContainer != null) {
            BottomSheetBehavior.from(sheetContainer).run {
                // Peek height is set to the content's current height and the state to expanded, so
                // the whole form is shown.
                peekHeight = getBinding().getRoot().height
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            sheetContainer.requestLayout()
        }
    }

    /**
     * View-interface callbacks routed to the dialog's own helpers; showBalance goes through
     * showPaymentBalance.
     */
    override fun hideLoading() = hideProgress()

    override fun showError(message: String) = showMessage(message)

    override fun showBalance(balance: PaymentBalance) = showPaymentBalance(balance)
}
