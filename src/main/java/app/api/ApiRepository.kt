/*
 * Exposes the app's server calls as RxJava Observables. Almost every method forwards its
 * arguments, sometimes reordered, to the matching call on api() and composes the result with a
 * transformer from schedulers: mostly ioTransformer, some computationTransformer, and
 * callTransformer for login. The sign-in and sign-up entry points instead wrap presenter objects
 * in Observable.create, so the presenter's logic runs on subscription. The only mutable state is
 * pendingTokenRefresh. refreshToken and clearTokenRefresh both lock the instance, so at most one
 * refresh observable is stored at a time. The class never subscribes to anything itself, so no
 * request starts until a caller subscribes.
 */
package app.api

import android.accounts.Account
import app.account.AccountFragmentHost
import base.Listener
import com.library.nicklibrary.network.models.AccessToken
import di.Injectable
import md.esempla.mtc.api.model.account.AdditionalAccount
import md.esempla.mtc.api.model.options.InvoiceFile
import md.esempla.mtc.api.model.options.LPHistory
import md.esempla.mtc.api.model.units.AccountUnitsDetails
import md.esempla.mtc.api.model.account.ClientID
import md.esempla.mtc.api.model.account.Feedback
import md.esempla.mtc.api.model.account.NewFeedback
import md.esempla.mtc.api.model.issue_request.IssueRequestModel
import md.esempla.mtc.api.model.quiz.Quiz
import md.esempla.mtc.app.AppComponent
import md.esempla.mtc.app.MtcApp
import io.reactivex.Observable
import retrofit2.Response
import com.google.gson.JsonObject
import md.esempla.mtc.api.model.FaqItem
import md.esempla.mtc.api.model.Match
import md.esempla.mtc.api.model.account.HistoryBdu
import md.esempla.mtc.fragments.mainPages.presenters.ServiceFull
import md.esempla.mtc.fragments.settings.presenters.AccountService
import md.esempla.mtc.fragments.settings.presenters.Language
import md.esempla.mtc.api.model.Installment
import md.esempla.mtc.api.model.MatchHistory
import md.esempla.mtc.api.model.account.AccountInfo
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.MtcMessage
import md.esempla.mtc.api.model.account.MtcPackageParent
import md.esempla.mtc.api.model.account.PasswordReset
import md.esempla.mtc.api.model.account.PaymentBalance
import md.esempla.mtc.api.model.account.SurveyResponse
import md.esempla.mtc.api.model.challenge.ChallengeInfo
import md.esempla.mtc.api.model.challenge.ChallengeSteps
import md.esempla.mtc.api.model.options.CamaradInfo
import md.esempla.mtc.api.model.options.Chanel
import md.esempla.mtc.api.model.options.Document
import md.esempla.mtc.api.model.options.EsimResponse
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.api.model.options.MultiscreenCredential
import md.esempla.mtc.api.model.options.MultiscreenDevice
import md.esempla.mtc.api.model.options.OneNumberResponse
import md.esempla.mtc.api.model.options.Option
import md.esempla.mtc.api.model.options.RoamingRates
import md.esempla.mtc.api.model.options.SendOtpResponse
import md.esempla.mtc.api.model.options.Statistic
import md.esempla.mtc.api.model.options.Store
import md.esempla.mtc.api.model.options.Transaction
import md.esempla.mtc.api.model.port_number.PortNumber
import md.esempla.mtc.api.model.port_number.PortNumberService
import md.esempla.mtc.api.model.promo.Gift
import md.esempla.mtc.api.model.promo.GiftPromo
import md.esempla.mtc.api.model.promo.Promo
import md.esempla.mtc.api.model.promo.PromoChallenge
import md.esempla.mtc.api.model.units.InvoiceInfo

import registration.UserView
import auth.SessionManager

/**
 * Extends Listener, overriding attach and getNoAuthEndpoints. All other members are one-call
 * wrappers except refreshToken, which caches and shares its request.
 */
class ApiRepository(app: MtcApp) : Listener(app) {

    // Shared in-flight token refresh; cleared once it finishes.
    private var pendingTokenRefresh: Observable<Response<AccessToken>>? = null

    /**
     * Uses the same instance lock as refreshToken, so clearing cannot interleave with
     * refreshToken's check-and-assign.
     */
    @Synchronized
    private fun clearTokenRefresh() {
        // After this, the next refreshToken call builds and stores a fresh request instead of
        // returning the finished one.
        pendingTokenRefresh = null
    }

    /**
     * Casts component() to AppComponent and lets it fill this instance's injected members. If the
     * component is of another type, the cast throws ClassCastException.
     */
    protected fun inject(application: MtcApp) {
        (application.component() as AppComponent).inject(this)
    }

    /**
     * Only an MtcApp is accepted. Any other Injectable makes the cast throw ClassCastException
     * before injection runs.
     */
    override fun attach(injectable: Injectable) {
        inject(injectable as MtcApp)
    }

