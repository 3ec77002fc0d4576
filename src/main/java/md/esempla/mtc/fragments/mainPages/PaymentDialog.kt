/*
 * Runs a bottom-sheet top-up dialog: the user picks a phone or account target with radio buttons,
 * verifies it to load a PaymentBalance, then pays an amount through PaymentDialogPresenter. The
 * account and starting balance come from fields set by newInstance or, when those are null, from
 * the arguments, and onInitView throws if either is missing. The amount field is pre-filled from
 * the loaded balance, or else the starting one, clamped to 50..5000, while a TextWatcher keeps the
 * footer summary in step with the typed amount. Submitting stays disabled until a balance arrives
 * through onBalanceLoaded or showBalance.
 */
package md.esempla.mtc.fragments.mainPages

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.binding.RadioFormBinding
import app.model.types.ConnectionTypes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentSheetP
import images.KeyboardUtils
import images.ListUtils
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.PaymentBalance
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.fragments.mainPages.presenters.PaymentDialogPresenter
import views.PaymentView

class PaymentDialog : BaseIViewDialogFragmentSheetP<AccountScreenHost, PaymentView, PaymentDialogPresenter,
        RadioFormBinding>(), PaymentView, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    override fun getPresenterClass(): Class<PaymentDialogPresenter> = PaymentDialogPresenter::class.java
    override fun getLayoutResId(): Int = R.layout.transfer_balance

    override fun shouldRetainInstance(): Boolean = true
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    private var initialBalance: PaymentBalance? = null
        get() = field ?: arguments?.getParcelable("balance")
    /**
     * Set only by onBalanceLoaded; it enables submit and must be present before a payment is sent.
     */
    private var selectedBalance: PaymentBalance? = null
    /**
     * Id of the checked radio button; setupViews sets it to the phone radio, and verify sends
     * "cont" only when it is the account radio.
     */
    private var selectedOption = 0

    override fun getNavigationBarColor(): Int = getArgumentsOrEmpty().getInt("nav_bar_color", ContextCompat.getColor(appActivity, R.color.screen_navigation))

    override fun getTheme(): Int = account?.let { ServiceTypeHelper.parseTypeStyle(ConnectionTypes.fromValue(it.serviceType)) } ?: R.style.DialogStyle2Fullscreen

    override fun getToolbarColor(): Int = getArgumentsOrEmpty().getInt("toolbar_color", ContextCompat.getColor(appActivity, R.color.dialog_background))

    private fun setupBottomSheet() {
        // Material's bottom-sheet container; when found, its peek height is set to the content's
        // height and the sheet is fully expanded.
        val view = requireDialog().findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        if (view != null) {
            val bottomSheetBehavior = BottomSheetBehavior.from(view)
            bottomSheetBehavior.setPeekHeight(getBinding().root.getHeight())
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            view.requestLayout()
        }
    }

    // Loaded balance first, otherwise the initial one, kept within 50..5000
    private fun clampedAmount(): String {
        // With neither balance set, the field is emptied; otherwise 30 gives "50", 7000 gives
        // "5000", and values inside the range pass through unchanged.
        val balance = selectedBalance ?: initialBalance ?: return ""
        return if (balance.balance < 50) "50" else if (balance.balance > 5000) "5000" else balance.balance.toString()
    }

    private fun checkAmountRange(): Boolean {
        val payBal = ListUtils.parseAmount(getBinding().otherInput.text.toString())
        return payBal < 50 || if (payBal > 5000) {
            // Above 5000 the maximum-amount message is shown, and false stops the payment.
            showMessage(getString(R.string.amount_should_be_less, getString(R.string.amount_max, "5000")))
            false
        } else {
            true
        }
    }

    private fun updateAmountLabels() {
        // setText fires the TextWatcher, so validateAmount runs first and the next line then
        // overwrites its footer with the clamped amount.
        getBinding().otherInput.setText(clampedAmount())
        getBinding().footerText.text = getString(R.string.pay_summary, getString(R.string.val_suma, clampedAmount()))
    }

    private fun focusAmountField(binding: RadioFormBinding) {
        // Called through post, so it runs after onInitView has finished.
        binding.otherInput.requestFocus()
        KeyboardUtils.toggle(binding.otherInput)
    }

    private fun validateAmount(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Empty input shows the enter-amount error and a 0.0 total; any other text clears the
        // error and is echoed in the footer as typed, without parsing.
        if (ListUtils.safeLength(s?.length) == 0) {
            getBinding().otherLayout.isErrorEnabled = true
            getBinding().otherLayout.error = getString(R.string.enter_amount)
            getBinding().footerText.text = getString(R.string.pay_summary, getString(R.string.val_suma, "0.0"))
        } else {
            getBinding().otherLayout.isErrorEnabled = false
            getBinding().footerText.text = getString(R.string.pay_summary, getString(R.string.val_suma, s.toString()))
        }
    }

    private fun setupViews() {
        // The listener is set before the check below, so checking the phone radio runs
        // onCheckedChanged and sets selectedOption.
        getBinding().radioGroup.setOnCheckedChangeListener(this)
        getBinding().secondLayout.hint = getString(R.string.top_up_value)
        getBinding().secondLabel.setText(R.string.top_up_value)
        getBinding().radioGroup.check(R.id.phone_radio)
        setupBottomSheet()
        updateAmountLabels()
        // Stays disabled unless a balance was already loaded, as it can be on this retained
        // instance.
        getBinding().submitButton.isEnabled = false
        if (selectedBalance != null) getBinding().submitButton.isEnabled = true
    }

    override fun onInitView(view: View, savedInstanceState: Bundle?, viewCreated: Boolean, binding: RadioFormBinding) {
        requireDialog().setCanceledOnTouchOutside(false)
        binding.otherInput.isSelected = false

        binding.setSelectedId(toolbarColor)

        // Deferred with post, so focus and the keyboard are handled once the view is attached.
        binding.otherInput.post { focusAmountField(binding) }

        // Added before setupViews, so the pre-filled amount already updates the footer.
        binding.otherInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateAmount(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.setClickListener(this)
        binding.otherInput.setSelection(binding.otherInput.text.toString().length) // cursor at the end
        binding.submitButton.isEnabled = false
        setupViews()

        // Checked only after setup; with a missing balance, the amount field has already been left
        // empty by then.
        if (initialBalance == null || account == null) {
            throw RuntimeException("Payment dialog need payment balance and account non null")
        }
    }

    override fun onBalanceLoaded(paymentBalance: PaymentBalance) {
        // The loaded balance replaces the starting one as the source of the amount and enables
        // submit.
        selectedBalance = paymentBalance
        getBinding().submitButton.isEnabled = true
        updateAmountLabels()
        // Shows the name carried by the loaded balance.
        getBinding().noteText.text = paymentBalance.maacCountName
    }

    override fun onPaymentSuccess() {
        Toast.makeText(appActivity, R.string.payment_successful, Toast.LENGTH_LONG).show()
        dismiss()
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Stored for any id, but unknown ids return before the hints change.
        selectedOption = checkedId
        var hintRes: Int
        when (checkedId) {
            R.id.cont_radio -> {
                hintRes = R.string.top_up_cont
            }

            R.id.phone_radio -> {
                hintRes = R.string.top_up_value
            }

            else -> {
                return
            }
        }
        getBinding().secondLayout.hint = getString(hintRes)
        getBinding().secondLabel.setText(hintRes)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.send_button -> {
                KeyboardUtils.toggle(getBinding().otherInput)
                // Without a loaded balance, the too-small message is shown instead.
                if (selectedBalance != null) {
                    if (checkAmountRange()) {
                        presenter.makePayment(
                            ListUtils.orZeroLong(account?.accountId), selectedBalance?.maacCountCode,
                            getBinding().otherInput.text.toString().toDoubleOrNull() ?: 0.0
                        )
                    }
                } else showMessageRes(R.string.err_sum_too_small)
            }

            R.id.verify_button -> {
                KeyboardUtils.toggle(getBinding().secondInput)
                // Loads the balance for the typed target, tagged "cont" for the account radio and
                // "phone" for anything else.
                account?.let { presenter.loadBalance(it, getBinding().secondInput.text.toString(), if (selectedOption == R.id.cont_radio) "cont" else "phone") }
            }
        }
    }

    companion object {
        /**
         * Like DataPlanDialog, it fills the fields for immediate use and stores the same values in
         * the arguments for the getters' fallback.
         */
        fun newInstance(balance: PaymentBalance, account: MtcAccount): PaymentDialog {
            val bundle = Bundle()
            bundle.putParcelable("account", account)
            bundle.putParcelable("balance", balance)
            val fragment = PaymentDialog()
            fragment.account = account
            fragment.initialBalance = balance
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * These PaymentView callbacks are routed to the handlers above.
     */
    override fun showBalance(balance: PaymentBalance) = onBalanceLoaded(balance)

    override fun onPaymentDone() = onPaymentSuccess()

    override fun getHostActivity(): Activity = appActivity
}
