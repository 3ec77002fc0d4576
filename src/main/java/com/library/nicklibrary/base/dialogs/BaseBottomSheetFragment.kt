/*
 * Hosts a data-bound layout inside a bottom sheet dialog and carries the fragment's fields across
 * view and process recreation. onAttach injects dependencies and captures the host activity.
 * onCreateView restores fields through serializer, inflates the layout and passes the binding to
 * onInitView, and onViewCreated then calls onViewReady. Fields are written to the framework bundle
 * in onSaveInstanceState and to savedState in onDestroyView, and that snapshot is what lets
 * isFirstCreation tell a fresh sheet from a rebuilt view. onResume sizes the dialog window from
 * getDialogSize and the custom width and height hooks.
 */
package com.library.nicklibrary.base.dialogs

import actions.AppAction
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.nicklibrary.bundling.BundleFieldBinder
import com.library.nicklibrary.view.AppActionHelper
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.meta.LayoutMode
import util.ScreenUtils
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A base class for all Bottom Sheet Fragments that integrate Android Data Binding
 * with lifecycle-aware UI, dependency injection and coroutines.
 * It also serializes UI state for dialog recreation.
 *
 * @param B The generated [ViewDataBinding] for the layout of the bottom sheet.
 */
abstract class BaseBottomSheetFragment<B : ViewDataBinding> : BottomSheetDialogFragment(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, HasAndroidInjector {

    /**
     * Injector returned by [injector].
     */
    @JvmField
    var dispatchingInjector: DispatchingAndroidInjector<Any>? = null

    private var hasOptionsMenu = false

    /**
     * Set in onAttach from the attaching context; because it is lateinit, reading it through
     * getAppActivity before attachment throws.
     */
    private lateinit var appActivity: AppCompatActivity

    /**
     * Stored instance state used for rebinding fields after the view is recreated.
     */
    private var savedState: Bundle? = null

    /**
     * Serializer for saving and restoring dialog state across recreation.
     */
    lateinit var serializer: BundleFieldBinder

    private var transparentBackground = false

    /**
     * Binding for the dialog view, inflated in [onCreateView].
     */
    private lateinit var binder: ViewDataBinding

    /**
     * Read only by the custom layout modes in onResume, which pass them through ScreenUtils.toPx
     * before sizing the window.
     */
    private var customWidth = 0
    private var customHeight = 0

    private var cancelOnTouchOutside = false

    private val dialogSize = LayoutMode.DEFAULT

    private var layoutId = 0

    /**
     * Nothing in this class assigns the private fields behind these getters, so a subclass changes
     * a setting by overriding its getter.
     */
    protected open fun isCancelOnTouchOutside(): Boolean = cancelOnTouchOutside

    protected open fun isHasOptionsMenu(): Boolean = hasOptionsMenu

    protected open fun getCustomWidth(): Int = customWidth

    protected open fun getCustomHeight(): Int = customHeight

    /**
     * Unchecked cast of the inflated binding to B, which holds only if getLayoutResId names the
     * layout whose generated binding is B; calling it before onCreateView throws because binder is
     * lateinit.
     */
    protected fun getBinding(): B = binder as B

    protected open fun isTransparentBackground(): Boolean = transparentBackground

    /**
     * onCreateView inflates whatever id this returns, and the default 0 is not a valid layout
     * resource, so subclasses must override it.
     */
    protected open fun getLayoutResId(): Int = layoutId

    /**
     * Returns true if this is the first time the fragment is created.
     */
    private fun isFirstCreation(bundle: Bundle?): Boolean = savedState == null && bundle == null

    /**
     * Starts block in lifecycleScope, so the job is cancelled when the fragment's lifecycle is
     * destroyed; the back-press handler in onCreateDialog uses it.
     */
    fun launchCoroutine(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job = lifecycleScope.launch(context, start, block)

    protected abstract fun onInitView(
        view: View,
        savedInstanceState: Bundle?,
        first: Boolean,
        binding: B
    )

    /**
     * Builds the sheet on the activity captured in onAttach, so attachment must come first. The
     * back-press listener runs dismissSuspend inside a coroutine, which lets an override suspend
     * before it dismisses.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BaseBottomSheetDialog(getAppActivity()).apply {
            setHideKeyboardOnTouch(isCancelOnTouchOutside())
            setBackPressListener {
                launchCoroutine {
                    dismissSuspend()
                }
            }
            if (isTransparentBackground()) {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    /**
     * Narrows the framework dialog to the BottomSheetDialog made in onCreateDialog; because the
     * return type is non-null, calling it while no dialog exists throws instead of returning null.
     */
    override fun getDialog(): BottomSheetDialog = super.getDialog() as BottomSheetDialog

    open suspend fun dismissSuspend() {
        dismiss()
    }

    protected open fun onBeforeInflate(){}

    /**
     * Indicates whether the fragment should retain its instance during configuration changes.
     */
    protected open fun shouldRetainInstance(): Boolean = false

    protected open fun getDialogSize(): LayoutMode = dialogSize

    open fun beforeAppAction() {}

    /**
     * Shows the given [AppAction] on the root view, after calling [beforeAppAction].
     */
    open fun showAppAction(appAction: AppAction) {
        beforeAppAction()
        // getRootView needs the binding, so this works only between onCreateView and
        // onDestroyView.
        AppActionHelper.show(appAction, getRootView())
    }

    /** Swipe-to-refresh callback; does nothing by default. */
    override fun onRefresh() {}

    /**
     * Shows the message through [showAppAction] when it is not null.
     * @param message Error message.
     */
    open fun showMessage(message: String?) {
        // A null message is dropped without any feedback; any other text is wrapped as an error
        // action.
        if (message == null) return
        showAppAction(AppAction.error(message))
    }

    /**
     * Shows the message of a string resource.
     * @param res String resource.
     */
    open fun showMessageRes(res: Int) {
        showMessage(getString(res))
    }

    /**
     * Returns the root view, useful for showing Snackbars or overlays.
     */
    fun getRootView(): View {
        return getBinding().root
    }

    fun getAppActivity(): AppCompatActivity = appActivity

    protected open fun onViewReady(
        view: View,
        savedInstanceState: Bundle?,
        first: Boolean,
        binding: ViewDataBinding
    ) {}

    override fun onClick(v: View) {}


    override fun androidInjector(): AndroidInjector<Any>? {
        return dispatchingInjector
    }

    /**
     * Callback to capture context and initialize injection via [AndroidSupportInjection.inject].
     */
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are in place before later
        // callbacks read them. The cast needs an AppCompatActivity host and throws
        // ClassCastException otherwise.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        appActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retain and options-menu hooks are read once, at creation, so later changes to what
        // they return have no effect.
        retainInstance = shouldRetainInstance()
        setHasOptionsMenu(isHasOptionsMenu())
    }

    fun getArgumentsOrEmpty(): Bundle {
        // Without arguments this returns a new empty Bundle on each call that is not attached to
        // the fragment, so anything written to it is lost.
        return arguments ?: Bundle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Restores fields before onBeforeInflate and inflation so onInitView sees them. The
        // framework bundle wins over savedState, and savedState covers a view rebuilt while this
        // instance lives on. serializer is touched only when one of the bundles exists.
        when {
            savedInstanceState != null -> serializer.restoreFromBundle(savedInstanceState, this)
            savedState != null -> serializer.restoreFromBundle(savedState!!, this)
        }

        onBeforeInflate()
        binder = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        // first is true only when neither bundle exists: a fresh sheet gives true, while a view
        // rebuilt after onDestroyView stored savedState gives false.
        onInitView(getBinding().root, savedInstanceState, isFirstCreation(savedInstanceState), getBinding())
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewReady(view, savedInstanceState, isFirstCreation(savedInstanceState), getBinding())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // serializer must be set by now, since this uses it unconditionally; the fields are
        // written before super adds its own entries.
        serializer.saveToBundle(outState, this)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Snapshots the fields into savedState before unbind, while the bound views still exist;
        // onCreateView reads this snapshot when the view is rebuilt without a framework bundle.
        savedState = Bundle().apply {
            serializer.saveToBundle(this, this@BaseBottomSheetFragment)
        }
        getBinding().unbind()
        super.onDestroyView()
    }

    override fun onResume() {
        // ADJUST_PAN keeps the window size and pans its content so that the focused field stays
        // visible when the soft keyboard opens.
        getDialog().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Runs on each resume, before super.onResume. In setLayout, -1 is MATCH_PARENT and -2 is
        // WRAP_CONTENT. For example, WIDTH_MATCH_PARENT_HEIGHT_CUSTOM gives full width and a
        // height of ScreenUtils.toPx(getCustomHeight()). Modes not listed fall to the else branch
        // and leave the window size unchanged.
        when(getDialogSize()) {
            LayoutMode.WIDTH_MATCH_PARENT -> getDialog().window?.setLayout(
                -1,
                -2
            )
            LayoutMode.HEIGHT_MATCH_PARENT -> getDialog().window?.setLayout(
                -2,
                -1
            )
            LayoutMode.HEIGHT_WIDTH_MATCH_PARENT -> getDialog().window?.setLayout(
                -1,
                -1
            )
            LayoutMode.HEIGHT_WIDTH_WRAP_CONTENT -> getDialog().window?.setLayout(
                -2,
                -2
            )
            LayoutMode.HEIGHT_WIDTH_CUSTOM -> getDialog().window?.setLayout(
                ScreenUtils.toPx(getCustomWidth(), getAppActivity()),
                ScreenUtils.toPx(getCustomHeight(), getAppActivity())
            )
            LayoutMode.WIDTH_MATCH_PARENT_HEIGHT_CUSTOM -> getDialog().window?.setLayout(
                -1,
                ScreenUtils.toPx(getCustomHeight(), getAppActivity())
            )
            LayoutMode.HEIGHT_MATCH_PARENT_WIDTH_CUSTOM -> getDialog().window?.setLayout(
                ScreenUtils.toPx(getCustomWidth(), getAppActivity()),
                -1
            )
            LayoutMode.WIDTH_WRAP_CONTENT_HEIGHT_CUSTOM -> getDialog().window?.setLayout(
                -2,
                ScreenUtils.toPx(getCustomHeight(), getAppActivity())
            )
            LayoutMode.HEIGHT_WRAP_CONTENT_WIDTH_CUSTOM -> getDialog().window?.setLayout(
                ScreenUtils.toPx(getCustomWidth(), getAppActivity()),
                -2
            )
            else -> {}
        }
        super.onResume()
    }
}
