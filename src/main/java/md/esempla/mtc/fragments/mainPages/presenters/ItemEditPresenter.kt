/*
 * Sends changes to an account's email, password and username to the API on behalf of an
 * ItemEditView. Every method follows the same path. It converts nullable inputs with ListUtils,
 * calls one apiRepository endpoint with the client id, and shows a loading message on subscribe.
 * On success it hides the progress and passes the GeneralResponse, together with the host's
 * current account, to view.showResult. No method here overrides onError, so failures go through
 * ApiSubscriber's default handling. The view's activity must implement AccountScreenHost, or the
 * result step throws ClassCastException.
 */
package md.esempla.mtc.fragments.mainPages.presenters

import android.app.Application
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import network.ApiSubscriber
import io.reactivex.disposables.Disposable
import images.ListUtils
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.app.AppComponent
import di.Injectable
import views.ItemEditView

class ItemEditPresenter(application: Application) : BaseViewModel(application) {

    private val view: ItemEditView
        get() = getView() as ItemEditView

    /**
     * The current account name is read from the view's auth host, not passed in, and is sent
     * together with the new email.
     */
    fun submitForm(newEmail: String?, password: String?) {
        val repository = apiRepository
        repository.changeEmail(
            ListUtils.asString(getView().getAuthHost().account?.name), ListUtils.asString(newEmail),ListUtils.asString(getClientId()))
            .doOnSubscribe {
                view.showProgress(R.string.loading_message)
            }
            .subscribe(object : ApiSubscriber<GeneralResponse>(view, repository.gson) {
                override fun onResult(t: GeneralResponse) {
                    view.hideProgress()
                    // account() is read when the response arrives, so the view receives the host's
                    // account as it stands at that moment.
                    view.showResult(t, (view.activity as AccountScreenHost).account())
                }
            })
    }

    /**
     * Resets the password for the record with this id, sending the old password and then the new
     * one after it.
     */
    fun updateRecord(id: Long, password: String?, oldPassword: String?) {
        val repository = apiRepository
        repository.resetPasswordByNumber(
            id, ListUtils.asString(oldPassword), ListUtils.asString(password),ListUtils.asString(getClientId()))
            .doOnSubscribe {
                view.showProgress(R.string.loading_message)
            }
            .subscribe(object : ApiSubscriber<GeneralResponse>(view, repository.gson) {
                override fun onResult(t: GeneralResponse) {
                    view.hideProgress()
                    view.showResult(t, (view.activity as AccountScreenHost).account())
                }

                // Registering the subscription lets the base view model hold it alongside its
                // other disposables.
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * The arguments reach changeUserPassword in a different order: confirmPassword, then password,
     * then newPassword.
     */
    fun createRecord(confirmPassword: String?, newPassword: String?, password: String?) {
        val repository = apiRepository
        repository.changeUserPassword(
            ListUtils.asString(confirmPassword), ListUtils.asString(password), ListUtils.asString(newPassword),ListUtils.asString(getClientId()))
            .doOnSubscribe {
                view.showProgress(R.string.loading_message)
            }
            .subscribe(object : ApiSubscriber<GeneralResponse>(view, repository.gson) {
                override fun onResult(t: GeneralResponse) {
                    view.hideProgress()
                    view.showResult(t, (view.activity as AccountScreenHost).account())
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * newUserName must not be null. The !! throws NullPointerException before any request is
     * built, while the other text fields go through ListUtils.asString.
     */
    fun saveRecord(newUserName: String?, password: String?, oldUserName: String?) {
        val repository = apiRepository
        repository.changeUsername(
            ListUtils.asString(oldUserName), ListUtils.asString(oldUserName), newUserName!!,ListUtils.asString(getClientId()))
            .doOnSubscribe {
                view.showProgress(R.string.loading_message)
            }
            .subscribe(object : ApiSubscriber<GeneralResponse>(view, repository.gson) {
                override fun onResult(t: GeneralResponse) {
                    view.hideProgress()
                    view.showResult(t, (view.activity as AccountScreenHost).account())
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Changes the password for a known id. Unlike createRecord, it sends no confirmation field.
     */
    fun editRecord(id: Long, newPassword: String?, password: String?) {
        val repository = apiRepository
        repository.changePassword(
            id, ListUtils.asString(password), ListUtils.asString(newPassword),ListUtils.asString(getClientId()))
            .doOnSubscribe {
                view.showProgress(R.string.loading_message)
            }
            .subscribe(object : ApiSubscriber<GeneralResponse>(view, repository.gson) {
                override fun onResult(t: GeneralResponse) {
                    view.hideProgress()
                    view.showResult(t, (view.activity as AccountScreenHost).account())
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Casts the component to AppComponent, so passing any other Injectable throws
     * ClassCastException.
     */
    public override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }
}
