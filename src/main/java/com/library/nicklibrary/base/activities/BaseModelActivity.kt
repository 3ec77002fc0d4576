/*
 * Base activity that adds a view model on top of data binding: it obtains the model, sets the
 * theme, inflates the layout and routes the model's app actions and dialog callbacks into the UI.
 * onCreate injects, restores bundled fields, calls onInitialCreate and then builds model and
 * binding before onBindingReady; onPostCreate later offers onPostCreateBinding with the same
 * binding. Swipe refresh and permission results are forwarded to the model. Back presses use a
 * coroutine that can wait for a single listener on backPressedDispatcher before the platform
 * handler runs, and touches outside a focused EditText can clear focus and hide the keyboard.
 */
package com.library.nicklibrary.base.activities

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import actions.AppAction
import navigation.ActivityHost
import dagger.android.AndroidInjection
import navigation.Router
import viewmodel.BaseAndroidViewModel
import viewmodel.BaseViewModel
import timber.log.Timber
import statuses.Status
import images.KeyboardUtils
import com.library.nicklibrary.bundling.BundleFieldBinder
import com.library.nicklibrary.view.AppActionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Base Template Activity Class including: <br></br>
 *  1. View Model Initialization via [modelClass] <br></br>
 *  2. Binder initialization via [layoutResId] <br></br>
 *  3. Refresh Actions of [SwipeRefreshLayout] <br></br>
 *  4. Message or Error display via [AppActionHelper] <br></br>
 */
abstract class BaseModelActivity: AppCompatActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ActivityHost, OnBackEvent {

    override lateinit var router: Router

    private var clearFocusOnTouch = false

    @get:LayoutRes protected abstract val layoutResId: Int

    open val themeResource: Int = 0

    /**
     * The setter is protected so a subclass may assign the model itself; initModelAndBinding then
     * keeps it instead of asking the provider.
     */
    lateinit var model: BaseViewModel
        protected set

    lateinit var serializer: BundleFieldBinder

    lateinit var binding: ViewDataBinding
        private set

    private lateinit var modelProvider: ViewModelProvider

    protected open val isClearFocusOnTouch: Boolean
        get() = clearFocusOnTouch

    override val backPressedDispatcher = BackPressDispatcher()

    /**
     * Given to the back listener as the dispatcher value: true re-runs onBackPressed, which now
     * finds a value, clears it and continues; false just clears it and drops the press.
     */
    private val backPressCallbackLazy: (Boolean) -> Unit by lazy {
        { if (it) onBackPressed() else backPressedDispatcher.setValue(null) }
    }

    /**
     * Reads binding.root on first access and caches it, so it must not be touched before
     * setContentView has assigned binding.
     */
    private val rootViewLazy: View by lazy {
        binding.root
    }

    protected abstract val modelClass: Class<out BaseViewModel>

    protected open fun onInitialCreate(isInitialCreate: Boolean) {}

    protected abstract fun onBindingReady(savedInstanceState: Bundle?, isInitialCreate: Boolean, binding: ViewDataBinding)

    protected open fun onPostCreateBinding(savedInstanceState: Bundle?, isInitialCreate: Boolean, binding: ViewDataBinding) {}

    /**
     * Decides which actions handleStatusAction shows; overriding it lets other statuses reach
     * showAppAction.
     */
    protected open fun isMessageOrFailed(status: AppAction): Boolean =
        status.status == Status.MESSAGE || status.status == Status.FAILED

    /** Called before an app action is shown */
    abstract fun prepareAppAction()

    fun launchCoroutine(context: CoroutineContext = EmptyCoroutineContext,
                        start: CoroutineStart = CoroutineStart.DEFAULT,
                        block: suspend CoroutineScope.() -> Unit): Job {
        return lifecycleScope.launch(context, start, block)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        // Restored before super.onCreate so fields are set before anything that call triggers;
        // serializer must already be injected by the line above.
        savedInstanceState?.let { serializer.restoreFromBundle(it, this) }
        super.onCreate(savedInstanceState)
        onInitialCreate(savedInstanceState == null)
        initModelAndBinding(savedInstanceState)
    }

