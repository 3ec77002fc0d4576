/*
 * Makes no requests of its own; it casts the Injectable to AppComponent so that the component
 * injects this model.
 */
package md.esempla.mtc.fragments.mainPages.presenters

import android.app.Application
import app.ui.base.BaseViewModel
import di.Injectable
import md.esempla.mtc.app.AppComponent

class SettingsPresenter(application: Application) : BaseViewModel(application) {


    override fun inject(injectable: Injectable) {
        inject(injectable as AppComponent)
    }

    protected fun inject(component: AppComponent) {
        component.inject(this)
    }
}
