/*
 * Adds a blocking progress dialog, a typed host callback and toolbar and navigation bar colouring
 * to the preference fragment base. The host activity is cast to T on attach. showToast and
 * setTitleRes open a progress dialog, and dismissProgress, update and the inherited showAction
 * close it again. Colours are read from the fragment arguments when the view is created.
 */
package com.library.nicklibrary.base.fragment

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.Toolbar
import app.account.AuthHost
import app.account.FragmentHost
import com.library.nicklibrary.view.AppActionHelper

/**
 * A fragment hosted by an activity that acts as its [T] callback
 */
abstract class BasePreferenceIViewFragment<T : AuthHost, I : FragmentHost> : BasePreferenceFragment(), FragmentHost {

    /**
     * Both colours are fixed at 0, so 0 is used only when the arguments lack the matching key.
     */
    private val navBarColor = 0
    private val toolbarColor = 0

    override fun getToolbarColor(): Int = toolbarColor

    override fun getNavigationBarColor(): Int = navBarColor

    protected open val toolbar: Toolbar? = null

    lateinit var activityCallback: T

    override fun getAuthHost(): AuthHost = activityCallback

    @StyleRes
    protected abstract fun getProgressTheme(): Int

    private var progressDialog: ProgressDialog? = null

    /**
     * Called when the progress dialog is cancelled by the user
     */
    open fun onProgressCancelled() {}

    @SuppressLint("MissingSuperCall")
    override fun onRefresh() {}

    /**
     * Despite its name, this shows an indeterminate progress dialog with the title as its message.
     * Any dialog already open is dismissed first, and runCatching drops any exception thrown while
     * building or showing the dialog.
     */
    override fun showToast(title: String) {
        runCatching {
            progressDialog?.dismiss()
            val contextWrapper = ContextThemeWrapper(activity, getProgressTheme())
            progressDialog = ProgressDialog(contextWrapper).apply { setCanceledOnTouchOutside(false) }
            progressDialog?.setCancelable(false)
            progressDialog?.isIndeterminate = true
            // Touch-outside and back cancellation are off, so this button is the only way the user
            // can close the dialog; subclasses are told before it closes.
            progressDialog?.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel)) { _, _ ->
                onProgressCancelled()
                dismissProgress()
            }
            progressDialog?.setMessage(title)
            progressDialog?.show()
        }
    }

    override fun setTitleRes(@StringRes res: Int) {
        showToast(getString(res))
    }

    override fun dismissProgress() {
        runCatching { progressDialog?.dismiss() }
    }

    override fun dismissView() {}

    // Hides the loading dialog
    override fun update() = dismissProgress()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // T is erased, so this cast only checks for AuthHost; a host that is not a T fails later,
        // where activityCallback is used as T.
        activityCallback = appActivity as T
    }

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // An argument "toolbar_color" overrides the default, and a colour is applied only if a
        // subclass supplies a toolbar.
        toolbar?.setBackgroundColor(args.getInt("toolbar_color", toolbarColor))
        AppActionHelper.setNavBarColor(appActivity, args.getInt("nav_bar_color", navigationBarColor))
        return view
    }
}
