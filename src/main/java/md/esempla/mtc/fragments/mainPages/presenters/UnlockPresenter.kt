package md.esempla.mtc.fragments.mainPages.presenters

import android.app.Application
import app.ui.base.BaseViewModel
import di.Injectable
import images.LanguageContext
import md.esempla.mtc.app.AppComponent

/**
 * The presenter of the local unlock screen (UnlockFragment: PIN, password, biometric; PIN create,
 * change and remove). The unlock itself is local and the fragment does it with auth.SessionManager
 * (checkPin, savePin, removePin, checkPassword); the presenter only applies a changed language.
 */
class UnlockPresenter(application: Application) : BaseViewModel(application) {

    /**
     * Throws if the injector is not an AppComponent.
     */
    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    /**
     * Lets UnlockFragment apply a language picked on the lock screen through
     * BaseViewModel.changeLanguage.
     */
    fun updateLanguage(languageContext: LanguageContext) {
        changeLanguage(languageContext)
    }
}
