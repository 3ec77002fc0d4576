package com.library.nicklibrary.base.fragment

import actions.AppAction
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.nicklibrary.base.activities.OnBackEvent
import com.library.nicklibrary.bundling.BundleFieldBinder
import com.library.nicklibrary.view.AppActionHelper
import dagger.android.HasAndroidInjector
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseBindingFragment<B: ViewDataBinding> : Fragment(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, HasAndroidInjector {

	@Inject
    lateinit var injector: DispatchingAndroidInjector<Any>
    lateinit var serializer: BundleFieldBinder
    private lateinit var appActivity: AppCompatActivity

	// State kept between onDestroyView and the next onCreateView
	private var pendingState: Bundle? = null
    private lateinit var binding: ViewDataBinding

    private var backPressEnabled = false
	private var retainInstance = false
    private var optionsMenuEnabled = false

    fun getAppActivity(): AppCompatActivity = appActivity
	protected open fun isRetainInstance() = retainInstance
	fun getPendingState() = this.pendingState

	protected abstract fun getLayoutResId(): Int

	open fun hideProgress() {}
    override fun onRefresh() {}

    /**  ================================
     * View Model / Coroutines
     * ================================ */

    protected fun <T : ViewModel> createViewModel(modelClass: Class<T>): T = ViewModelProvider(getAppActivity()).get(modelClass)

    fun launch(context: CoroutineContext = EmptyCoroutineContext,
               start: CoroutineStart = CoroutineStart.DEFAULT,
               block: suspend CoroutineScope.() -> Unit): Job {
        return lifecycleScope.launch(context, start, block)
    }

    /**  ================================
     * Binding
     * ================================ */

    private fun isFirstLaunch(bundle: Bundle?): Boolean = bundle.let{  pendingState == null && bundle == null }
	fun getSafeArguments(): Bundle = arguments ?: Bundle()
    fun getRootView() = getBinding().getRoot()

    @Suppress("UNCHECKED_CAST")
    protected fun getBinding(): B = binding as B
	open fun isBackPressEnabled() = backPressEnabled
	protected abstract fun setupViews(view: View, savedInstanceState: Bundle?, isFirstLaunch: Boolean, binding: B)

    protected open fun isOptionsMenuEnabled(): Boolean = optionsMenuEnabled

    protected open fun onBeforeInflate() {}
    protected open fun onPostViewCreated(view: View, savedInstanceState: Bundle?, isFirstLaunch: Boolean, binding: B) {}
    open suspend fun canHandleEvent() : Boolean{ return true }

    protected fun restoreState(savedInstanceState: Bundle?){
        savedInstanceState
            ?.let { serializer.restoreLayoutManagerState(it,this) }
            ?: pendingState
                ?.let { serializer.restoreLayoutManagerState(it,this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRetainInstance(isRetainInstance())
        setHasOptionsMenu(isOptionsMenuEnabled())
    }

    /**  ================================
     * Listener
     * ================================ */

    override fun onClick(v: View) {}

    override fun androidInjector(): AndroidInjector<Any> = injector

    /**  ================================
     * Setup View
     * ================================ */

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        appActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        savedInstanceState
            ?.let { serializer.restoreFromBundle(it, this) }
            ?: pendingState?.let { serializer.restoreFromBundle(it, this) }

        onBeforeInflate()

        binding = DataBindingUtil.inflate(inflater,getLayoutResId(),container,false)
        setupViews(binding.root,savedInstanceState , isFirstLaunch(savedInstanceState), (binding as B))

        when(val context = getAppActivity()){
            is OnBackEvent -> if (isBackPressEnabled()) {
                context.backPressedDispatcher.observe(viewLifecycleOwner) { body ->
                    body?.let { launch { it(canHandleEvent()) } }
                }
            }
        }

        return getBinding().root
    }

    override fun onDestroyView() {
        pendingState = Bundle().also { serializer.saveToBundle(it, this) }
        getBinding().unbind()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        serializer.saveToBundle(outState,this)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onPostViewCreated(view,savedInstanceState,isFirstLaunch(savedInstanceState), getBinding() as B)
    }

    /**  ================================
     * Setup View Listener
     * ================================ */

    protected fun setupSwipeRefresh(swipe: SwipeRefreshLayout) {
        swipe.setOnRefreshListener(this)
        swipe.setColorSchemeColors(Color.RED,Color.GREEN,Color.BLUE)
    }

    /**  ================================
     * Setup Message
     * ================================ */

    open fun showMessageRes(res: Int) = showMessage(getString(res))
    open fun showMessage(message: String?) {
        message?.let { showAppAction(AppAction.create(it)) }
    }

    open fun showAppAction(appAction: AppAction) {
        hideProgress()
        AppActionHelper.show(appAction, getRootView())
    }
}
