/*
 * Two dialog bases, one over AppCompatDialog and one over BottomSheetDialog, with the same two
 * switches. One hides the soft keyboard from the focused view on each touch-down. The other hands
 * the back press to a listener in place of the dialog's own back handling.
 */
package com.library.nicklibrary.base.dialogs

import android.content.Context
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatDialog
import callbacks.BackPressListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import images.KeyboardUtils

/** The dialog of BaseDialogFragment: it can hide the keyboard on a touch and report back presses. */
open class BaseDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {
    private var hideKeyboardOnTouch = false
    private var backPressListener: BackPressListener? = null

    fun setHideKeyboardOnTouch(hide: Boolean) {
        hideKeyboardOnTouch = hide
    }

    fun setBackPressListener(listener: BackPressListener?) {
        backPressListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Acts only on ACTION_DOWN, so once per gesture. The event still goes on to super, so the
        // dialog's views get the touch as usual. With no focused view nothing is hidden.
        if (hideKeyboardOnTouch && ev.action == MotionEvent.ACTION_DOWN) currentFocus?.let { KeyboardUtils.hideKeyboard(it) }
        return super.dispatchTouchEvent(ev)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // onBackPressed returns Unit, so the elvis branch runs only when no listener is set. With
        // a listener, default back handling is skipped entirely and the listener must close the
        // dialog itself; setting null restores the default.
        backPressListener?.onBackPressed() ?: super.onBackPressed()
    }
}

/** The bottom sheet of BaseBottomSheetFragment, with the same keyboard and back-press handling. */
open class BaseBottomSheetDialog(context: Context) : BottomSheetDialog(context) {
    private var hideKeyboardOnTouch = false
    private var backPressListener: BackPressListener? = null

    fun setHideKeyboardOnTouch(hide: Boolean) {
        hideKeyboardOnTouch = hide
    }

    fun setBackPressListener(listener: BackPressListener?) {
        backPressListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Same touch-down rule as BaseDialog: the keyboard is hidden first, then the event is
        // dispatched normally.
        if (hideKeyboardOnTouch && ev.action == MotionEvent.ACTION_DOWN) currentFocus?.let { KeyboardUtils.hideKeyboard(it) }
        return super.dispatchTouchEvent(ev)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Same rule as BaseDialog: a set listener replaces the bottom sheet's own back handling.
        backPressListener?.onBackPressed() ?: super.onBackPressed()
    }
}
