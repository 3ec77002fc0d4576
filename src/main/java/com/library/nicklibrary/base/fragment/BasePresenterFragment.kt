package com.library.nicklibrary.base.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.account.AuthComponent
import app.account.AuthHost
import app.account.FragmentHost

abstract class BasePresenterFragment<T: AuthHost, I: FragmentHost, P: AuthComponent, B: ViewDataBinding> : BaseToolbarFragment<T,I,B>(), FragmentHost {

    private lateinit var presenter: AuthComponent
    fun getPresenter(): P = presenter as P
    protected abstract fun getPresenterClass(): Class<*>

    override fun onRefresh() {
        getPresenter().refresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!::presenter.isInitialized) {
            val view = this as I
            val c = getPresenterClass()
            presenter = AuthComponent.create<AuthComponent>(view, c as Class<AuthComponent>, getAppActivity().getApplication())
	            ?: throw RuntimeException("Error initiating presenter")
        }
        super.onCreate(savedInstanceState)
    }

	override fun onDestroyView() {
		getPresenter().destroy()
		super.onDestroyView()
	}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getPresenter().onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getPresenter().onRequestPermissionsResult(requestCode,permissions,grantResults)
        }
    }

    override fun onProgressCancelled() {
        getPresenter().destroy()
    }

}
