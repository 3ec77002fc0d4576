/*
 * Backs the language and settings screens. It fetches languages, FAQ items, the client's messages
 * and services from apiRepository and hands each list to the attached view, and it switches the
 * app language. Each screen load shows a loading indicator when subscribed, registers its
 * Disposable through addDisposable and hides the indicator when the result arrives. Client-bound
 * requests send the client id twice, as a number and as a string. loadMessages and loadServices
 * report error_no_user when there is no client. A language change runs switchLanguage,
 * saveLanguage and clearAccounts in that order.
 */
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
import views.SettingsView
import md.esempla.mtc.api.model.FaqItem

class LanguagePresenter(application: Application) : BaseViewModel(application) {
    /**
     * Recomputed on each access, so every use casts whatever getView() currently returns; the
     * attached view must implement LanguageView.
     */
    private val view: LanguageView get() = getView() as LanguageView

    fun hasClient(): Boolean {
        return client != null
    }

    fun loadLanguages() {
        apiRepository.getLanguages()
            .doOnSubscribe { view.showLoading(R.string.progress_loading) }
            .subscribe(object : ApiSubscriber<List<Language>>(view, apiRepository.gson) {
                override fun onResult(t: List<Language>) {
                    view.hideLoading()
                    view.showLanguages(t)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Passes no view to ApiSubscriber and drops the result, for calls whose outcome the screen
     * never shows.
     */
    class GeneralResponseObserver(gson: Gson) : ApiSubscriber<GeneralResponse>(null, gson) {
        override fun onResult(t: GeneralResponse) {
            // the response is not used
        }
    }

    /**
     * Sends the request without touching the view; for a null message, orZero supplies the message
     * id. Without a client nothing is sent and nothing is reported.
     */
    fun updateMessage(message: MtcMessage?) {
        client?.run {
            apiRepository
                .getPointTransfer(id, message?.id.orZero(), id.toString())
                .subscribe(GeneralResponseObserver(apiRepository.gson))
        }
    }

    // FAQ tree for the FAQ screen
    fun loadFaq() {
        apiRepository.getFaq()
            .doOnSubscribe { view.showLoading(R.string.progress_loading) }
            .subscribe(object : ApiSubscriber<List<FaqItem>>(view, gson) {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                // The view must also implement SettingsView for the cast below to succeed.
                override fun onResult(t: List<FaqItem>) {
                    view.hideLoading()
                    (view as SettingsView).showFaqItems(t)
                }
            })
    }

    // The client's messages for the messages screen
    fun loadMessages() {
        // Runs only with a client; otherwise the Elvis branch shows error_no_user. As in loadFaq,
        // the view must also be a SettingsView.
        client?.run {
            apiRepository.getPointTotal(id, id.toString())
                .doOnSubscribe { view.showLoading(R.string.progress_loading) }
                .subscribe(object : ApiSubscriber<List<MtcMessage>>(view, gson) {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onResult(t: List<MtcMessage>) {
                        view.hideLoading()
                        (view as SettingsView).showMessages(t)
                    }
                })
        } ?: view.showError(R.string.error_no_user)
    }

    fun chooseLanguage(languageContext: LanguageContext) {
        // Picking the language already in use only shows the l_log message and restarts nothing.
        if (languageContext != this.languageContext) {
            view.showLoading(R.string.progress_loading)
            view.hideLoading()
            switchLanguage(languageContext)
            saveLanguage(languageContext)
            clearAccounts(languageContext)
        } else
            view.showMessage(getContext().getString(R.string.l_log))
    }

    private fun switchLanguage(language: LanguageContext) {
        // Read before the host activity is finished so the same account can be handed to the
        // restarted SettingsActivity.
        val account = (view.hostActivity() as SettingsListener).account
        languageContext.update(language, getContext())
        (view.hostActivity() as SettingsListener).showError(language.languageCode)
        (view.hostActivity() as SettingsListener).finish()
        // Restarts settings on the MAIN screen with the context taken from the updated
        // languageContext.
        SettingsActivity.start(languageContext.context, ScreenType.MAIN, account, null)
    }

    private fun saveLanguage(language: LanguageContext) {
        preferences.edit {
            putString("default_language", language.languageCode)
        }
    }

    /**
     * Writes the new language code through manager to each account whose type equals the app's
     * package name; with no such accounts the loop does nothing.
     */
    private fun clearAccounts(lang: LanguageContext) {
        val accounts =
            accountManager.getAccountsByType(
                getContext().packageName
            )

        accounts.forEach {
            manager.updateLanguage(
                lang.languageCode,
                it
            )
        }
    }

    /**
     * Any Injectable other than AppComponent makes this cast throw ClassCastException.
     */
    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }


    fun loadServices() {
        client?.run {
            with(apiRepository) {
                // Unlike the other loads, this subscriber gets no view, and the list is shown
                // before the loading indicator is hidden.
                getServices(id, id.toString()).doOnSubscribe { view.showLoading(R.string.progress_loading) }
                    .subscribe(object : ApiSubscriber<List<AccountService>>(null, gson) {
                        override fun onSubscribe(d: Disposable) {
                            addDisposable(d)
                        }

                        override fun onResult(t: List<AccountService>) {
                            view.showServices(t)
                            view.hideLoading()
                        }
                    })
            }
        } ?: view.showError(R.string.error_no_user)
    }
}
