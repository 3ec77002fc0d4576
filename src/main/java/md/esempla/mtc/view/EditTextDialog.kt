/*
 * Shows a single-input dialog built on LoginFormBinding. The text, input type, length limit and
 * title are stored by chained setters or by Builder, which copies its values onto a new dialog in
 * build. onInitView applies those values to the views. showError puts an error on the same input
 * field that the button handlers read.
 */
package md.esempla.mtc.view

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import app.binding.LoginFormBinding

import callback.DialogClickListener

import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragment

import app.account.AuthHost
import app.account.FragmentHost

import md.esempla.mtc.R

class EditTextDialog : BaseIViewDialogFragment<AuthHost, FragmentHost, LoginFormBinding>() {
    override fun getTheme(): Int = 2131951900;
    private var text: String? = null
    private var inputType: Int = InputType.TYPE_CLASS_TEXT
    /**
     * Zero or less means no limit, so onInitView adds neither the counter nor the length filter.
     */
    private var maxLength: Int = 0
    private var title: String? = null
    private var data: Parcelable? = null
    private var positiveClick: DialogClickListener? = null
    private var negativeClick: DialogClickListener? = null
    private var cancelable: Boolean = false

    fun setText(text: String?): EditTextDialog {
        this.text = text
        return this
    }

    fun showError(error: String?): Unit {
        getBinding().emailInput.error = error;
    }


    fun setInputType(inputType: Int): EditTextDialog {
        this.inputType = inputType;
        return this
    }


    fun setMaxLength(maxLength: Int): EditTextDialog {
        this.maxLength = maxLength;
        return this
    }

    fun setNegativeClick(negativeClick: DialogClickListener?): EditTextDialog {
        this.negativeClick = negativeClick
        return this
    }

    fun setPositiveClick(positiveClick: DialogClickListener?): EditTextDialog {
        this.positiveClick = positiveClick
        return this
    }

    private fun setDialogCancelable(cancelable: Boolean): EditTextDialog {
        this.cancelable = cancelable;
        return this
    }

    fun setDialogTitle(title: String?): EditTextDialog {
        this.title = title
        return this
    }

    fun setData(data: Parcelable?): EditTextDialog {
        this.data = data
        return this
    }

    /**
     * Shows the dialog under the tag EditTextDialog and returns it, so it can end a setter chain.
     */
    fun showDialog(manager: FragmentManager): EditTextDialog {
        super.show(manager, "EditTextDialog")
        return this
    }

    /**
     * The stored values are copied into the views here, so they need to be set before the view is
     * initialised. Example: setMaxLength(20) turns on a counter with a maximum of 20 and adds a
     * filter that drops input beyond 20 characters.
     */
    override fun onInitView(view: View, savedInstanceState: Bundle?, first: Boolean, binding: LoginFormBinding) {
        binding.setClickListener(this)
        binding.emailInput.setText(text)
        binding.emailInput.inputType = inputType
        if (maxLength > 0) {
            binding.emailLayout.isCounterEnabled = true
            binding.emailLayout.counterMaxLength = maxLength
            binding.emailLayout.counterMaxLength = maxLength
            binding.emailInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        binding.setText(title)
        dialog?.setOnShowListener { onDialogShown(it) }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_edit_text_layout
    }

    override fun showMessage(message: String?) {

    }

    override fun update() {}

    /**
     * Uses the nav_bar_color argument when it is present; with no arguments, or without that key,
     * the screen_navigation colour is returned.
     */
    override fun getNavigationBarColor(): Int = arguments?.getInt("nav_bar_color", ContextCompat.getColor(getAppActivity(), R.color.screen_navigation))
        ?: ContextCompat.getColor(getAppActivity(), R.color.screen_navigation)

    /**
     * Same pattern with the toolbar_color key and dialog_background as the default colour.
     */
    override fun getToolbarColor(): Int = arguments?.getInt("toolbar_color", ContextCompat.getColor(getAppActivity(), R.color.dialog_background))
        ?: ContextCompat.getColor(getAppActivity(), R.color.dialog_background)

    /**
     * The confirm button passes the current input to positiveClick and then dismisses; the cancel
     * button dismisses first and then passes the input to negativeClick.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.login_btn -> {
                positiveClick?.onClick(this, getBinding().emailInput.text.toString());
                dismiss()
            }

            R.id.cancel_btn -> {
                dismiss()
                negativeClick?.onClick(this, getBinding().emailInput.text.toString());
            }
        }
    }

    private fun onDialogShown(dialog: DialogInterface) {
        if (dialog is AlertDialog) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        }
    }

    /**
     * Holds the values until build is called; fields that are never set keep the defaults shown
     * here, such as plain text input and no length limit.
     */
    class Builder {
        private var inputType: Int = InputType.TYPE_CLASS_TEXT
        private var maxLength: Int = 0
        private var title: String? = null
        private var text: String? = null
        private var data: Parcelable? = null
        private var positiveClick: DialogClickListener? = null
        private var negativeClick: DialogClickListener? = null
        private var cancelable: Boolean = false

        fun setText(text: String?): Builder {
            this.text = text;
            return this;
        }

        fun setInputType(inputType: Int): Builder {
            this.inputType = inputType;
            return this
        }


        fun setMaxLength(maxLength: Int): Builder {
            this.maxLength = maxLength;
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable;
            return this
        }

        fun setPositiveClick(positiveClick: DialogClickListener?): Builder {
            this.positiveClick = positiveClick
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title;
            return this;
        }

        fun setData(data: Parcelable?): Builder {
            this.data = data;
            return this;
        }

        /**
         * Each value goes through the dialog's own setters, including the private
         * setDialogCancelable, which Builder can call because it is a nested class.
         */
        fun build(): EditTextDialog {
            return EditTextDialog()
                .setText(text)
                .setDialogTitle(title)
                .setInputType(inputType)
                .setPositiveClick(positiveClick)
                .setNegativeClick(negativeClick)
                .setMaxLength(maxLength)
                .setData(data)
                .setDialogCancelable(cancelable)
        }
    }

    companion object
}
