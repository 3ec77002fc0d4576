/*
 * Fragment that owns an AuthComponent presenter and forwards screen events to it. onCreate builds
 * the component once, before the base onCreate, from getPresenterClass with this fragment as the
 * view and the application; presenter casts it to P on each access. Refresh, activity results,
 * permission results on API 23 and above, and a cancelled progress dialog are passed on, and both
 * onDestroyView and a progress cancel call presenter.destroy.
 */
package com.library.nicklibrary.base.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.account.AuthComponent
import app.account.AuthHost
import app.account.FragmentHost

abstract class BasePresenterFragment<T: AuthHost, I: FragmentHost, P: AuthComponent, B: ViewDataBinding> : BaseToolbarFragment<T,I,B>(), FragmentHost {

    private lateinit var component: AuthComponent

    @Suppress("UNCHECKED_CAST")
    val presenter: P
        get() = component as P
    protected abstract fun getPresenterClass(): Class<*>

    override fun onRefresh() {
        presenter.refresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The guard keeps one component per fragment instance when onCreate runs again.
        if (!::component.isInitialized) {
            // Unchecked cast; the fragment itself serves as the presenter's view.
            val view = this as I
            val c = getPresenterClass()
            // getAppActivity is already set because onAttach runs before onCreate; a null result
            // from create aborts with RuntimeException.
            component = AuthComponent.create<AuthComponent>(view, c as Class<AuthComponent>, getAppActivity().getApplication())
	            ?: throw RuntimeException("Error initiating presenter")
        }
        super.onCreate(savedInstanceState)
    }

	override fun onDestroyView() {
		// Called while the view still exists, before the base class saves state and unbinds.
		presenter.destroy()
		super.onDestroyView()
	}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are forwarded to the presenter only on API level 23 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            presenter.onRequestPermissionsResult(requestCode,permissions,grantResults)
        }
    }

    override fun onProgressCancelled() {
        presenter.destroy()
    }

}