    private fun initModelAndBinding(savedInstanceState: Bundle?) {
        // Default way to initialize a ViewModel is via OwnerActivity
        if (!::modelProvider.isInitialized) {
            modelProvider = when {
                // Models extending BaseAndroidViewModel are built by SavedStateViewModelFactory,
                // which can supply the Application and a SavedStateHandle; any other model uses
                // the default factory of this owner.
                BaseAndroidViewModel::class.java.isAssignableFrom(modelClass) ->
                    ViewModelProvider(viewModelStore, SavedStateViewModelFactory(application, this))
                else -> ViewModelProvider(this)
            }
        }
        if (!::model.isInitialized) model = modelProvider.get(modelClass)

        // Dialog callbacks are run with this activity as argument; a null value is ignored.
        model.dialogCallbacks.observe(this) { it?.invoke(this) }
        // The theme is applied before setContentView so the inflated views use it; 0 means keep
        // the manifest theme.
        themeResource.takeIf { it != 0 }?.let { super.setTheme(it) }
        binding = DataBindingUtil.setContentView(this, layoutResId)


        // Registered after the binding exists because showing an action reads rootView from
        // binding.root.
        model.appActions.observe(this) { action ->
            when {
                // Messages and failures are converted with toMessage, shown, then consumed, so
                // LiveData does not deliver the same action again to a later observer.
                action != null && (action.status == Status.MESSAGE || action.status == Status.FAILED) -> {
                    handleStatusAction(action.toMessage())
                    model.consumeAppAction()
                }
                // Other non-null actions are shown only if isMessageOrFailed accepts them; a null
                // action does nothing.
                action != null -> handleStatusAction(action)
            }
        }
        onBindingReady(savedInstanceState, savedInstanceState == null, binding)

    }

    /**
     * prepareAppAction always runs first, then AppActionHelper shows the action on the root view.
     */
    open fun showAppAction(appAction: AppAction) {
        prepareAppAction()
        AppActionHelper.show(appAction, rootView)
    }

    private fun handleStatusAction(appAction: AppAction) {
        if (isMessageOrFailed(appAction)) showAppAction(appAction)
    }

    override fun onClick(v: View) {
    }

    final override fun onBackPressed() {
        launchCoroutine {
            // With a single listener the first press only installs the confirmation callback
            when (backPressedDispatcher.observerCount) {
                // First press with one listener only stores the callback; the second path, reached
                // through the callback or another press, clears it and proceeds.
                1 -> when (backPressedDispatcher.value) {
                    null -> backPressedDispatcher.setValue(backPressCallbackLazy)
                    else -> {
                        backPressedDispatcher.setValue(null)
                        if (shouldHandleBackPress()) invokeSuperBackPressed()
                    }
                }
                // Without a listener the press depends only on shouldHandleBackPress.
                0 -> if (shouldHandleBackPress()) invokeSuperBackPressed()
                else -> {
                    Timber.tag("BaseActivity").d("Only one listener can be attached to on back event")
                    if (shouldHandleBackPress()) invokeSuperBackPressed()
                }
            }
        }
    }

    open suspend fun shouldHandleBackPress(): Boolean = true

    private fun invokeSuperBackPressed() {
        super.onBackPressed()
    }

    override fun onRefresh() {
        model.refresh()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean =
        with(KeyboardUtils) {
            when {
                // Only ACTION_DOWN is checked, and only when the subclass turns it on.
                isClearFocusOnTouch && event.action == MotionEvent.ACTION_DOWN ->
                    currentFocus.takeIf { it is EditText }?.run {
                        val viewBounds = Rect()
                        getGlobalVisibleRect(viewBounds)
                        // The global rect and raw coordinates are both in screen space; e.g. a
                        // field at (0,100)-(500,200) and a touch at (250,400) lies outside, so
                        // focus is cleared and the keyboard hidden.
                        if (!viewBounds.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            clearFocus()
                            hideKeyboard(this)
                        }
                    }
                else ->
                    Unit
            }
            // The touch is always passed on after the focus check, so it still reaches its target.
            super.dispatchTouchEvent(event)
        }

    override fun onSaveInstanceState(outState: Bundle) {
        serializer.saveToBundle(outState, this)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate and onStart finished, giving subclasses a second hook with the same
        // binding.
        onPostCreateBinding(savedInstanceState, savedInstanceState == null, binding)
    }

    val rootView: View get() = rootViewLazy

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The model is notified only on API 23 and higher; earlier versions get only the platform
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            model.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
