/*
 * Wraps the system input method service to hide or show the soft keyboard for a view.
 * updateKeyboard and toggle both only hide it, and setupField wires the done action to
 * hideKeyboard.
 */
package images

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/** Shows and hides the soft keyboard for a field. */
object KeyboardUtils {

    private fun inputMethodManager(view: View): InputMethodManager =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    @JvmStatic
    fun hideKeyboard(view: View) {
        inputMethodManager(view).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(view: View) {
        // The view takes focus first, because the input method shows its keyboard for the focused
        // view.
        view.requestFocus()
        inputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun updateKeyboard(view: View) = hideKeyboard(view)

    @JvmStatic
    fun toggle(view: View) = hideKeyboard(view)

    /** Hides the keyboard when the field's "done" action is pressed. */
    @JvmStatic
    fun setupField(field: TextView) {
        field.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) hideKeyboard(v)
            // Returning false leaves the action unconsumed, so the platform's own done handling
            // still runs after the keyboard is hidden.
            false
        }
    }
}
