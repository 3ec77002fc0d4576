/*
 * Creates an AuthComponent that serves as this fragment's presenter and forwards refresh,
 * activity-result and permission callbacks to it. The component is built in onCreate from the
 * presenter class, the fragment as FragmentHost and the application. It is destroyed when the view
 * is destroyed or the progress dialog is cancelled.
 */
package com.library.nicklibrary.base.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import app.account.AuthComponent
import app.account.AuthHost
import app.account.FragmentHost

/**
 * Base fragment that creates a presenter from the provided presenterClass
 */
abstract class BasePreferenceIViewFragmentP<T : AuthHost, I: FragmentHost, P : AuthComponent> : BasePreferenceIViewFragment<T, I>(), FragmentHost {

    private lateinit var component: AuthComponent

    @Suppress("UNCHECKED_CAST")
    val presenter: P
        get() = component as P

    protected abstract fun getPresenterClass(): Class<*>

    override fun onProgressCancelled() {
        presenter.destroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onRefresh() {
        presenter.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The guard keeps an existing component if onCreate runs again on the same instance.
        // Creation happens before super.onCreate and uses appActivity, which onAttach sets. A null
        // result aborts with a RuntimeException.
        if (!::component.isInitialized) {
            component = AuthComponent.create(
                    this as I,
                    getPresenterClass() as Class<AuthComponent>,
                    appActivity.application) ?: throw RuntimeException("Error initiating presenter")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        presenter.destroy()
        super.onDestroyView()
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is forwarded to the presenter only on API 23 (M) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