    /**
     * Lists the auth paths plus the roaming-rates path. Any path with a misspelling must match the
     * server exactly, so do not correct the spelling here. listOf builds a new read-only list on
     * every call.
     */
    override fun getNoAuthEndpoints(): List<String> {
        return listOf("/Api/auth/login",
                "/Api/auth/requestToken",
                "/Api/auth/registerNewUser",
                "/Api/auth/getNewUserParam",
                "/Api/auth/getAccountAditionalList",
                "/Api/auth/registerNewUserV2",
                "/Api/auth/resendKeyNewUser",
                "/Api/auth/forgotPassword",
                "/Api/auth/getIMSI",
                "/Api/account/getRoamingRates",
                "/Api/auth/registerNewUserWithEmail",
                "/Api/auth/getPasswordReminderParameters",
                "/Api/auth/getPasswordReminderResponseFromURL")
    }

    /**
     * A computed property, so every read builds a new three-element list. Nothing is cached
     * between reads.
     */
    val publicEndpoints: List<String>
        get() {
            return listOf("/Api/faq/getFaq",
                    "/Api/store/List",
                    "/Api/promo/List")
        }

    /**
     * Observable.create hands SignInPresenter the emitter on each subscription. Subscribing twice
     * therefore runs the credential sign-in twice.
     */
    fun createLoginSession(login: String, password: String, hardwareID: String, iView: AccountFragmentHost): Observable<*> {
        return Observable.create(SignInPresenter(login, password, hardwareID, iView, this, sessionManager()))
    }

    /**
     * Same shape as createLoginSession, but the presenter signs in from an existing Android
     * Account instead of a login and password.
     */
    fun createAccountSession(account: Account, iView: AccountFragmentHost): Observable<*> {
        return Observable.create(SignInPresenter(account, iView, this, sessionManager()))
    }

    /**
     * Wraps SignUpPresenter the same way, so registration runs once per subscription.
     * sessionManager() is cast to SessionManager; any other implementation makes the cast throw
     * ClassCastException.
     */
    fun registerAccount(param_code: String, param_value: String, username: String,
                        key: String, email: String, password: String,
                        contactPhone: String, hardwareId: String, iView: UserView, displaySelectedArea: Boolean): Observable<Client> {
        return Observable.create(SignUpPresenter(param_code, param_value, username,
                key, email, password,
                contactPhone, hardwareId, iView, this, sessionManager() as SessionManager, displaySelectedArea))
    }

    // Concurrent callers share one refresh request instead of each starting their own.
    @Synchronized
    fun refreshToken(oldToken: AccessToken, header_point: String, platform: Int): Observable<Response<AccessToken>> {
        // The check and the assignment run under the instance lock. Two threads therefore cannot
        // both see null and start two requests.
        if (pendingTokenRefresh == null) {
            // doFinally sits before publish, so it fires once when the single upstream request
            // completes, errors or is disposed, and that clears the field. publish().refCount()
            // connects on the first subscriber and shares one upstream with all others. Example:
            // callers A and B both call while the field is null. A stores the observable and B
            // receives the same one, so only one requestToken call is made. After it finishes the
            // field is null again, and caller C starts a new request. No scheduler transformer is
            // composed here.
            pendingTokenRefresh = api().requestToken(oldToken, header_point, platform).doFinally { clearTokenRefresh() }.publish().refCount()
        }
        // Non-null here because it was just checked or assigned under the same lock.
        return pendingTokenRefresh!!
    }

    /**
     * The only wrapper that uses callTransformer rather than ioTransformer or
     * computationTransformer.
     */
    fun login(login: String, password: String, hardware_id: String, platform: Int): Observable<Response<AccessToken>> {
        return api()
            .login(login, password, hardware_id, platform)
            .compose(schedulers.callTransformer())
    }

    /**
     * Forwards to resendKeyNewUser with the code and value unchanged.
     */
    fun getParamValue(param_code: String, param_value: String): Observable<Response<GeneralResponse>> {
        return api()
            .resendKeyNewUser(param_code, param_value)
            .compose(schedulers.ioTransformer())
    }

    /**
     * Forwards to getNewUserParam. areaID is a Boolean flag passed straight through, and both IMSI
     * strings are sent as given.
     */
    fun checkImsi(param_code: String, param_value: String, areaID: Boolean, imsi1: String, imsi2: String): Observable<Response<GeneralResponse>> {
        return api()
            .getNewUserParam(param_code, param_value, areaID, imsi1, imsi2)
            .compose(schedulers.ioTransformer())
    }

    /**
     * Forwards all ten arguments to registerNewUserV2 in the same order and returns the server's
     * AccessToken response.
     */
    fun registerWithContact(param_code: String, param_value: String, username: String, key: String, email: String,
                            password: String, contactPhone: String, enabled: Boolean, hardwareId: String,
                            source: Int): Observable<Response<AccessToken>> {
        return api().registerNewUserV2(param_code, param_value, username, key, email, password,
                contactPhone, enabled, hardwareId, source).compose(schedulers.ioTransformer())
    }

    /**
     * The response body type is Unit, so callers can read only the status and headers.
     */
    fun getCodeStatus(option: Int, code: String, point: String): Observable<Response<Unit>> {
        return api().verificationOperation(option, code, point).compose(schedulers.ioTransformer())
    }

    /**
     * Sends the code, value, key and email through registerNewUserWithEmail.
     */
    fun recoverPassword(param_code: String, param_value: String, key: String, email: String): Observable<Response<GeneralResponse>> {
        return api().registerNewUserWithEmail(param_code, param_value, key, email).compose(schedulers.ioTransformer())
    }

