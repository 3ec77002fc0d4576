package com.library.nicklibrary.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.library.nicklibrary.base.activities.OnBackEvent
import com.library.nicklibrary.bundling.BundleFieldBinder
import com.library.nicklibrary.view.AppActionHelper
import navigation.AppNavigator
import navigation.Navigator
import navigation.NavigatorProvider
import dagger.android.support.AndroidSupportInjection
import actions.AppAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Base fragment that offers some common functions like saving/restoring what need to be saved and restored
 * Extend this for the most basic use case
 */
abstract class BasePreferenceFragment : PreferenceFragmentCompat(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, NavigatorProvider {

    private var savedState: Bundle? = null
    private var rootView: View? = null

    protected open val isOptionsMenuEnabled: Boolean = false
        get() = field

    protected open val isRetainingInstance: Boolean = false
        get() = field

    lateinit var serializer: BundleFieldBinder

    lateinit var navigator: AppNavigator

    /**
     * Get a {@link Navigator} instance.
     *
     * @return Returns a {@link Navigator} instance associated with this {@link NavigatorProvider}.
     */
    override fun provideNavigator(): Navigator = navigator

    /**
     * Override this for use cases when the fragment will respond to back button events
     * sent by a hosting activity that implements OnBackEvent.
     *
     * @return true to enable OnBackEvent
     * return false by default
     */
    open val isBackEventLifecycleAwareEnabled: Boolean = false
        get() = field

    /**
     * Check if this is the first creation.
     * Can be used to prevent views from being re-setup when the screen is rotated
     *
     * @return true if this is the first create after the creation of the root view, false otherwise
     */
    private fun isFirstCreate(savedInstanceState: Bundle?): Boolean {
        return savedState == null && savedInstanceState == null
    }

    /**
     * Launch a suspend block in the lifecycle scope of this fragment
     */
    fun launch(context: CoroutineContext = EmptyCoroutineContext,
               start: CoroutineStart = CoroutineStart.DEFAULT,
               block: suspend CoroutineScope.() -> Unit
    ): Job {
        return lifecycleScope.launch(
                context, start, block
        )
    }

    /**
     * Override to keep/hold suspending back press when there is some work that is needed
     * to be done before the app exits or goes back to the previous view.
     * This default behavior simply returns true.
     */
    open suspend fun awaitReady() = true

    protected abstract val preferencesResId: Int

    override fun onClick(view: View) {

    }

    /**
     * Called when all preferences have been set up.
     * Extending classes can override this to carry out some specific customizations
     * after the preferences have been set up.
     */
    protected open fun onPreferencesCreated() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = isRetainingInstance
        setHasOptionsMenu(isOptionsMenuEnabled)
    }

    final override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(preferencesResId, rootKey)
        when {
            savedInstanceState != null -> {
                serializer.restoreFromBundle(savedInstanceState, this)
            }
            savedState != null -> {
                serializer.restoreFromBundle(savedState!!, this)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        val view = super.onCreateView(inflater, container, savedInstanceState)
        rootView = view
        if (appActivity is OnBackEvent && isBackEventLifecycleAwareEnabled) {
            (appActivity as OnBackEvent).backPressedDispatcher.observe(viewLifecycleOwner) { onBackPressed ->
                onBackPressed ?: return@observe
                launch {
                    onBackPressed(awaitReady())
                }
            }
        }
        setupPreferences(preferenceManager, savedInstanceState, isFirstCreate(savedInstanceState))
        onPreferencesCreated()
        return view
    }

    /**
     * Override this to setup your preferences.
     * The preferences of preferencesResId have already been loaded by this point.
     *
     * @param preferenceManager - The currently active preference manager
     * @param savedInstanceState - The saved instance state bundle
     * @param firstCreate - First creation of the root view
     */
    protected abstract fun setupPreferences(preferenceManager: PreferenceManager, savedInstanceState: Bundle?, firstCreate: Boolean)

    /**
     * Centralize all code that is used at view created event
     *
     * @param firstCreate Always false when savedInstanceState is not null
     */
    protected open fun onViewSetup(view: View, savedInstanceState: Bundle?, firstCreate: Boolean) {}

    override fun onSaveInstanceState(outState: Bundle) {
        serializer.saveToBundle(outState, this)
        super.onSaveInstanceState(outState)
    }

    open fun showMessage(message: String?){
        if (message != null) {
            showAction(AppAction.message(message))
        }
    }

    open fun showMessageRes(res: Int) {
        showMessage(getString(res))
    }

    open fun dismissProgress() {}

    open fun showAction(appAction: AppAction) {
        dismissProgress()
        rootView?.let { AppActionHelper.performAction(appAction, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewSetup(view, savedInstanceState, isFirstCreate(savedInstanceState))
    }

    override fun onDestroyView() {
        val sb = Bundle()
        savedState = sb
        serializer.saveToBundle(sb, this)
        rootView = null
        super.onDestroyView()
    }

    fun findPreference(key: String): Preference? = preferenceManager.findPreference(key)

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        appActivity = context as AppCompatActivity
    }

    override fun onRefresh() {

    }

    val args: Bundle
        get() = arguments ?: Bundle()

    private lateinit var appActivity: AppCompatActivity

    fun getAppActivity(): AppCompatActivity = appActivity
}
