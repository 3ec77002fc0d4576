/*
 * Base for presenters that run their own coroutine scope and RxJava subscriptions and pull
 * dependencies from the application's component. A subclass is built through create: its
 * constructor runs the injection, then create binds the view host. Work started through the scope
 * or registered with addDisposable is cancelled or disposed together in destroy.
 */
package app.account

import accounts.AccountManager2
import di.Injectable
import images.LanguageContext
import images.NetworkUtils
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import android.accounts.AccountManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.lang.reflect.Constructor
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import base.Listener
import net.ComponentProvider

abstract class AuthComponent(
    application: Application,
) : CoroutineScope {

    private val job: CompletableJob = Job()
    private var disposables = CompositeDisposable()
    /**
     * Declared before the init block so it is already set when injection runs; this cast fails
     * unless the Application implements ComponentProvider.
     */
    private val app = application as ComponentProvider

    init {
        inject(app.component() as Injectable)
    }

    /**
     * Assigned only by create after construction, so getString, applyThemeColors and destroy need
     * an instance made through create.
     */
    protected lateinit var iView: FragmentHost

    @Inject lateinit var manager: AccountManager2
    @Inject lateinit var accountManager: AccountManager
    @Inject lateinit var preferences: SharedPreferences
    @Inject lateinit var languageContext: LanguageContext
    @Inject lateinit var repository: Listener
    @Inject lateinit var networkUtils: NetworkUtils

    protected abstract fun inject(component: Injectable)

    /**
     * Coroutines launched here run on the main thread, and all of them end when destroy cancels
     * the job.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    companion object {
        // Instantiates the presenter class reflectively and binds it to the view.
        fun <T : AuthComponent> create(
            iview: FragmentHost,
            clz: java.lang.Class<T>?,
            application: Application,
        ): T? {
            if (clz == null) {
                return null
            }
            try {
                // Only a constructor taking exactly an Application is looked up; setting it
                // accessible lets a private one be used.
                val constructor: Constructor<T> = clz.getDeclaredConstructor(Application::class.java)
                constructor.isAccessible = true
                val instance = constructor.newInstance(application)
                instance.iView = iview

                return instance
            } catch (e: java.lang.Exception) {
                // Any failure is wrapped, including a missing constructor or an exception thrown
                // during injection.
                throw java.lang.IllegalArgumentException(
                    "Presenter must have only one default constructor!",
                    e,
                )
            }
        }
    }

    open fun destroy() {
        disposables.dispose()
        disposables.clear()
        // A fresh composite lets addDisposable keep working after destroy, since a disposed
        // composite disposes anything added to it.
        disposables = CompositeDisposable()
        iView.getAuthHost().dismissProgress()
        // The job is not replaced, so coroutines launched in this scope after destroy are
        // cancelled at once.
        job.cancel()
    }

    fun addDisposable(d: Disposable) {
        disposables.add(d)
    }

    protected fun applyThemeColors(fragment: Fragment) {
        // Creates the Bundle if needed so both colour values are always written.
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }
        fragment.arguments?.putInt("toolbar_color", iView.getToolbarColor())
        fragment.arguments?.putInt("nav_bar_color", iView.getNavigationBarColor())
    }

    fun onStart() {}

    open fun refresh() {}

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    open fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>?, grantResults: IntArray?) {}

    fun getContext(): Context {
        return app as Context
    }

    /**
     * Resolves the resource through the host activity, so the result follows that activity's
     * configuration.
     */
    protected fun getString(id: Int): String = iView.getAppActivity().getString(id)

}