    /**
     * index is passed as sendFeedback's second argument, after the body.
     */
    fun sendFeedbackReply(body: Feedback, index: String): Observable<Response<JsonObject>> {
        return api().sendFeedback(body, index).compose(schedulers.ioTransformer())
    }

    /**
     * The order is swapped: point goes first and the feedback body second in operationFeedback.
     */
    fun sendNewFeedback(feedback: NewFeedback, point: String): Observable<Response<GeneralResponse>> {
        return api().operationFeedback(point, feedback).compose(schedulers.ioTransformer())
    }

    /**
     * Composed with computationTransformer, as are the other one-number, port-number, OTP, quiz
     * and challenge calls.
     */
    fun checkSharedNumber(clientId: Long, point: String): Observable<Response<OneNumberResponse>> {
        return api().checkSharedNumber(clientId, point).compose(schedulers.computationTransformer())
    }

    /**
     * Takes no arguments and calls api().getFaq() directly.
     */
    fun getFaq(): Observable<Response<List<FaqItem>>> {
        return api().getFaq().compose(schedulers.ioTransformer())
    }

    fun getLanguages(): Observable<Response<List<Language>>> {
        return api().getLanguages().compose(schedulers.ioTransformer())
    }

    /**
     * Forwards the account id and index unchanged to getServices.
     */
    fun getServices(accountId: Long, index: String): Observable<Response<List<AccountService>>> {
        return api().getServices(accountId, index).compose(schedulers.ioTransformer())
    }

    fun getPortNumbers(clientId: Long, point: String): Observable<Response<List<PortNumber>>> {
        return api().getPortNumbers(clientId, point).compose(schedulers.computationTransformer())
    }

    /**
     * Calls deactivateOptionalServiceLp. The returned GeneralResponse is the server's reply to
     * that deactivation.
     */
    fun getServiceIndexInfo(clientId: Long, service: String, index: String): Observable<Response<GeneralResponse>> {
        return api().deactivateOptionalServiceLp(clientId, service, index).compose(schedulers.ioTransformer())
    }

    /**
     * Calls deactivateOptionalService, the variant without the Lp suffix, with the same argument
     * order.
     */
    fun getServiceIndexStatus(clientId: Long, service: String, index: String): Observable<Response<GeneralResponse>> {
        return api().deactivateOptionalService(clientId, service, index).compose(schedulers.ioTransformer())
    }

    /**
     * Calls updateAccountName, so subscribing renames the account to accountName.
     */
    fun getAccountPoint(clientId: Long, accountName: String, point: String): Observable<Response<GeneralResponse>> {
        return api().updateAccountName(clientId, accountName, point).compose(schedulers.ioTransformer())
    }

    /**
     * Note the argument order: option is passed first and clientId second to getPromos.
     */
    fun getBillingItem(option: Int, clientId: Long): Observable<Response<List<Promo>>> {
        return api().getPromos(option, clientId).compose(schedulers.ioTransformer())
    }

    /**
     * Arguments are reordered for acceptPromoTerms as itemId, clientId, option, point. For
     * example, getPointAdjust(5, "p", 9, 1) sends (9, 5, 1, "p").
     */
    fun getPointAdjust(clientId: Long, point: String, itemId: Long, option: Int): Observable<Response<GeneralResponse>> {
        return api().acceptPromoTerms(itemId, clientId, option, point).compose(schedulers.ioTransformer())
    }

    fun getRequestStatus(clientId: Long, requestType: String, point: String): Observable<Response<List<IssueRequestModel>>> {
        return api().getMyRequests(clientId, requestType, point).compose(schedulers.ioTransformer())
    }

    /**
     * Forwards to activateServiceGowin in the same order: client, service, option, phone, index.
     */
    fun getPhoneService(clientId: Long, service: String, option: Int, phone: String, index: String): Observable<Response<GeneralResponse>> {
        return api().activateServiceGowin(clientId, service, option, phone, index)
            .compose(schedulers.ioTransformer())
    }

    /**
     * extra may be null and is moved ahead of point. transferBdu receives (clientId, phone,
     * option, unit, extra, point).
     */
    fun getUnitPoints(clientId: Long, phone: String, option: Int, unit: String, point: String, extra: String?): Observable<Response<GeneralResponse>> {
        return api().transferBdu(clientId, phone, option, unit, extra, point)
            .compose(schedulers.ioTransformer())
    }

    /**
     * Fetches the Lp variant of the optional-services list.
     */
    fun getPointLookup(clientId: Long, point: String): Observable<Response<List<Option>>> {
        return api().getOptionalServicesLp(clientId, point).compose(schedulers.ioTransformer())
    }

    /**
     * Precondition: body must hold AdditionalAccount items or nulls. The generic cast is unchecked
     * because of erasure, so a wrong element type is caught only where the elements are later
     * read.
     */
    fun submitHardwareRequest(body: List<*>, hardware_id: String, token: String, point: String): Observable<Response<List<AccessToken>>> {
        return api().registerAdditionalAccounts(body as List<AdditionalAccount?>, hardware_id, token, point)
            .compose(schedulers.ioTransformer())
    }

    /**
     * list must contain Strings. The cast is unchecked, and list is sent before index.
     */
    fun updateListItems(clientId: Long, index: String, list: List<*>): Observable<Response<List<PromoChallenge>>> {
        return api().getPromoChallenges(clientId, list as List<String>, index).compose(schedulers.ioTransformer())
    }

