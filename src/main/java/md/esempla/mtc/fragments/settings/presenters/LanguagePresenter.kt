package md.esempla.mtc.fragments.settings.presenters

import android.app.Application
import androidx.core.content.edit
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import di.Injectable
import network.ApiSubscriber
import io.reactivex.disposables.Disposable
import com.google.gson.Gson
import images.LanguageContext
import images.orZero
import md.esempla.mtc.R
import md.esempla.mtc.activities.SettingsActivity
import md.esempla.mtc.activities.SettingsListener
import md.esempla.mtc.api.model.account.MtcMessage
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.app.AppComponent
import md.esempla.mtc.util.ScreenType
import views.LanguageView

class LanguagePresenter(application: Application) : BaseViewModel(application) {
    private val view: LanguageView get() = getView() as LanguageView

    fun hasClient(): Boolean {
        return getClient() != null
    }

    fun loadLanguages() {
        (repository() as ApiRepository).getLanguages()
            .doLoading { view.showLoading(R.string.progress_loading) }
            .subscribeBy(object : ApiSubscriber<List<Language>>(view, (repository() as ApiRepository).gson()) {
                override fun handleResponse(t: List<Language>) {
                    view.hideLoading()
                    view.showLanguages(t)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    class GeneralResponseObserver(gson: Gson) : ApiSubscriber<GeneralResponse>(null, gson) {
        override fun handleResponse(t: GeneralResponse) {
            // the response is not used
        }
    }

    fun updateMessage(message: MtcMessage?) {
        getClient()?.run {
            (repository() as ApiRepository)
                .updateMessage(id, message?.id.orZero(), id.toString())
                .subscribeBy(GeneralResponseObserver((repository() as ApiRepository).gson()))
        }
    }

    fun changeLanguage2(languageContext: LanguageContext) {
        if (languageContext != currentLanguage()) {
            view.showLoading(R.string.progress_loading)
            view.hideLoading()
            switchLanguage(languageContext)
            saveLanguage(languageContext)
            clearAccounts(languageContext)
        } else
            view.showMessage(application().getString(R.string.l_log))
    }

    private fun switchLanguage(language: LanguageContext) {
        val account = (view.hostActivity() as SettingsListener).currentAccount()
        currentLanguage().update(language, application())
        (view.hostActivity() as SettingsListener).onLanguageChanged(language.languageCode)
        (view.hostActivity() as SettingsListener).finish()
        SettingsActivity.start(currentLanguage().context, ScreenType.MAIN, account, null)
    }

    private fun saveLanguage(language: LanguageContext) {
        preferences().edit {
            putString("default_language", language.languageCode)
        }
    }

    private fun clearAccounts(lang: LanguageContext) {
        val accounts =
            accountManager().getAccountsByType(
                application().packageName
            )

        accounts.forEach {
            accountHelper().updateLanguage(
                lang.languageCode,
                it
            )
        }
    }

    override fun onInject(injectable: Injectable): Unit =
        inject(injectable as AppComponent)

    protected fun inject(component: AppComponent) {
        component.injectLanguagePresenter(this)
    }


    fun loadServices() {
        getClient()?.run {
            with(repository() as ApiRepository) {
                getServices(id, id.toString()).doLoading { view.showLoading(R.string.progress_loading) }
                    .subscribeBy(object : ApiSubscriber<List<AccountService>>(null, gson()) {
                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }

                        override fun handleResponse(t: List<AccountService>) {
                            view.showServices(t)
                            view.hideLoading()
                        }
                    })
            }
        } ?: view.showError(R.string.error_no_user)
    }
}
