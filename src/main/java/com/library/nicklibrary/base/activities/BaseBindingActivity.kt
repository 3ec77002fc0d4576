/*
 * Base activity that injects dependencies, restores and saves bundled fields, inflates a
 * data-binding layout and hands it to subclasses through onBindingReady. onCreate runs injection,
 * field restore, the initial-create hook and then binding setup in that order, and
 * onSaveInstanceState writes the same fields back through serializer. Back presses pass through a
 * coroutine that can hold the first press until a single listener on backPressedDispatcher
 * answers, and only then reach the platform handler. Touches outside a focused EditText can clear
 * its focus and hide the keyboard.
 */
package com.library.nicklibrary.base.activities

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.library.nicklibrary.bundling.BundleFieldBinder
import core.CoreActivity
import timber.log.Timber
import navigation.ActivityHost
import dagger.android.AndroidInjection
import navigation.Router
import images.KeyboardUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class BaseBindingActivity: CoreActivity(), View.OnClickListener, ActivityHost, OnBackEvent {

    override lateinit var router: Router

    private var clearFocusOnTouch = false

    /**
     * Used in onCreate right after injection and in onSaveInstanceState, so it must be assigned by
     * injection before either runs, or a lateinit access exception is thrown.
     */
    lateinit var serializer: BundleFieldBinder

    @get:LayoutRes protected abstract val layoutResId: Int

    /**
     * Assigned only in initBinding during onCreate; reading it earlier throws.
     */
    lateinit var binder: ViewDataBinding
        private set

    val themeResource: Int
        get() = 0

    protected open val isClearFocusOnTouch: Boolean
        get() = clearFocusOnTouch

    override val backPressedDispatcher = BackPressDispatcher()

    /**
     * Handed to the back listener as the dispatcher value: invoking it with true re-enters
     * onBackPressed, which then finds a value set, clears it and goes on with the press; false
     * only clears it, cancelling the press.
     */
    private val backPressCallbackLazy: (Boolean) -> Unit by lazy {
        { if (it) onBackPressed() else backPressedDispatcher.setValue(null) }
    }

    protected open fun onInitialCreate(isInitialCreate: Boolean) {}

    protected abstract fun onBindingReady(savedInstanceState: Bundle?, isInitialCreate: Boolean, binding: ViewDataBinding)

    fun launchCoroutine(context: CoroutineContext = EmptyCoroutineContext,
                        start: CoroutineStart = CoroutineStart.DEFAULT,
                        block: suspend CoroutineScope.() -> Unit): Job {
        return lifecycleScope.launch(context, start, block)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        // Fields are restored before super.onCreate so they are already in place for anything that
        // call triggers; a null bundle means a fresh start and nothing is restored.
        savedInstanceState?.let { serializer.restoreFromBundle(it, this) }
        super.onCreate(savedInstanceState)
        onInitialCreate(savedInstanceState == null)
        initBinding(savedInstanceState)
    }

    private fun initBinding(savedInstanceState: Bundle?) {
        themeResource.takeIf { it != 0 }?.let(::setTheme)
        // The returned binding is kept for onBindingReady and for unbind in onDestroy.
        binder = DataBindingUtil.setContentView(this, layoutResId)

        onBindingReady(savedInstanceState, savedInstanceState == null, binder)

    }

    final override fun onBackPressed() {
        // Runs on lifecycleScope so the suspend shouldHandleBackPress can be awaited; the job is
        // cancelled if the activity is destroyed first.
        launchCoroutine {
            // With a single listener the first press only installs the confirmation callback
            when (backPressedDispatcher.observerCount) {
                1 -> when (backPressedDispatcher.value) {
                    null -> backPressedDispatcher.setValue(backPressCallbackLazy)
                    else -> {
                        backPressedDispatcher.setValue(null)
                        if (shouldHandleBackPress()) invokeSuperBackPressed()
                    }
                }
                // With no listener the press goes straight to the subclass check.
                0 -> if (shouldHandleBackPress()) invokeSuperBackPressed()
                else -> {
                    Timber.tag("BaseActivity").d("Only one listener can be attached to on back event")
                    if (shouldHandleBackPress()) invokeSuperBackPressed()
                }
            }
        }
    }

    abstract suspend fun shouldHandleBackPress(): Boolean

    private fun invokeSuperBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(v: View) {
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean =
        with(KeyboardUtils) {
            when {
                // Only the press-down of a gesture is checked, and only when the subclass enables
                // it.
                isClearFocusOnTouch && event.action == MotionEvent.ACTION_DOWN ->
                    currentFocus.takeIf { it is EditText }?.run {
                        val outRect = Rect()
                        getGlobalVisibleRect(outRect)
                        // Raw screen coordinates match the global rect; e.g. a field at
                        // (0,100)-(500,200) and a touch at (250,400) falls outside, so focus is
                        // cleared and the keyboard hidden.
                        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            clearFocus()
                            hideKeyboard(this)
                        }
                    }
                else ->
                    Unit
            }
            // The event is always dispatched normally afterwards, so clearing focus never swallows
            // the touch.
            super.dispatchTouchEvent(event)
        }

    override fun onSaveInstanceState(outState: Bundle) {
        serializer.saveToBundle(outState, this)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        binder.unbind()
        super.onDestroy()
    }
}