    /**
     * The IssueRequestModel body is sent last, after the client id, request type and point.
     */
    fun submitIssueRequest(clientId: Long, requestType: String, point: String, body: IssueRequestModel): Observable<Response<JsonObject>> {
        return api().insertRequest(clientId, requestType, point, body).compose(schedulers.ioTransformer())
    }

    /**
     * Calls getOptionalPortAFriendServices with computationTransformer.
     */
    fun getPointHistory(clientId: Long, point: String): Observable<Response<List<PortNumberService>>> {
        return api().getOptionalPortAFriendServices(clientId, point).compose(schedulers.computationTransformer())
    }

    /**
     * Calls validateTransferBduIcc, with number as the second argument.
     */
    fun getPointEnd(clientId: Long, number: String, point: String): Observable<Response<GeneralResponse>> {
        return api().validateTransferBduIcc(clientId, number, point).compose(schedulers.ioTransformer())
    }

    fun getPointRecord(clientId: Long, index: String): Observable<Response<List<Document>>> {
        return api().getDocumentsList(clientId, index).compose(schedulers.ioTransformer())
    }

    /**
     * Sends the same getGiftHistory request as getPointAccount. The two differ only in parameter
     * naming.
     */
    fun getPointFlagged(clientId: Long, enabled: Boolean, point: String): Observable<Response<List<Gift>>> {
        return api().getGiftHistory(clientId, enabled, point).compose(schedulers.ioTransformer())
    }

    /**
     * The last two arguments swap places: validateOtp receives (clientId, otp, type, point).
     */
    fun verifyOtp(clientId: Long, otp: String, point: String, type: String): Observable<Response<GeneralResponse>> {
        return api().validateOtp(clientId, otp, type, point).compose(schedulers.computationTransformer())
    }

    /**
     * Calls uTalkRememberPassword with just the client id and index.
     */
    fun getPointIndex(clientId: Long, index: String): Observable<Response<GeneralResponse>> {
        return api().uTalkRememberPassword(clientId, index).compose(schedulers.ioTransformer())
    }

    /**
     * Forwards current and new password, in that order, to uTalkChangePassword.
     */
    fun resetPasswordByNumber(clientId: Long, current_password: String, new_password: String, index: String): Observable<Response<GeneralResponse>> {
        return api().uTalkChangePassword(clientId, current_password, new_password, index).compose(schedulers.ioTransformer())
    }

    /**
     * Calls getRoamingRates. Its path appears in getNoAuthEndpoints.
     */
    fun getNoteStatus(point: String): Observable<Response<RoamingRates>> {
        return api().getRoamingRates(point).compose(schedulers.ioTransformer())
    }

    fun getPointSource(clientId: Long, index: String): Observable<Response<List<Transaction>>> {
        return api().getLastTransaction(clientId, index).compose(schedulers.ioTransformer())
    }

    /**
     * Loads a Quiz. submitQuiz sends the answered Quiz back.
     */
    fun getPointDetails(clientId: Long, point: String): Observable<Response<Quiz>> {
        return api().getQuiz(clientId, point).compose(schedulers.computationTransformer())
    }

    fun getPointLog(clientId: Long, index: String): Observable<Response<List<Chanel>>> {
        return api().getIptvChannels(clientId, index).compose(schedulers.ioTransformer())
    }

    /**
     * Calls activateOptionalService, the counterpart of the call in getServiceIndexStatus.
     */
    fun getServiceRecord(clientId: Long, service: String, index: String): Observable<Response<GeneralResponse>> {
        return api().activateOptionalService(clientId, service, index).compose(schedulers.ioTransformer())
    }

    /**
     * Calls activateOptionalServiceLp, the counterpart of the call in getServiceIndexInfo.
     */
    fun getServiceStatus(clientId: Long, service: String, index: String): Observable<Response<GeneralResponse>> {
        return api().activateOptionalServiceLp(clientId, service, index).compose(schedulers.ioTransformer())
    }

    /**
     * Fetches a single Gift by itemId. The enabled flag is passed through unchanged.
     */
    fun getChart(clientId: Long, itemId: Long, enabled: Boolean, point: String): Observable<Response<Gift>> {
        return api().getGift(clientId, itemId, enabled, point).compose(schedulers.ioTransformer())
    }

    /**
     * list must contain Strings. The cast is unchecked, and the list is sent before index to
     * getGoWin.
     */
    fun updateList(clientId: Long, index: String, list: List<*>): Observable<Response<ChallengeSteps>> {
        return api().getGoWin(clientId, list as List<String>, index).compose(schedulers.ioTransformer())
    }

    /**
     * username is a Long id here and goes to changeMultiscreenPassword ahead of both passwords.
     */
    fun changePassword(username: Long, current_password: String, new_password: String, index: String): Observable<Response<GeneralResponse>> {
        return api().changeMultiscreenPassword(username, current_password, new_password, index).compose(schedulers.ioTransformer())
    }

    fun getPointLedger(clientId: Long, index: String): Observable<Response<GiftPromo>> {
        return api().getGiftPromo(clientId, index).compose(schedulers.ioTransformer())
    }

    /**
     * Forwards to addPortNumber with computationTransformer. getPortPoint removes a number through
     * deletePortNumber.
     */
    fun getNumberService(clientId: Long, number: String, serviceCode: String, point: String): Observable<Response<GeneralResponse>> {
        return api().addPortNumber(clientId, number, serviceCode, point).compose(schedulers.computationTransformer())
    }

