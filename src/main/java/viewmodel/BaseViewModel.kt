package viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import actions.AppAction

/**
 * Model of a BaseModelActivity: the app actions (messages, errors) and dialog calls that the
 * activity shows, and the refresh and permission results it forwards.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val appActions = MutableLiveData<AppAction?>()

    val dialogCallbacks = MutableLiveData<((Activity) -> Unit)?>()

    fun consumeAppAction() {
        appActions.value = null
    }

    open fun refresh() {}

    open fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {}
}

/** A model built by the activity's SavedStateViewModelFactory with the application. */
abstract class BaseAndroidViewModel(application: Application) : BaseViewModel(application)
