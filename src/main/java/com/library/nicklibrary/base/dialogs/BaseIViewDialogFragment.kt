/*
 * Provides a dialog-fragment base that takes its host activity as the typed callback T and hands
 * it out as the AuthHost. It also runs one modal, indeterminate progress dialog. showToast,
 * setTitleRes and showProgress each build that dialog, replacing any one already open. update,
 * hideProgress and the dialog's Cancel button close it through dismissLoader. The Cancel button
 * calls onCancel first, so a subclass can stop its work.
 */
package com.library.nicklibrary.base.dialogs

import app.account.AuthHost
import app.account.FragmentHost
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import images.ChangeAnimator

abstract class BaseIViewDialogFragment<T : AuthHost, I : FragmentHost, B : ViewDataBinding> :
    BaseDialogFragment<B>(), FragmentHost {

    var themeRes: Int = 0

    var layoutRes: Int = 0
    override fun getAuthHost(): AuthHost {
        return activityCallback
    }
    /**
     * Assigned in onAttach. Reading it earlier, for example through getAuthHost, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityCallback: T

    /**
     * The progress dialog now on screen, or null before the first showToast. Each showToast
     * replaces it with a new instance.
     */
    private var progressDialog: ProgressDialog? = null

    open fun onStartView() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activityCallback = getAppActivity() as T
    }

    override fun showToast(title: String) {
        try {
            // Dismissing first keeps repeated calls from stacking dialogs on top of each other.
            progressDialog?.dismiss()
            // Wrapping the activity in this fragment's theme styles the progress dialog to match
            // the fragment.
            val wrapper = ContextThemeWrapper(activity, theme)
            progressDialog = ProgressDialog(wrapper).apply {
                setCanceledOnTouchOutside(false)
            }
            // Neither Back nor a touch outside closes it, so the Cancel button is the user's only
            // way out.
            progressDialog?.setCancelable(false)
            progressDialog?.isIndeterminate = true
            progressDialog?.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getString(android.R.string.cancel)
            ) { dialog: DialogInterface?, i: Int ->
                onCancel()
                dismissLoader()
            }

            progressDialog?.setMessage(title)
            progressDialog?.show()
        } catch (ignored: Throwable) {
        }
    }
    override fun setTitleRes(res: Int) {
        showToast(getString(res))
    }


    open fun onCancel() {
    }

    override fun dismissView() {}

    // Hides the loading dialog
    override fun update() = dismissLoader()

    // A dialog has no toolbar or navigation bar to colour
    override fun getToolbarColor(): Int = 0

    override fun getNavigationBarColor(): Int = 0

    open fun showProgress(message: String) = showToast(message)

    open fun hideProgress() = dismissLoader()

    /**
     * Exceptions from dismiss are caught and dropped, so callers may call this at any point in the
     * lifecycle.
     */
    open fun dismissLoader() {
        try {
            progressDialog?.dismiss()
        } catch (ignored: Throwable) {
        }
    }
    protected fun setupRecyclerView(
        recyclerView: RecyclerView,
        layoutManager: RecyclerView.LayoutManager?,
        scroll: Boolean
    ) {
        // Item changes animate with an ease-in-out interpolator over 500 ms.
        val animator = ChangeAnimator(AccelerateDecelerateInterpolator())
        animator.changeDuration = 500L
        recyclerView.itemAnimator = animator
        recyclerView.layoutManager = layoutManager
        // Passing false stops the list from taking part in nested scrolling with a scrolling
        // parent.
        recyclerView.isNestedScrollingEnabled = scroll
    }
}