    /**
     * Calls setMessageRead for the message identified by itemId.
     */
    fun getPointTransfer(clientId: Long, itemId: Long, point: String): Observable<Response<GeneralResponse>> {
        return api().setMessageRead(clientId, itemId, point).compose(schedulers.computationTransformer())
    }

    // Deletes the client's message (the message screen's close action)
    fun getPointWithExpiry(clientId: Long, itemId: Long, point: String): Observable<Response<GeneralResponse>> {
        return api().deleteMessage(clientId, itemId, point).compose(schedulers.computationTransformer())
    }

    /**
     * Fetches the roaming subset of optional services.
     */
    fun getPointSettings(clientId: Long, point: String): Observable<Response<List<Option>>> {
        return api().getOptionalRoamingServices(clientId, point).compose(schedulers.ioTransformer())
    }

    /**
     * Sends the same getMessages request as getNoticeStatus.
     */
    fun getPointTotal(clientId: Long, point: String): Observable<Response<List<MtcMessage>>> {
        return api().getMessages(clientId, point).compose(schedulers.ioTransformer())
    }

    /**
     * The url is passed as-is to getPasswordReminderParameters. Its route appears in
     * getNoAuthEndpoints.
     */
    fun fetchRedirectUrl(url: String): Observable<Response<PasswordReset>> {
        return api().getPasswordReminderParameters(url).compose(schedulers.ioTransformer())
    }

    /**
     * amount is a Double here, while getCodeValue takes a Float. Each is forwarded with its own
     * type.
     */
    fun getCodePoints(clientId: Long, code: String, amount: Double, point: String): Observable<Response<GeneralResponse>> {
        return api().transferBalance(clientId, code, amount, point).compose(schedulers.ioTransformer())
    }

    fun getPointAccount(clientId: Long, enabled: Boolean, index: String): Observable<Response<List<Gift>>> {
        return api().getGiftHistory(clientId, enabled, index).compose(schedulers.ioTransformer())
    }

    /**
     * Calls cancelChangePackage. new_product is sent as given.
     */
    fun changeProduct(clientId: Long, new_product: String, point: String): Observable<Response<GeneralResponse>> {
        return api().cancelChangePackage(clientId, new_product, point).compose(schedulers.ioTransformer())
    }

    fun changeUsername(username: String, current_username: String, new_username: String, index: String): Observable<Response<GeneralResponse>> {
        return api().changeUser(username, current_username, new_username, index).compose(schedulers.ioTransformer())
    }

    /**
     * Calls getPaymentBalance with only the client id and index.
     */
    fun getPointHistoryList(clientId: Long, index: String, list: List<*>): Observable<Response<PaymentBalance>> {
        return api().getPaymentBalance(clientId, index).compose(schedulers.ioTransformer())
    }

    /**
     * button moves ahead of point: changePackage receives (clientId, new_product, button, point).
     */
    fun changeProductWithButton(clientId: Long, new_product: String, point: String, button: String): Observable<Response<GeneralResponse>> {
        return api().changePackage(clientId, new_product, button, point).compose(schedulers.ioTransformer())
    }

    /**
     * extra may be null. It is forwarded between phone and point to
     * getPaymentBalanceByContractPhone.
     */
    fun getNumberTypePoint(clientId: Long, phone: String, extra: String?, point: String): Observable<Response<PaymentBalance>> {
        return api().getPaymentBalanceByContractPhone(clientId, phone, extra, point).compose(schedulers.ioTransformer())
    }

    /**
     * itemId moves ahead of point: changeMultiscreenDevices receives (clientId, firstValue,
     * secondValue, itemId, point).
     */
    fun getPointBatch(clientId: Long, firstValue: Int, secondValue: Int, point: String, itemId: Long): Observable<Response<GeneralResponse>> {
        return api()
            .changeMultiscreenDevices(clientId, firstValue, secondValue, itemId, point)
            .compose(schedulers.ioTransformer())
    }

    /**
     * Returns the getLp body as a raw JsonObject. Callers parse the fields themselves.
     */
    fun getPointAudit(clientId: Long, index: String): Observable<Response<JsonObject>> {
        return api().getLp(clientId, index).compose(schedulers.ioTransformer())
    }

    fun getPointBonus(clientId: Long, index: String): Observable<Response<List<MtcPackageParent>>> {
        return api().getChangePackageOptions(clientId, index).compose(schedulers.ioTransformer())
    }

    /**
     * The amount is a Float. The response is raw JSON from getPayUrl.
     */
    fun getCodeValue(code: String, amount: Float, index: String): Observable<Response<JsonObject>> {
        return api().getPayUrl(code, amount, index).compose(schedulers.ioTransformer())
    }

    /**
     * Sends the same changePassword request as the String-first overload at the end. Overload
     * resolution picks this one when the first argument is a Long.
     */
    fun changeUserPassword(clientId: Long, current_password: String, new_password: String, index: String): Observable<Response<GeneralResponse>> {
        return api().changePassword(current_password, new_password, index).compose(schedulers.ioTransformer())
    }

    /**
     * Calls postToUrl with the url exactly as given.
     */
    fun fetchUrl(url: String): Observable<Response<GeneralResponse>> {
        return api().postToUrl(url).compose(schedulers.ioTransformer())
    }

