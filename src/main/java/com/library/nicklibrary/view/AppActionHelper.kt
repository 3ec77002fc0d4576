/*
 * Static helpers for Java callers. One shows an AppAction's message as a long Snackbar; the others
 * set the status or navigation bar colour of an activity's window. The short-named functions are
 * aliases of the long ones.
 */
package com.library.nicklibrary.view

import android.app.Activity
import android.view.View
import actions.AppAction
import com.google.android.material.snackbar.Snackbar

/** Shows app actions as a Snackbar and colours the system bars of an activity. */
object AppActionHelper {

    @JvmStatic
    fun show(appAction: AppAction, view: View?) {
        val message = appAction.message
        // Nothing is shown for a null view or a null or empty message, so actions that carry only
        // a status produce no Snackbar.
        if (view != null && !message.isNullOrEmpty()) Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    @JvmStatic
    fun performAction(appAction: AppAction, view: View?) = show(appAction, view)

    @JvmStatic
    fun setNavigationBarColor(activity: Activity?, color: Int) {
        // A null activity or window makes this a no-op.
        activity?.window?.navigationBarColor = color
    }

    @JvmStatic
    fun setNavBarColor(activity: Activity?, color: Int) = setNavigationBarColor(activity, color)

    @JvmStatic
    fun setStatusBarColor(activity: Activity?, color: Int) {
        activity?.window?.statusBarColor = color
    }

    @JvmStatic
    fun setStatusColor(activity: Activity?, color: Int) = setStatusBarColor(activity, color)

    @JvmStatic
    fun applySystemBarColor(activity: Activity?, color: Int) {
        setStatusBarColor(activity, color)
        setNavigationBarColor(activity, color)
    }
}
