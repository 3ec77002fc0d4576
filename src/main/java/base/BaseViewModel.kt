/*
 * Base view model that injects itself from the application's component while it is being
 * constructed. It exposes the injected object as its repository and routes loading state, messages
 * and errors into the inherited appActions. It also ties Rx disposables and coroutines to its own
 * lifetime.
 */
package base

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import actions.AppAction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.ComponentProvider
import state.LoadingState
import statuses.Status
import viewmodel.BaseAndroidViewModel

/**
 * Model of an activity screen: it gets the app component [C] injected, calls the repository [R],
 * and reports its loading state and messages to the activity as app actions.
 */
abstract class BaseViewModel<C, R>(application: Application) : BaseAndroidViewModel(application) {

    /**
     * Set during init; repository returns this same object cast to R, so whatever is injected here
     * must also be an R.
     */
    @Inject lateinit var listener: Listener

    private val disposables = CompositeDisposable()

    @Suppress("UNCHECKED_CAST")
    val repository: R
        get() = listener as R

    val context: Context
        get() = getApplication()

    /**
     * Runs before any subclass property initializer, so the application must implement
     * ComponentProvider and its component must be a C. A subclass initializer on an injected
     * property would overwrite the injected value.
     */
    init {
        @Suppress("UNCHECKED_CAST", "LeakingThis")
        inject((application as ComponentProvider).component() as C)
    }

    abstract fun inject(component: C)

    fun addDisposable(d: Disposable) {
        disposables.add(d)
    }

    /**
     * Coroutines started here are cancelled when the model is cleared, because viewModelScope ends
     * at onCleared.
     */
    fun launchCoroutine(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(context, block = block)

    fun setLoadingState(state: LoadingState) {
        // Only LOADING becomes RUNNING; every other LoadingState is posted as SUCCESS with no
        // message. postValue lets this be called from any thread.
        appActions.postValue(AppAction(if (state == LoadingState.LOADING) Status.RUNNING else Status.SUCCESS, null))
    }

    fun showMessage(message: String?) {
        appActions.postValue(AppAction.message(message))
    }

    fun showMessage(res: Int) = showMessage(context.getString(res))

    fun showError(message: String?) {
        appActions.postValue(AppAction.error(message))
    }

    override fun onCleared() {
        // clear() disposes every tracked subscription but leaves the container usable; it runs
        // before super's cleanup.
        disposables.clear()
        super.onCleared()
    }
}