    fun getPointCount(clientId: Long, index: String): Observable<Response<List<Option>>> {
        return api().getOptionalServices(clientId, index).compose(schedulers.ioTransformer())
    }

    /**
     * Forwards all eleven fields in declaration order to getPasswordReminderResponse. Keep the two
     * orders in step when adding or removing a field.
     */
    fun resetPassword(url: String, new_password: String, new_password2: String, password_hint: String, secretQuestion: Int,
                      answer: String, view_state: String, text_submit: String, cookie: String, secret_question_extra: String,
                      username: String): Observable<Response<JsonObject>> {
        return api()
            .getPasswordReminderResponse(url, new_password, new_password2, password_hint, secretQuestion, answer, view_state, text_submit, cookie, secret_question_extra, username)
            .compose(schedulers.ioTransformer())
    }

    /**
     * Sends the same getMessages request as getPointTotal.
     */
    fun getNoticeStatus(clientId: Long, index: String): Observable<Response<List<MtcMessage>>> {
        return api().getMessages(clientId, index).compose(schedulers.ioTransformer())
    }

    /**
     * Calls cancelSurvey for the survey uuid. getPointLimit is the call that fetches that uuid.
     */
    fun getSurveyStatus(surveyUuid: String, point: String): Observable<Response<GeneralResponse>> {
        return api().cancelSurvey(surveyUuid, point).compose(schedulers.computationTransformer())
    }

    /**
     * A fixed form of getClientPoints with both flags false. list must contain ClientID items or
     * nulls, and the cast is unchecked.
     */
    fun getAllProfile(list: List<*>, point: String): Observable<Response<List<Client>>> {
        return api().getAllProfilesInfo(list as List<ClientID?>, false, false, point).compose(schedulers.ioTransformer())
    }

    /**
     * Sends the token, client id and hardware id to addFirebaseToken.
     */
    fun getTokenPoint(token: String, clientId: Long, hardware_id: String, point: String): Observable<Response<JsonObject>> {
        return api().addFirebaseToken(token, clientId, hardware_id, point).compose(schedulers.computationTransformer())
    }

    fun getChartReport(clientId: Long, point: String): Observable<Response<JsonObject>> {
        return api().getSharedNumberPendItems(clientId, point).compose(schedulers.ioTransformer())
    }

    /**
     * type moves ahead of point for getActiveSimInfo.
     */
    fun getPointByType(clientId: Long, point: String, type: String): Observable<Response<EsimResponse>> {
        return api().getActiveSimInfo(clientId, type, point).compose(schedulers.computationTransformer())
    }

    fun getPointStatus(clientId: Long, index: String): Observable<Response<MultiscreenCredential>> {
        return api().getMultiscreenCredentials(clientId, index).compose(schedulers.ioTransformer())
    }

    /**
     * Calls validateGift with type before point.
     */
    fun getNumberPoint(clientId: Long, point: String, type: String): Observable<Response<GeneralResponse>> {
        return api().validateGift(clientId, type, point).compose(schedulers.computationTransformer())
    }

    /**
     * extra may be null and is passed through to validateTransferBduPhone.
     */
    fun getPhonePoint(clientId: Long, phone: String, extra: String?, point: String): Observable<Response<GeneralResponse>> {
        return api().validateTransferBduPhone(clientId, phone, extra, point).compose(schedulers.ioTransformer())
    }

    fun getIndexedPointCount(clientId: Long, index: String): Observable<Response<List<MultiscreenDevice>>> {
        return api().getMultiscreenDevices(clientId, index).compose(schedulers.ioTransformer())
    }

    /**
     * The three Int values go to prognoseMatches in the order given, followed by point.
     */
    fun getPointRange(clientId: Long, firstValue: Int, secondValue: Int, thirdValue: Int, point: String): Observable<Response<GeneralResponse>> {
        return api()
            .prognoseMatches(clientId, firstValue, secondValue, thirdValue, point)
            .compose(schedulers.ioTransformer())
    }

    /**
     * Sends the same getPointServices request as getPointDetailList, but composed with
     * computationTransformer instead of ioTransformer.
     */
    fun getPointProgress(clientId: Long, point: String): Observable<Response<List<Option>>> {
        return api().getPointServices(clientId, point).compose(schedulers.computationTransformer())
    }

    fun getPointBalance(clientId: Long, itemId: Long, point: String): Observable<Response<PaymentBalance>> {
        return api().getAccountBalance(clientId, itemId, point).compose(schedulers.ioTransformer())
    }

    /**
     * Calls loadStatus with option between the client id and index.
     */
    fun getPointByIndex(clientId: Long, option: Int, index: String): Observable<Response<GeneralResponse>> {
        return api().loadStatus(clientId, option, index).compose(schedulers.ioTransformer())
    }

    /**
     * Calls deleteMultiscreenDevice using only the client id and index.
     */
    fun getIndexRecord(clientId: Long, index: String): Observable<Response<GeneralResponse>> {
        return api().deleteMultiscreenDevice(clientId, index).compose(schedulers.ioTransformer())
    }

    /**
     * Fetches a SurveyResponse from getSurveyUuid.
     */
    fun getPointLimit(clientId: Long, point: String): Observable<Response<SurveyResponse>> {
        return api().getSurveyUuid(clientId, point).compose(schedulers.computationTransformer())
    }

