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
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
 * A base dialog fragment that integrates Data Binding, coroutine lifecycle support,
 * dependency injection, and centralized app action handling.
 *
 * Use [getLayoutResId] to provide the layout and [onInitView] to initialize the bound view.
 *
 * @param B The generated ViewDataBinding class for the dialog layout.
 */
abstract class BaseDialogFragment<B : ViewDataBinding> : AppCompatDialogFragment(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, HasAndroidInjector {

    /** Injector returned by [injector]. */
    @JvmField
    var dispatchingInjector: DispatchingAndroidInjector<Any>? = null

    /** Host activity, captured in [onAttach]. */
    private lateinit var appActivity: AppCompatActivity

    /** Saves and restores the fragment's state in bundles; optional for this class. */
    lateinit var serializer: BundleFieldBinder

    private var savedState: Bundle? = null

    /** Returns the hosting activity. */
    fun getAppActivity(): AppCompatActivity = appActivity

    /** Returns the root view of the binding layout. */
    fun getRootView(): View = getBinding().root

    /** Binding for the dialog view, inflated in [onCreateView]. */
    private lateinit var binding: ViewDataBinding

    private var transparentBackground = false
    private var customWidth = 0
    private var customHeight = 0

    private var hasOptionsMenu = false
    private var cancelOnTouchOutside = false
    private val dialogSize = LayoutMode.DEFAULT
    private val injectEnabled = true

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    protected abstract fun onInitView(
        view: View,
        savedInstanceState: Bundle?,
        first: Boolean,
        binding: B
    )

    private fun isFirstCreation(bundle: Bundle?): Boolean {
        return savedState == null && bundle == null
    }

    protected open fun onBeforeInflate(){}

    protected open fun onViewReady(view: View, savedInstanceState: Bundle?, isFirst: Boolean, binding: ViewDataBinding) {}

    protected open fun shouldRetainInstance(): Boolean = false

    protected open fun isCancelOnTouchOutside(): Boolean = cancelOnTouchOutside
    protected open fun isTransparentBackground(): Boolean = transparentBackground
    protected open fun isHasOptionsMenu(): Boolean = hasOptionsMenu
    protected open fun isInjectEnabled(): Boolean = injectEnabled

    protected open fun getCustomWidth(): Int = customWidth
    protected open fun getCustomHeight(): Int = customHeight
    protected open fun getDialogSize(): LayoutMode = dialogSize

    /** Returns the inflated dialog view binding. */
    protected fun getBinding(): B = binding as B

    override fun androidInjector(): AndroidInjector<Any>? = dispatchingInjector

    /**
     * Shows the given [AppAction] on the root view, after calling [beforeAppAction].
     */
    open fun showAppAction(appAction: AppAction) {
        beforeAppAction()
        AppActionHelper.show(appAction, getRootView())
    }

    /** Swipe-to-refresh callback; does nothing by default. */
    override fun onRefresh() {}

    /**
     * Shows the message through [showAppAction] when it is not null.
     * @param message Error message.
     */
    open fun showMessage(message: String?) {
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
     * Override to perform any logic before showing app action.
     */
    open fun beforeAppAction() {}

    override fun onClick(v: View) {}

    /** Runs a coroutine tied to the fragment's lifecycle. */
    fun launchCoroutine(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job = lifecycleScope.launch(context, start, block)

    open suspend fun dismissSuspend() {
        dismiss()
    }

    /** Captures the context and ensures DI is available. */
    override fun onAttach(context: Context) {
        if (isInjectEnabled()) {
            AndroidSupportInjection.inject(this)
        }
        super.onAttach(context)
        appActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = shouldRetainInstance()
        setHasOptionsMenu(isHasOptionsMenu())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BaseDialog(getAppActivity(), this.theme).apply {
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (this::serializer.isInitialized) {
            when {
                savedInstanceState != null -> serializer.restoreFromBundle(savedInstanceState, this)
                savedState != null -> serializer.restoreFromBundle(savedState!!, this)
            }
        }

        onBeforeInflate()
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        onInitView(getBinding().root, savedInstanceState, isFirstCreation(savedInstanceState), getBinding())
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewReady(view, savedInstanceState, isFirstCreation(savedInstanceState), getBinding())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (this::serializer.isInitialized) {
            serializer.saveToBundle(outState, this)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        savedState = Bundle().apply {
            if (this@BaseDialogFragment::serializer.isInitialized) {
                serializer.saveToBundle(this, this@BaseDialogFragment)
            }
        }
        getBinding().unbind()
        super.onDestroyView()
    }

    override fun onResume() {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        when(getDialogSize()) {
            LayoutMode.WIDTH_MATCH_PARENT -> dialog?.window?.setLayout(
                -1,
                -2
            )
            LayoutMode.HEIGHT_MATCH_PARENT -> dialog?.window?.setLayout(
                -2,
                -1
            )
            LayoutMode.HEIGHT_WIDTH_MATCH_PARENT -> dialog?.window?.setLayout(
                -1,
                -1
            )
            LayoutMode.HEIGHT_WIDTH_WRAP_CONTENT -> dialog?.window?.setLayout(
                -2,
                -2
            )
            LayoutMode.HEIGHT_WIDTH_CUSTOM -> dialog?.window?.setLayout(
                ScreenUtils.toPx(getCustomWidth(), getAppActivity()),
                ScreenUtils.toPx(getCustomHeight(), getAppActivity())
            )
            LayoutMode.WIDTH_MATCH_PARENT_HEIGHT_CUSTOM -> dialog?.window?.setLayout(
                -1,
                ScreenUtils.toPx(getCustomHeight(), getAppActivity())
            )
            LayoutMode.HEIGHT_MATCH_PARENT_WIDTH_CUSTOM -> dialog?.window?.setLayout(
                ScreenUtils.toPx(getCustomWidth(), getAppActivity()),
                -1
            )
            LayoutMode.WIDTH_WRAP_CONTENT_HEIGHT_CUSTOM -> dialog?.window?.setLayout(
                -2,
                ScreenUtils.toPx(getCustomHeight(), getAppActivity())
            )
            LayoutMode.HEIGHT_WRAP_CONTENT_WIDTH_CUSTOM -> dialog?.window?.setLayout(
                ScreenUtils.toPx(getCustomWidth(), getAppActivity()),
                -2
            )
            else -> {}
        }
        super.onResume()
    }
}
