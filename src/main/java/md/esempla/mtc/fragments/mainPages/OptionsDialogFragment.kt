/*
 * A bottom-sheet dialog that offers four navigation options: login, settings, the map and a
 * payment web page. The click listener is set on the binding at init, so every option's click
 * reaches onClick. That method starts the matching activity and then closes the sheet. The toolbar
 * and navigation bar colours come from the fragment arguments, with theme colours as the defaults.
 */
package md.esempla.mtc.fragments.mainPages

import android.accounts.Account
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.account.FragmentHost
import app.binding.FourOptionBinding
import md.esempla.mtc.R
import md.esempla.mtc.activities.BaseActivity
import md.esempla.mtc.activities.LoginActivity
import md.esempla.mtc.activities.MainActivity
import md.esempla.mtc.activities.MapActivity
import md.esempla.mtc.activities.SettingsActivity
import md.esempla.mtc.activities.WebActivity
import md.esempla.mtc.api.model.WebUrlType
import md.esempla.mtc.fragments.mainPages.presenters.MainPresenter
import md.esempla.mtc.util.ApiUrls
import com.library.nicklibrary.base.dialogs.BaseIViewDialogFragmentSheetP

class OptionsDialogFragment   : BaseIViewDialogFragmentSheetP<BaseActivity, FragmentHost, MainPresenter, FourOptionBinding>(), FragmentHost,
    View.OnClickListener {
    private var account: Account? = null
    override fun getLayoutResId(): Int = R.layout.dialog_more_layout
    override fun getTheme(): Int = R.style.Theme_App_BottomSheetDialog
    /**
     * Uses the "toolbar_color" argument when it is present and colorPrimary otherwise. The
     * navigation bar colour below does the same with "nav_bar_color" and colorPrimaryDark.
     */
    override fun getToolbarColor(): Int = getArgumentsOrEmpty().getInt(
            "toolbar_color",
            ContextCompat.getColor(getAppActivity(), R.color.colorPrimary)
        )
    override fun getNavigationBarColor(): Int = getArgumentsOrEmpty().getInt(
            "nav_bar_color",
            ContextCompat.getColor(getAppActivity(), R.color.colorPrimaryDark)
        )
    override fun getPresenterClass(): Class<MainPresenter> = MainPresenter::class.java

    override fun update() {}

    override fun onInitView(view: View, savedInstanceState: Bundle?, restore: Boolean, b: FourOptionBinding) {
        // The layout's option views send their clicks through this listener, so onClick receives
        // the view ids handled below.
        b.setClickListener(this)
        // A tap outside the sheet closes it without running any option.
        dialog.setCanceledOnTouchOutside(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.optionLogin -> {
                // When the host is MainActivity, its main fragment is refreshed before the login
                // screen is launched.
                if (getAppActivity() is MainActivity) {
                    (getAppActivity() as MainActivity).refreshMainFragment()
                }
                LoginActivity.start(getAppActivity())
            }

            R.id.optionSettings -> SettingsActivity.start(getAppActivity(), null, account, null)
            R.id.optionMap -> MapActivity.start(getAppActivity(), 2)
            R.id.optionPayment -> WebActivity.start(
                getAppActivity(),
                getString(R.string.payment),
                ApiUrls.getPaymentUrl(),
                urlType = WebUrlType.PAYMENT,
                account = account
            )

            else -> return
        }
        // Only a matched option gets here. Any other id returns early, so the sheet stays open.
        dismiss()
    }

    companion object
}