    fun changeEmail(username: String, new_email: String, index: String): Observable<Response<GeneralResponse>> {
        return api().changeEmail(username, new_email, index).compose(schedulers.ioTransformer())
    }

    fun getPointSnapshot(clientId: Long, index: String): Observable<Response<InvoiceInfo>> {
        return api().getInvoiceInfo(clientId, index).compose(schedulers.ioTransformer())
    }

    /**
     * option is the only argument sent to getStores.
     */
    fun getPendingItems(option: Int): Observable<Response<List<Store>>> {
        return api().getStores(option).compose(schedulers.ioTransformer())
    }

    /**
     * Calls getAdditionalAccounts, passing body entries, which may be null, unchanged.
     */
    fun registerDevice(username: String, hardewareId: String, body: List<String?>): Observable<Response<List<AdditionalAccount>>> {
        return api().getAdditionalAccounts(username, hardewareId, body).compose(schedulers.ioTransformer())
    }

    fun getIndexedPoint(clientId: Long, point: String): Observable<Response<CamaradInfo>> {
        return api().getCamaradInfo(clientId, point).compose(schedulers.ioTransformer())
    }

    /**
     * Returns getClientPoints as a raw JsonObject.
     */
    fun getCachedPoints(clientId: Long, index: String): Observable<Response<JsonObject>> {
        return api().getClientPoints(clientId, index).compose(schedulers.ioTransformer())
    }

    fun getPointOwner(clientId: Long, index: String): Observable<Response<List<MatchHistory>>> {
        return api().getMatchesHistory(clientId, index).compose(schedulers.ioTransformer())
    }

    /**
     * Calls enableInvoiceByEmail. Passing false sends the same call with the flag off.
     */
    fun getPointFlag(clientId: Long, enabled: Boolean, index: String): Observable<Response<GeneralResponse>> {
        return api().enableInvoiceByEmail(clientId, enabled, index).compose(schedulers.ioTransformer())
    }

    /**
     * Calls enableUTalk with the enabled flag as given.
     */
    fun getPointToggle(clientId: Long, enabled: Boolean, point: String): Observable<Response<GeneralResponse>> {
        return api().enableUTalk(clientId, enabled, point).compose(schedulers.ioTransformer())
    }

    /**
     * Same request as getAllProfile, but the two flags come from the caller. clientIDS must
     * contain ClientID items or nulls, and the cast is unchecked.
     */
    fun getClientPoints(clientIDS: List<*>, flag: Boolean, secondFlag: Boolean, point: String): Observable<Response<List<Client>>> {
        return api().getAllProfilesInfo(clientIDS as List<ClientID?>, flag, secondFlag, point)
            .compose(schedulers.ioTransformer())
    }

    fun getPointAllocation(clientId: Long, point: String): Observable<Response<ChallengeInfo>> {
        return api().getChallenges(clientId, point).compose(schedulers.computationTransformer())
    }

    /**
     * Calls sendEsimEmail with the email and type before point.
     */
    fun getEmailPoint(clientId: Long, email: String, type: String, point: String): Observable<Response<GeneralResponse>> {
        return api().sendEsimEmail(clientId, email, type, point).compose(schedulers.computationTransformer())
    }

    fun getServiceIndexList(clientId: Long, index: String): Observable<Response<List<Installment>>> {
        return api().getTerminalInstallments(clientId, index).compose(schedulers.ioTransformer())
    }

    /**
     * Returns the getMobileNumber body as a raw JsonObject.
     */
    fun getPhoneIIN(clientId: Long, index: String): Observable<Response<JsonObject>> {
        return api().getMobileNumber(clientId, index).compose(schedulers.ioTransformer())
    }

    /**
     * As with getCodeStatus, the body is Unit, so only the response status is meaningful.
     */
    fun submitQuiz(quiz: Quiz, point: String): Observable<Response<Unit>> {
        return api().responseQuiz(quiz, point).compose(schedulers.computationTransformer())
    }

    fun getPointGrant(clientId: Long, index: String): Observable<Response<InvoiceInfo>> {
        return api().getCurrentInfo(clientId, index).compose(schedulers.ioTransformer())
    }

    /**
     * Calls deletePortNumber, the removal counterpart of getNumberService.
     */
    fun getPortPoint(clientId: Long, port_number: String, point: String): Observable<Response<GeneralResponse>> {
        return api().deletePortNumber(clientId, port_number, point).compose(schedulers.computationTransformer())
    }

    /**
     * extra may be null and is forwarded as the list argument of startChallenge.
     */
    fun updateItems(clientId: Long, extra: List<String>?, point: String): Observable<Response<GeneralResponse>> {
        return api().startChallenge(clientId, extra, point).compose(schedulers.ioTransformer())
    }

    /**
     * The start and end dates are sent as strings exactly as given. This class does no formatting
     * or validation.
     */
    fun getPointByDateRange(clientId: Long, start_date: String, end_date: String, point: String): Observable<Response<List<Statistic>>> {
        return api().getInvoiceStatistics(clientId, start_date, end_date, point).compose(schedulers.ioTransformer())
    }

    fun getSmsStatus(clientId: Long, point: String): Observable<Response<JsonObject>> {
        return api().getSmsInfo(clientId, point).compose(schedulers.computationTransformer())
    }

