/*
 * A bottom sheet that asks for a phone number and passes the account id and the typed number to
 * VerifyCodePresenter.verifyCode. The factory stores the account id, the phone and the account
 * both in fields and in arguments. The getters read arguments first for the id and phone, but the
 * field first for the account. The theme comes from the account's service type. The sheet opens
 * expanded and puts focus and the keyboard on the input.
 */
package md.esempla.mtc.fragments.mainPages

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat.getColor
import app.binding.TextInputBinding2
import app.model.types.ConnectionTypes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentSheetP
import images.KeyboardUtils
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.account.ServiceTypeHelper
import md.esempla.mtc.fragments.mainPages.presenters.VerifyCodePresenter
import views.PhoneInputView

class PhoneInputDialog : BaseIViewDialogFragmentSheetP<AccountScreenHost, PhoneInputView, VerifyCodePresenter, TextInputBinding2>(), PhoneInputView, View.OnClickListener {
    /**
     * The argument wins when the key exists. The field default of 0 applies only without a bundle.
     */
    private var accountId: Int = 0
        get() = arguments?.getInt("account_id", field) ?: field
    private var account: MtcAccount? = null
        get() = field ?: arguments?.getParcelable("account")
    private var initialPhone: String = ""
        get() = arguments?.getString("phone", field) ?: field
    override fun getLayoutResId(): Int = R.layout.fragment_additional_check
    override fun getPresenterClass() = VerifyCodePresenter::class.java

    override fun getNavigationBarColor(): Int = getArgumentsOrEmpty().getInt(
            "nav_bar_color",
            getColor(appActivity, md.esempla.mtc.R.color.colorBackgroundFirst))

    override fun getToolbarColor(): Int = getArgumentsOrEmpty().getInt(
            "toolbar_color",
            getColor(appActivity, md.esempla.mtc.R.color.colorPrimary))

    override fun onInitView(view: View, savedState: Bundle?, isFirstCreation: Boolean, binding: TextInputBinding2) {
        dialog?.setCanceledOnTouchOutside(false)

        // toolbarColor resolves through getToolbarColor: the "toolbar_color" argument, or
        // colorPrimary.
        binding.setTintColor(toolbarColor)
        // The initial phone is shown only as a hint, so confirming with an untouched field fails
        // validation.
        binding.setHint(initialPhone)

        // Posted so that focusing and the keyboard update run after the current setup pass.
        binding.inputEdit.post {
            focusPhoneField(binding)
        }
        binding.setClickHandler(this)
        expandBottomSheet()
    }

    private fun expandBottomSheet() {
        // Looks up the Material sheet container in the dialog and does nothing if it is absent.
        val sheet = dialog?.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        ) ?: return
        val behavior = BottomSheetBehavior.from(sheet)
        // The peek height is the binding root's height at the moment of the call. The state is
        // then forced to expanded and a new layout is requested.
        behavior.setPeekHeight(getBinding().root.height)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        sheet.requestLayout()
    }

    private fun validatePhoneAndRun(callback: (String) -> Unit) {
        val phone = getBinding().inputEdit.text.toString()
        // Only empty or whitespace-only input is rejected. For example, "   " shows phone_invalid,
        // while "12" is passed on without any format check.
        if (phone.isBlank() || phone.length == 0) {
            showMessageRes(R.string.phone_invalid)
            return
        }
        callback(phone)
    }

    private fun focusPhoneField(binding: TextInputBinding2) {
        binding.inputEdit.requestFocus()
        KeyboardUtils.updateKeyboard(binding.inputEdit)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_close -> dismiss()
            R.id.btn_confirm -> {
                // The keyboard update runs before validation, so it happens even when the number
                // is rejected.
                KeyboardUtils.updateKeyboard(getBinding().inputEdit)
                validatePhoneAndRun { phone -> presenter.verifyCode(accountId, phone) }
            }
        }
    }

    override fun shouldRetainInstance(): Boolean {
        return true
    }

    override fun getTheme(): Int {
            // Without an account, the default bottom-sheet style is used. Otherwise the style is
            // mapped from the account's service type.
            account?.let { account ->
                val connectionType = ConnectionTypes.fromValue(account.serviceType)
                return ServiceTypeHelper.parseTypeStyle(connectionType)
            }
            return R.style.BasicDialogBottom
        }

    companion object FACTORY {
        fun newInstance(accountId: Int, phone: String?, account: MtcAccount?): PhoneInputDialog {
            val dialog = PhoneInputDialog()
            dialog.arguments = Bundle().apply {
                putInt("account_id", accountId)
                // A null phone is stored as "", so the hint and getter never see null from the
                // factory.
                putString("phone", phone ?: "")
                putParcelable("account", account)
            }
            dialog.account = account
            dialog.accountId = accountId
            dialog.initialPhone = phone ?: ""
            return dialog
        }
    }


}
