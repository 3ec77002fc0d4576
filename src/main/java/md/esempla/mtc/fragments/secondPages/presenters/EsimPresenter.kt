package md.esempla.mtc.fragments.secondPages.presenters

import android.app.Application
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import base.Listener
import com.library.nicklibrary.network.models.Error
import di.Injectable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.options.EsimResponse
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.api.model.options.SendOtpResponse
import md.esempla.mtc.app.AppComponent
import network.ApiSubscriber
import retrofit2.Response
import views.EsimShareView
import views.EsimView

/**
 * The presenter of the eSIM and One Number screens: EsimFragment ([EsimView]) and
 * EsimSettingsFragment, EsimSetupDialogFragment, EsimShareDialog, AccountActionDialogFragment
 * ([EsimShareView]). `type` is "esim" for an eSIM and "shared" for a One Number (shared number).
 *
 * - [activateEsim]: sends the one-time code for the activation (Account/SendOTP with the type);
 *   the view then asks for the code ([EsimShareView.showCodeDialog] with the server's message).
 * - [activate]: checks the code the user typed (Account/ValidateOTP, ApiRepository.verifyOtp);
 *   then [EsimShareView.onConfirmed].
 * - [requestEsim] / [shareEsim]: the eSIM or shared-number details of an account
 *   (Account/GetActiveSIMInfo, ApiRepository.getPointByType), to [EsimShareView.onEsimResponse] /
 *   [EsimShareView.showEsimDetails].
 * - [sendEsim]: e-mails the eSIM (Account/SendESIMEmail, ApiRepository.getEmailPoint);
 *   then [EsimShareView.onEsimShared].
 * - [changeEsim] / [performAction]: moves the number from the SIM card to an eSIM with the
 *   `enablechange` value of the eSIM details (Account/ChangeSIM2ESIM); then [EsimView.onSuccess] /
 *   [EsimShareView.onConfirmed].
 * - [removeEsim]: ends the shared number (Account/DeactivateSharedNumber); then the view goes back.
 *
 * ApiRepository has no call for ChangeSIM2ESIM, DeactivateSharedNumber, nor SendOTP with a text
 * type (its getPointState sends an Int), so those go to ApiService directly, on the schedulers
 * the repository uses.
 */
class EsimPresenter(application: Application) : BaseViewModel(application) {

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    /**
     * Every callback but changeEsim's goes through this cast, so the attached view must implement
     * EsimShareView when the answer comes, or the cast throws.
     */
    private val shareView: EsimShareView get() = iView as EsimShareView

    private val api: ApiRepository get() = repository as ApiRepository

    /**
     * Maps the flag to the type text the server takes: true gives "esim", false gives "shared".
     */
    private fun typeOf(isEsim: Boolean) = if (isEsim) "esim" else "shared"

    fun activateEsim(account: MtcAccount, type: String) {
        // The ApiService call gets the same transformer as the repository calls. A missing server
        // message becomes "", so the code dialog still opens.
        call(api.api().sendOtp(account.accountId, type, getClientId())
            .compose(Listener.CallSchedulers().computationTransformer())) { t: SendOtpResponse ->
            shareView.showCodeDialog(t.message.orEmpty())
        }
    }

    fun activate(account: MtcAccount, otp: String, type: String) {
        call(api.verifyOtp(account.accountId, otp, getClientId(), type)) { _: GeneralResponse ->
            shareView.onConfirmed()
        }
    }

    fun requestEsim(accountId: Long, isEsim: Boolean) {
        call(api.getPointByType(accountId, getClientId(), typeOf(isEsim))) { t: EsimResponse ->
            shareView.onEsimResponse(t)
        }
    }

    fun shareEsim(accountId: Long, isEsim: Boolean) {
        call(api.getPointByType(accountId, getClientId(), typeOf(isEsim))) { t: EsimResponse ->
            shareView.showEsimDetails(t)
        }
    }

    fun sendEsim(account: MtcAccount, email: String, type: String) {
        call(api.getEmailPoint(account.accountId, email, type, getClientId())) { _: GeneralResponse ->
            shareView.onEsimShared()
        }
    }

    fun changeEsim(account: MtcAccount, enableChange: Int) {
        // This cast to EsimView happens only when the answer arrives, so only an EsimView screen
        // may call changeEsim. Other screens use performAction, which sends the same request.
        call(changeSim(account, enableChange)) { _: GeneralResponse ->
            (iView as EsimView).onSuccess()
        }
    }

    fun performAction(account: MtcAccount, enableChange: Int) {
        call(changeSim(account, enableChange)) { _: GeneralResponse ->
            shareView.onConfirmed()
        }
    }

    fun removeEsim(account: MtcAccount) {
        call(api.api().deactivateSharedNumber(account.accountId, getClientId())
            .compose(Listener.CallSchedulers().computationTransformer())) { _: GeneralResponse ->
            shareView.goBack()
        }
    }

    /**
     * This is typed Observable<*> so that call() fixes the body type from the handler's parameter.
     */
    private fun changeSim(account: MtcAccount, enableChange: Int): Observable<*> =
        api.api().changeSim2Esim(account.accountId, enableChange, getClientId())
            .compose(Listener.CallSchedulers().computationTransformer())

    /** Subscribes to [request] with the progress dialog shown until it answers; [handle] gets the body. */
    private fun <T> call(request: Observable<*>, handle: (T) -> Unit) {
        // The progress is shown before subscribing, and both onResult and onError dismiss it.
        iView.getAuthHost().showProgress()
        // Nothing checks T here. A body that doesn't match the handler's parameter type fails only
        // when handle runs.
        @Suppress("UNCHECKED_CAST")
        (request as Observable<Response<T>>)
            .subscribe(object : ApiSubscriber<T>(iView, api.parser()) {
                override fun onSubscribe(d: Disposable) {
                    // The subscription goes to the base class's disposables instead of being kept
                    // here.
                    addDisposable(d)
                }

                override fun onResult(t: T) {
                    iView.getAuthHost().dismissProgress()
                    handle(t)
                }

                override fun onError(error: Error) {
                    iView.getAuthHost().dismissProgress()
                    // Once the progress is gone, super reports the error as ApiSubscriber does.
                    super.onError(error)
                }
            })
    }
}