    /**
     * Calls orderPendingItems with number and type before point.
     */
    fun submitOrderPendingRequest(clientId: Long, number: String, type: String, point: String): Observable<Response<GeneralResponse>> {
        return api().orderPendingItems(clientId, number, type, point).compose(schedulers.ioTransformer())
    }

    /**
     * Calls changePromoType with just the client id and index.
     */
    fun getGuidPoint(clientId: Long, index: String): Observable<Response<GeneralResponse>> {
        return api().changePromoType(clientId, index).compose(schedulers.ioTransformer())
    }

    fun getTypedPoint(clientId: Long, option: Int, index: String): Observable<Response<AccountInfo>> {
        return api().getAccountInfo(clientId, option, index).compose(schedulers.ioTransformer())
    }

    /**
     * option is turned into its decimal text before sending. For example, 2 becomes "2".
     */
    fun getPointState(clientId: Long, option: Int, point: String): Observable<Response<SendOtpResponse>> {
        return api().sendOtp(clientId, option.toString(), point).compose(schedulers.computationTransformer())
    }

    fun getPointSync(clientId: Long, point: String): Observable<Response<List<Option>>> {
        return api().getOptionalInvoiceServices(clientId, point).compose(schedulers.ioTransformer())
    }

    /**
     * Forwards itemId, targetId and the new number to updateCamaradNumber in the same order.
     */
    fun changeNumber(clientId: Long, itemId: Long, targetId: Long, new_number: String, index: String): Observable<Response<GeneralResponse>> {
        return api().updateCamaradNumber(clientId, itemId, targetId, new_number, index)
            .compose(schedulers.ioTransformer())
    }

    fun getPointHolder(clientId: Long, index: String): Observable<Response<List<LPHistory>>> {
        return api().getLpHistory(clientId, index).compose(schedulers.ioTransformer())
    }

    fun getIndexedItem(clientId: Long, index: String): Observable<Response<List<AccountUnitsDetails>>> {
        return api().getAvailableUnitsDetails(clientId, index).compose(schedulers.ioTransformer())
    }

    fun getInvoiceFiles(clientId: Long, index: String): Observable<Response<List<InvoiceFile>>> {
        return api().getInvoiceList(clientId, index).compose(schedulers.ioTransformer())
    }

    /**
     * clientId may be null. The body is a list of pairs, each holding a String key and its
     * ServiceFull list.
     */
    fun getPointRaw(accountId: Long, clientId: String?): Observable<Response<List<Pair<String, List<ServiceFull>>>>> {
        return api().getSubscriptions(accountId, clientId).compose(schedulers.ioTransformer())
    }

    /**
     * Calls checkEsimReserved with the account id and the String clientId.
     */
    fun getPointInfo(accountId: Long, clientId: String): Observable<Response<EsimResponse>> {
        return api().checkEsimReserved(accountId, clientId).compose(schedulers.ioTransformer())
    }

    /**
     * Calls enableRoaming with enable between the account id and clientId.
     */
    fun getFlaggedIndex(accountId: Long, enable: Boolean, clientId: String): Observable<Response<GeneralResponse>> {
        return api().enableRoaming(accountId, enable, clientId).compose(schedulers.ioTransformer())
    }

    /**
     * Same getPointServices request as getPointProgress, composed with ioTransformer.
     */
    fun getPointDetailList(accountId: Long, clientId: String): Observable<Response<List<Option>>> {
        return api().getPointServices(accountId, clientId).compose(schedulers.ioTransformer())
    }

    /**
     * Fetches the multiscreen subset of optional services.
     */
    fun getPointNotice(accountId: Long, clientId: String): Observable<Response<List<Option>>> {
        return api().getOptionalMultiscreenServices(accountId, clientId).compose(schedulers.ioTransformer())
    }

    /**
     * Delegates to sendNewFeedback, so clientId is sent in that method's point position.
     */
    fun sendFeedback(feedback: NewFeedback, clientId: String): Observable<Response<GeneralResponse>> {
        return sendNewFeedback(feedback, clientId)
    }

    /**
     * list must contain PayAllModel items or nulls, and the cast is unchecked. The response is raw
     * JSON from getPayUrlForAll.
     */
    fun getPointLogList(list: List<*>, point: String): Observable<Response<JsonObject>> {
        return api().getPayUrlForAll(list as List<md.esempla.mtc.api.model.account.PayAllModel?>, point).compose(schedulers.ioTransformer())
    }

    fun getMatches(clientId: Long, index: String): Observable<Response<List<Match>>> {
        return api().getMatches(clientId, index).compose(schedulers.ioTransformer())
    }

    /**
     * servicecode may be null and is forwarded to getBduHistory unchanged.
     */
    fun getPointSince(clientId: Long, servicecode: String?, point: String): Observable<Response<List<HistoryBdu>>> {
        return api().getBduHistory(clientId, servicecode, point).compose(schedulers.ioTransformer())
    }

    /**
     * The String-first overload of changeUserPassword. It sends the same
     * changePassword(current_password, new_password, index) call as the Long-first one.
     */
    fun changeUserPassword(confirm_password: String, current_password: String, new_password: String, index: String): Observable<Response<GeneralResponse>> {
        return api().changePassword(current_password, new_password, index).compose(schedulers.ioTransformer())
    }
}
