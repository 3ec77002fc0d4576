/*
 * Attaches a presenter of type P to the bottom-sheet base. It is created in onCreate from the
 * class that getPresenterClass returns, and the sheet passes start, activity-result and permission
 * callbacks on to it. Creating it before super.onCreate means it exists for everything that
 * follows. The presenter is destroyed when the view goes away, and also when Cancel is pressed on
 * the progress dialog.
 */
package com.library.nicklibrary.base.dialogs

import app.account.AuthComponent
import app.account.AuthHost
import app.account.FragmentHost
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.databinding.ViewDataBinding

abstract class BaseIViewDialogFragmentSheetP<T : AuthHost, I : FragmentHost, P : AuthComponent, B : ViewDataBinding> :
    BaseIViewDialogFragmentSheet<T, I, B>() {
    private lateinit var component: AuthComponent

    /**
     * Casts the stored component to P on each access. Reading it before onCreate throws, since the
     * component is lateinit.
     */
    @Suppress("UNCHECKED_CAST")
    val presenter: P
        get() = component as P


    override fun onCancel() {
        presenter.destroy()
    }


    override fun onStartView() {
        presenter.onStart()
    }
    protected abstract fun getPresenterClass(): Class<*>

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Skips creation when a presenter already exists, so calling onCreate again keeps the
        // current one.
        if (!::component.isInitialized) {
            // Turns a null result from create into a RuntimeException instead of continuing
            // without a presenter.
            component = AuthComponent.create(this, getPresenterClass() as Class<AuthComponent>, getAppActivity().application)
                ?: throw RuntimeException("Error initiating presenter")
        }
        super.onCreate(savedInstanceState)
    }
    override fun onDestroyView() {
        presenter.destroy()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The presenter sees permission results only on API 23 and above, where runtime permission
        // requests apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
