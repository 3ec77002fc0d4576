package md.esempla.mtc.fragments.secondPages.presenters

import android.app.Application
import app.ui.base.BaseViewModel
import di.Injectable
import md.esempla.mtc.app.AppComponent

/** The presenter that the app's component injects (AppComponent.inject); no screen calls it yet. */
class BalancePresenter(application: Application) : BaseViewModel(application) {

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }
}
