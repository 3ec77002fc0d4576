/*
 * Adds a toolbar, a blocking progress dialog and a typed host callback on top of
 * BaseBindingFragment. onAttach casts the host activity to T after the base class has stored it,
 * and getAuthHost returns that callback. showToast, and setTitleRes through it, replace any open
 * dialog with a non-cancelable indeterminate ProgressDialog whose Cancel button calls
 * onProgressCancelled then hideProgress; update and showAppAction close it through hideProgress.
 * After the base view is built, onCreateView colors the toolbar and navigation bar from arguments
 * that applyStyleArguments writes, falling back to this fragment's own colors. The needRefresh
 * flag is set by dismissView and written into the saved bundles.
 */
package com.library.nicklibrary.base.fragment

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.account.AuthHost
import app.account.FragmentHost
import com.library.nicklibrary.view.AppActionHelper
import images.ChangeAnimator
import md.esempla.mtc.R

abstract class BaseToolbarFragment<T: AuthHost,I: FragmentHost, B: ViewDataBinding> : BaseBindingFragment<B>(), FragmentHost {
	private var progressDialog: ProgressDialog? = null
    protected lateinit var activityCallback: T
        private set

    /** The host activity, as the screen's host contract. */
    protected val hostView: T
        get() = activityCallback

    private var toolbar: Toolbar? = null
    private var needRefresh = false

    protected fun isNeedRefresh() = needRefresh
    protected open fun getToolbar() = toolbar

	protected abstract fun getThemeResId(): Int

	/**
	 * Writes this fragment's colors into another fragment's arguments, creating the Bundle when
	 * absent, so that fragment's onCreateView reads them under the same keys.
	 */
	protected open fun applyStyleArguments(fragment: Fragment) {
		if (fragment.getArguments() == null)
			fragment.setArguments(Bundle())
		fragment.getArguments()?.putInt("toolbar_color", getToolbarColor())
		fragment.getArguments()?.putInt("nav_bar_color", getNavigationBarColor())
	}

    open fun setActivityCallback(activityCallback: T) {
        this.activityCallback = activityCallback
    }

	protected fun setNeedRefresh(x: Boolean) {
		this.needRefresh = x
	}

    override fun onRefresh() {}

	/**  ================================
     * Dialog (Loading)
	 * ================================ */

    override fun setTitleRes(res: Int) = showToast(getString(res))
	open fun onProgressCancelled() {}
    /**
     * Any earlier dialog is dismissed first so progressDialog holds only one; any Throwable while
     * building or showing the dialog is caught and ignored.
     */
    override fun showToast(title: String) {
		try {
			progressDialog?.dismiss()
			// The dialog is styled with getThemeResId instead of the activity theme.
			val contextThemeWrapper: ContextThemeWrapper = ContextThemeWrapper(activity, getThemeResId())
			progressDialog = ProgressDialog(contextThemeWrapper)
			progressDialog?.setCanceledOnTouchOutside(false)
			progressDialog?.setCancelable(false)
			progressDialog?.setIndeterminate(true)
			// The only way for the user to close the dialog, since touch-outside and back cancel
			// are both disabled.
			progressDialog?.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel)) { _, _ ->
				onProgressCancelled()
                hideProgress()
			}
			progressDialog?.setMessage(title)
			progressDialog?.show()
		}catch (t: Throwable){

		}
	}

    override fun hideProgress() {
        try {
            // The reference is kept after dismiss, so repeated calls just dismiss the same dialog
            // again.
            progressDialog?.dismiss()
        }catch (t: Throwable){

        }
    }

	/**
	 * Only marks the screen for refresh; nothing is closed in this class.
	 */
	override fun dismissView() {
		setNeedRefresh(true)
	}

	// Hides the loading dialog
	override fun update() = hideProgress()

    /**  ================================
     * Setup View
     * + Toolbar
     * + Layout
     * ================================ */

    protected open fun setupRecyclerView(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager?, nestedEnabled: Boolean) {
		// ChangeAnimator with a 500 ms change duration eases item change animations.
		recyclerView.setItemAnimator(ChangeAnimator(AccelerateDecelerateInterpolator())
            .also { it.setChangeDuration(500L) }
		)
		// A null layoutManager is passed straight through.
		recyclerView.setLayoutManager(layoutManager)
		recyclerView.setNestedScrollingEnabled(nestedEnabled)
	}

	protected open fun setupToolbar(toolbar: Toolbar, title: Int) {
		toolbar.setTitle(title)
        // Makes the toolbar the activity's action bar, where options menu items go when the menu
        // is enabled in onCreate.
        getAppActivity().setSupportActionBar(toolbar)
	}

	protected open fun setupToolbarWithIcon(toolbar: Toolbar, title: Int, navIcon: Int) {
		toolbar.setTitle(title)
        getAppActivity().setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(navIcon)
        // Gives the navigation icon an accessibility label.
        toolbar.setNavigationContentDescription(R.string.navigation_back)
	}

	override fun onAttach(context: Context) {
		// super must run first because it stores the activity that getAppActivity returns.
		super.onAttach(context)
        setActivityCallback(getAppActivity() as T)
	}

	override fun onDestroyView() {
		getPendingState()?.putBoolean("need_refresh", needRefresh)
        super.onDestroyView()
	}

	override fun onSaveInstanceState(outState: Bundle) {
        // The base class saves the serializer fields first, then the flag is added to the same
        // bundle.
        super.onSaveInstanceState(outState)
        outState.putBoolean("need_refresh",needRefresh)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs after the base class has inflated and called setupViews, so an overriding
        // getToolbar can return a view from the binding.
        val root = super.onCreateView(inflater, container, savedInstanceState)

        // Argument colors override the defaults; with no arguments getSafeArguments gives an empty
        // Bundle and getToolbarColor and getNavigationBarColor apply.
        getToolbar()?.setBackgroundColor(getSafeArguments().getInt("toolbar_color", getToolbarColor()))
        AppActionHelper.setNavigationBarColor(getAppActivity(),getSafeArguments().getInt("nav_bar_color", getNavigationBarColor()))

        return root
    }

	override fun getAuthHost(): AuthHost {
		return activityCallback
	}
}
