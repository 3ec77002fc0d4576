/*
 * View model with no logic of its own. The inject override casts the Injectable to AppComponent
 * and injects this instance.
 */
package md.esempla.mtc.fragments.mainPages.presenters

import android.app.Application
import app.ui.base.BaseViewModel
import di.Injectable
import md.esempla.mtc.app.AppComponent

class MainPresenter(application: Application): BaseViewModel(application) {

    @get:JvmName("attachedView")
    private val view get() = getView()

    override fun inject(a: Injectable) = injectIntoComponent(a as AppComponent)

    fun injectIntoComponent(c: AppComponent) {
        c.inject(this)
    }
}
