/*
 * Declares the HTTP endpoints of the account backend as a Retrofit interface, from which Retrofit
 * generates an implementation that turns each method call into one request. Most arguments travel
 * as URL query parameters. Lists or model objects go as a serialized body on a few calls, and most
 * methods also attach an "index" request header supplied by the caller. Every method returns an
 * RxJava Observable of a Retrofit Response, so nothing is sent until subscription, and each new
 * subscription sends the request again. HTTP error codes arrive as a Response whose isSuccessful
 * is false rather than as an error signal, while transport failures reach onError. The interface
 * holds no state; callers own the ids, tokens and header values they pass in.
 */
package api

import io.reactivex.Observable



import com.google.gson.JsonObject
import com.library.nicklibrary.network.models.AccessToken

import md.esempla.mtc.api.model.FaqItem
import md.esempla.mtc.fragments.mainPages.presenters.ServiceFull
import md.esempla.mtc.fragments.settings.presenters.AccountService
import md.esempla.mtc.fragments.settings.presenters.Language
import md.esempla.mtc.api.model.Installment
import md.esempla.mtc.api.model.Match
import md.esempla.mtc.api.model.MatchHistory
import md.esempla.mtc.api.model.account.AccountInfo
import md.esempla.mtc.api.model.account.AdditionalAccount
import md.esempla.mtc.api.model.account.Client
import md.esempla.mtc.api.model.account.ClientID
import md.esempla.mtc.api.model.account.Feedback
import md.esempla.mtc.api.model.account.HistoryBdu
import md.esempla.mtc.api.model.account.MtcMessage
import md.esempla.mtc.api.model.account.MtcPackageParent
import md.esempla.mtc.api.model.account.NewFeedback
import md.esempla.mtc.api.model.account.PasswordReset
import md.esempla.mtc.api.model.account.PayAllModel
import md.esempla.mtc.api.model.account.PaymentBalance
import md.esempla.mtc.api.model.account.SurveyResponse
import md.esempla.mtc.api.model.challenge.ChallengeInfo
import md.esempla.mtc.api.model.challenge.ChallengeSteps
import md.esempla.mtc.api.model.issue_request.IssueRequestModel
import md.esempla.mtc.api.model.options.CamaradInfo
import md.esempla.mtc.api.model.options.Chanel
import md.esempla.mtc.api.model.options.Document
import md.esempla.mtc.api.model.options.EsimResponse
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.api.model.options.InvoiceFile
import md.esempla.mtc.api.model.options.LPHistory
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
import md.esempla.mtc.api.model.quiz.Quiz
import md.esempla.mtc.api.model.units.AccountUnitsDetails
import md.esempla.mtc.api.model.units.InvoiceInfo

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {

    /**
     * Sends the login, password, hardware_id and client as query parameters with an empty body and
     * no index header. Retrofit leaves out any query key whose value is null, so a null login
     * produces a URL without a login key rather than an empty one. client is written as decimal
     * text, for example client=2.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/auth/login")
    fun login(
        @Query("login") login: String?,
        @Query("password") password: String?,
        @Query("hardware_id") hardware_id: String?,
        @Query("client") client: Int
    ): Observable<Response<AccessToken>>

    /**
     * The path has no leading slash, so it is resolved under the base URL's path. The id goes
     * under the key accountid, not account_id as on most endpoints. A null index omits the header
     * entirely instead of sending an empty value.
     */
    @Headers("Content-type: application/json")
    @POST("Api/account/GetTerminalInRate")
    fun getTerminalInstallments(
        @Query("accountid") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<List<Installment>>>

    /**
     * Long ids are written as plain decimal text, so 1234567 goes out as account_id=1234567.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/getAvailableUnitsDetails")
    fun getAvailableUnitsDetails(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<List<AccountUnitsDetails>>>

    /**
     * This posts to getCurrentInfoNew, while getInvoiceInfo posts to getInvoiceInfo2. Both decode
     * into InvoiceInfo, so a change to that model affects both calls.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/getCurrentInfoNew")
    fun getCurrentInfo(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<InvoiceInfo>>

    /**
     * The list is serialized as the request body. Retrofit throws IllegalArgumentException before
     * sending if the body argument is null, even though the Kotlin type allows null. The Kotlin
     * names android_id and fcm_token reach the server as the keys hardware_id and token.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/auth/registerAccountAditionalList")
    fun registerAdditionalAccounts(
        @Body additionalAccounts: List<AdditionalAccount?>?,
        @Query("hardware_id") android_id: String?,
        @Query("token") fcm_token: String?,
        @Header("index") index: String?
    ): Observable<Response<List<AccessToken>>>

    /**
     * Sends no index header. The token strings form the body, so the list itself must be non-null
     * for the same reason as in registerAdditionalAccounts, while username and hardware_id are
     * query keys.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/auth/getAccountAditionalList")
    fun getAdditionalAccounts(
        @Query("username") username: String?,
        @Query("hardware_id") android_id: String?,
        @Body tokens: List<String?>?
    ): Observable<Response<List<AdditionalAccount>>>

    /**
     * Both passwords travel as query values, and no account id is sent. The multiscreen and uTalk
     * password changes further down take the same currpass and newpass keys but add account_id.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/changePass")
    fun changePassword(
        @Query("currpass") currentPassword: String?,
        @Query("newpass") newPassword: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * The activate and deactivate calls share the same three inputs and differ only in path. The
     * LP pair below repeats the pattern on separate paths, so choosing the wrong method sends
     * identical arguments to a different endpoint.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/activateOptionalService")
    fun activateOptionalService(
        @Query("account_id") accountID: Long,
        @Query("service") serviceCode: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    @Headers("Content-type: application/json")
    @POST("/Api/Account/deactivateOptionalService")
    fun deactivateOptionalService(
        @Query("account_id") accountID: Long,
        @Query("service") serviceCode: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    @Headers("Content-type: application/json")
    @POST("/Api/Account/activateOptionalServiceLP")
    fun activateOptionalServiceLp(
        @Query("account_id") accountID: Long,
        @Query("service") serviceCode: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    @Headers("Content-type: application/json")
    @POST("/Api/Account/deactivateOptionalServiceLP")
    fun deactivateOptionalServiceLp(
        @Query("account_id") accountID: Long,
        @Query("service") serviceCode: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * getOptionalServices and getOptionalServicesLp take the same arguments and both return
     * List<Option>; only the path differs.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/getOptionalServices")
    fun getOptionalServices(
        @Query("account_id") account_id: Long,
        @Header("index") index: String?
    ): Observable<Response<List<Option>>>

    @Headers("Content-type: application/json")
    @POST("/Api/Account/getOptionalServicesLP")
    fun getOptionalServicesLp(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<List<Option>>>

    /**
     * Keyed by client_id rather than an account id. The Quiz returned here is the same type that
     * responseQuiz sends back as its body.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/GetQuiz")
    fun getQuiz(
        @Query("client_id") clientId: Long,
        @Header("index") index: String?
    ): Observable<Response<Quiz>>

    /**
     * The Quiz is sent as the body and must be non-null. The Response<Unit> carries only status
     * and headers, so the outcome is read from isSuccessful or code.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/ResponseQuiz")
    fun responseQuiz(@Body quiz: Quiz?, @Header("index") index: String?): Observable<Response<Unit>>

    /**
     * start_date and end_date are passed through unchanged, because the interface imposes no date
     * format. A null date drops that key from the URL.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/getInvoiceStatistics")
    fun getInvoiceStatistics(
        @Query("account_id") account_id: Long,
        @Query("start_date") start_date: String?,
        @Query("end_date") end_date: String?,
        @Header("index") index: String?
    ): Observable<Response<List<Statistic>>>

    /**
     * Another relative path like GetTerminalInRate, resolved under the base URL's path rather than
     * the host root.
     */
    @Headers("Content-type: application/json")
    @POST("Api/account/GetInvoiceList")
    fun getInvoiceList(
        @Query("account_id") account_id: Long,
        @Header("index") index: String?
    ): Observable<Response<List<InvoiceFile>>>

    /**
     * The interface does not restrict the values of type or email; both are forwarded as query
     * text, and null values are left out.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/SendESIMEmail")
    fun sendEsimEmail(
        @Query("account_id") accountID: Long,
        @Query("email") email: String?,
        @Query("type") type: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * checkEsimReserved and getActiveSimInfo both decode into EsimResponse. Only this one omits
     * the type key.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/CheckESIMReserved")
    fun checkEsimReserved(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<EsimResponse>>

    @Headers("Content-type: application/json")
    @POST("/Api/Account/CheckSharedNumber")
    fun checkSharedNumber(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<OneNumberResponse>>

    /**
     * enablechange is an Int rather than a Boolean, so it is sent as digits such as
     * enablechange=1. enableRoaming, enableInvoiceByEmail and enableUTalk send the text true or
     * false instead.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/ChangeSIM2ESIM")
    fun changeSim2Esim(
        @Query("account_id") accountID: Long,
        @Query("enablechange") enablechange: Int,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    @Headers("Content-type: application/json")
    @POST("/Api/account/getChangePackageNew")
    fun getChangePackageOptions(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<List<MtcPackageParent>>>

    /**
     * Shares the account_id and new_product keys with changePackage, which adds only the button
     * key. A null button there is left out of the URL.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/cancelChangePackage")
    fun cancelChangePackage(
        @Query("account_id") accountId: Long,
        @Query("new_product") new_product: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    @Headers("Content-type: application/json")
    @POST("/Api/account/changePackage")
    fun changePackage(
        @Query("account_id") accountId: Long,
        @Query("new_product") new_product: String?,
        @Query("button") button: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * Uses the keys accountid and servicecode. The three port-number calls that follow also use
     * accountid, without an underscore.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/addPortNumber")
    fun addPortNumber(
        @Query("accountid") accountID: Long,
        @Query("port_number") port_number: String?,
        @Query("servicecode") servicecode: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * Declared as GET, so every argument goes into the query string. The Content-type header is
     * still attached even though no body is sent.
     */
    @GET("/Api/Account/viewPortNumber")
    @Headers("Content-type: application/json")
    fun getPortNumbers(
        @Query("accountid") account_id: Long,
        @Header("index") index: String?
    ): Observable<Response<List<PortNumber>>>

    @GET("/Api/Account/getOptionalPortAFriendServices")
    @Headers("Content-type: application/json")
    fun getOptionalPortAFriendServices(
        @Query("accountid") account_id: Long,
        @Header("index") index: String?
    ): Observable<Response<List<PortNumberService>>>

    /**
     * Also a GET, like the two calls above, so the deletion is expressed only by the path and the
     * port_number query value.
     */
    @GET("/Api/Account/deletePortNumber")
    @Headers("Content-type: application/json")
    fun deletePortNumber(
        @Query("accountid") account_id: Long,
        @Query("port_number") port_number: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * The three Long values account_id, asid and ffid are each written as decimal text alongside
     * newnumber; a null newnumber is omitted.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/updateCamaradNumber")
    fun updateCamaradNumber(
        @Query("account_id") accountID: Long,
        @Query("asid") asid: Long,
        @Query("ffid") ffid: Long,
        @Query("newnumber") newnumber: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * typeofservice is sent as decimal text. As on the port-number calls, the account id key here
     * is accountid, without an underscore.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/getAccountInfo")
    fun getAccountInfo(
        @Query("accountid") accountID: Long,
        @Query("typeofservice") typeofservice: Int,
        @Header("index") index: String?
    ): Observable<Response<AccountInfo>>

    /**
     * A null accountName drops the accountname key altogether, which is a different request from
     * sending an empty string.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/UpdateAccountname")
    fun updateAccountName(
        @Query("account_id") accountID: Long,
        @Query("accountname") accountName: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * Relative path without a leading slash. It decodes into the same InvoiceInfo type as
     * getCurrentInfo.
     */
    @Headers("Content-type: application/json")
    @POST("Api/account/getInvoiceInfo2")
    fun getInvoiceInfo(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<InvoiceInfo>>

    @Headers("Content-type: application/json")
    @POST("/Api/account/getPaymentBalance")
    fun getPaymentBalance(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<PaymentBalance>>

    /**
     * Returns the same PaymentBalance type as getPaymentBalance and getAccountBalance; this
     * variant adds the number and type keys.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/getPaymentBalanceByContPhone")
    fun getPaymentBalanceByContractPhone(
        @Query("account_id") accountID: Long,
        @Query("number") number: String?,
        @Query("type") type: String?,
        @Header("index") index: String?
    ): Observable<Response<PaymentBalance>>

    /**
     * suma is a Double converted with toString, so 12.5 is sent as 12.5, 10.0 as 10.0 and
     * 10000000.0 in exponent form as 1.0E7. getPayUrl sends its amount as a Float instead.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/transferBalance")
    fun transferBalance(
        @Query("account_id") accountID: Long,
        @Query("maaccountcode") maaccountcode: String?,
        @Query("suma") suma: Double,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    @Headers("Content-type: application/json")
    @POST("/Api/Account/GetSurveyUUID")
    fun getSurveyUuid(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<SurveyResponse>>

    /**
     * Takes no account id; only the survey_uuid value identifies the target, and a null value
     * omits the key.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/CancelSurvey")
    fun cancelSurvey(
        @Query("survey_uuid") surveyID: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * Sends only the index header, with no account id or other query values.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/getRoamingRates")
    fun getRoamingRates(@Header("index") index: String?): Observable<Response<RoamingRates>>

    @Headers("Content-type: application/json")
    @POST("/Api/Account/getOptionalRoamingServices")
    fun getOptionalRoamingServices(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<List<Option>>>

    /**
     * The Boolean is written as the text true or false. enableInvoiceByEmail and enableUTalk use
     * the same account_id plus enable shape.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/enableRoaming")
    fun enableRoaming(
        @Query("account_id") accountID: Long,
        @Query("enable") enable: Boolean,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * Takes no arguments and attaches no index header, so the POST carries an empty body and only
     * the static Content-type header.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/faq/getFaq")
    fun getFaq(): Observable<Response<List<FaqItem>>>

    /**
     * Each element of the list is a Kotlin Pair, whose parts are exposed as first and second. The
     * decoded value holds a String in first and a list of ServiceFull in second.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/getSubscriptions")
    fun getSubscriptions(
        @Query("account_id") accountId: Long,
        @Header("index") index: String?
    ): Observable<Response<List<Pair<String, List<ServiceFull>>>>>

    /**
     * No arguments and no index header, like getFaq.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/language/getList")
    fun getLanguages(): Observable<Response<List<Language>>>

    /**
     * index is declared as a non-null String here, unlike the nullable index on the other methods,
     * so a Kotlin caller must have a value before calling.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/getServices")
    fun getServices(
        @Query("account_id") accountId: Long,
        @Header("index") index: String
    ): Observable<Response<List<AccountService>>>

    /**
     * Messages are keyed by client_id. setMessageRead and deleteMessage take the same client_id
     * plus the message id under the key id.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/message/getList")
    fun getMessages(
        @Query("client_id") clientID: Long,
        @Header("index") index: String?
    ): Observable<Response<List<MtcMessage>>>

    @Headers("Content-type: application/json")
    @POST("/Api/message/setRead")
    fun setMessageRead(
        @Query("client_id") clientID: Long,
        @Query("id") msg_id: Long,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    @Headers("Content-type: application/json")
    @POST("/Api/message/delete")
    fun deleteMessage(
        @Query("client_id") clientID: Long,
        @Query("id") msg_id: Long,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * Keyed by client_id. getMatchesHistory below uses the same key but a path without a leading
     * slash.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/GetMatches")
    fun getMatches(
        @Query("client_id") clientId: Long,
        @Header("index") index: String?
    ): Observable<Response<List<Match>>>

    @Headers("Content-type: application/json")
    @POST("Api/account/GetMatchesHistory")
    fun getMatchesHistory(
        @Query("client_id") clientId: Long,
        @Header("index") index: String?
    ): Observable<Response<List<MatchHistory>>>


    /**
     * match_id, teamLeft and teamRight are Int values sent as digits. The Kotlin names teamLeftId
     * and teamRightId map to wire keys without the Id suffix.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/PrognoseMatches")
    fun prognoseMatches(
        @Query("client_id") clientId: Long,
        @Query("match_id") matchId: Int,
        @Query("teamLeft") teamLeftId: Int,
        @Query("teamRight") teamRightId: Int,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * step is an Int sent on each call. A null service or phone drops that key from the URL.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/promo/ActivateServiceGowin")
    fun activateServiceGowin(
        @Query("account_id") accountID: Long,
        @Query("service") service: String?,
        @Query("step") step: Int,
        @Query("phone") phone: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * isNew is sent as true or false. getGift below takes the same flag and adds client_id.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/GetGiftHistory")
    fun getGiftHistory(
        @Query("accountid") accountID: Long,
        @Query("isNew") isNew: Boolean,
        @Header("index") index: String?
    ): Observable<Response<List<Gift>>>

    /**
     * Sends both accountid and client_id, and decodes a single Gift rather than the list returned
     * by getGiftHistory.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/GetGift")
    fun getGift(
        @Query("accountid") accountID: Long,
        @Query("client_id") clientId: Long,
        @Query("isNew") isNew: Boolean,
        @Header("index") index: String?
    ): Observable<Response<Gift>>

    @Headers("Content-type: application/json")
    @POST("/Api/account/GetGiftPromo")
    fun getGiftPromo(
        @Query("accountid") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<GiftPromo>>

    @Headers("Content-type: application/json")
    @POST("/Api/account/ValidateGift")
    fun validateGift(
        @Query("accountid") accountID: Long,
        @Query("gift_number") gift_number: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * accept_terms is an Int, so acceptance is sent as a number rather than as true or false.
     * id_promo and accountid are Long values written as decimal text.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/AcceptPromoTerms")
    fun acceptPromoTerms(
        @Query("id_promo") id_promo: Long,
        @Query("accountid") accountID: Long,
        @Query("accept_terms") accept_terms: Int,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * Sends no index header; type_service and accountid are the only inputs.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/promo/List")
    fun getPromos(
        @Query("type_service") type_service: Int,
        @Query("accountid") accountID: Long
    ): Observable<Response<List<Promo>>>

    /**
     * The Feedback object is the body and must be non-null. The result is a raw JsonObject, so any
     * fields read from it are not checked at compile time.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/sendFeedback")
    fun sendFeedback(@Body feedback: Feedback?, @Header("index") index: String?): Observable<Response<JsonObject>>

    /**
     * The body parameter named accountID is a list of ClientID objects and must be non-null.
     * pay_all and first are sent as true or false.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/getAllProfilesInfo")
    fun getAllProfilesInfo(
        @Body accountID: List<ClientID?>?,
        @Query("pay_all") pay_all: Boolean,
        @Query("first") first: Boolean,
        @Header("index") index: String?
    ): Observable<Response<List<Client>>>

    /**
     * The token, client_id and hardware_id all go in the query string. A null token or hardware_id
     * drops that key, while clientID, being a Long, is always sent.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Firebase/addToken")
    fun addFirebaseToken(
        @Query("token") token: String?,
        @Query("client_id") clientID: Long,
        @Query("hardware_id") hardware_id: String?,
        @Header("index") index: String?
    ): Observable<Response<JsonObject>>

    @Headers("Content-type: application/json")
    @POST("/Api/Account/getLastTransaction")
    fun getLastTransaction(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<List<Transaction>>>

    /**
     * suma is a Float converted with toString, so 9.99f goes out as 9.99. The JsonObject result
     * has to be read by key names the compiler does not check.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/getPayURL")
    fun getPayUrl(
        @Query("maaccountcode") accountCode: String?,
        @Query("suma") suma: Float,
        @Header("index") index: String?
    ): Observable<Response<JsonObject>>

    /**
     * The list of PayAllModel entries becomes the body, and a null list makes Retrofit throw
     * before any request is sent.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/getPayURLforAll")
    fun getPayUrlForAll(
        @Body payModel: List<PayAllModel?>?,
        @Header("index") index: String?
    ): Observable<Response<JsonObject>>

    @Headers("Content-type: application/json")
    @POST("/Api/account/enableInvoiceByEmail")
    fun enableInvoiceByEmail(
        @Query("account_id") accountID: Long,
        @Query("enable") enable: Boolean,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * mobile and stationary are Int values sent as digits, together with the Long asid and
     * account_id.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/changeMultiscreenDevices")
    fun changeMultiscreenDevices(
        @Query("account_id") accountID: Long,
        @Query("mobile") mobile: Int,
        @Query("stationary") stationary: Int,
        @Query("asid") asid: Long,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    @Headers("Content-type: application/json")
    @POST("/Api/account/multiscreenChangePass")
    fun changeMultiscreenPassword(
        @Query("account_id") accountID: Long,
        @Query("currpass") currpass: String?,
        @Query("newpass") newpass: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * Only the account id identifies the target; checkSharedNumber takes the same single argument.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/DeactivateSharedNumber")
    fun deactivateSharedNumber(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    @Headers("Content-type: application/json")
    @POST("/Api/account/getMultiscreenDevicesList")
    fun getMultiscreenDevices(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<List<MultiscreenDevice>>>

    @Headers("Content-type: application/json")
    @POST("/Api/account/getMultiscreenCredentials")
    fun getMultiscreenCredentials(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<MultiscreenCredential>>

    /**
     * sendOtp and validateOtp both take a String type key, and validateOtp adds the otp value.
     * loadStatus below sends its type as an Int instead.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/SendOTP")
    fun sendOtp(
        @Query("account_id") accountID: Long,
        @Query("type") type: String?,
        @Header("index") index: String?
    ): Observable<Response<SendOtpResponse>>

    @Headers("Content-type: application/json")
    @POST("/Api/Account/ValidateOTP")
    fun validateOtp(
        @Query("account_id") accountID: Long,
        @Query("otp") otp: String?,
        @Query("type") type: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * type is an Int here, written as digits, unlike the String type keys on the OTP calls.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/loadStatus")
    fun loadStatus(
        @Query("account_id") accountID: Long,
        @Query("type") type: Int,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    @Headers("Content-type: application/json")
    @POST("/Api/Account/getOptionalMultiscreenServices")
    fun getOptionalMultiscreenServices(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<List<Option>>>

    @Headers("Content-type: application/json")
    @POST("/Api/Account/uTalkRememberPass")
    fun uTalkRememberPassword(
        @Query("account_id") account_id: Long,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * Only group_id is sent, with no index header; the Int is written as digits.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/store/List")
    fun getStores(@Query("group_id") group_id: Int): Observable<Response<List<Store>>>

    /**
     * startChallenge, getPromoChallenges and getGoWin all send accountid as a query value plus a
     * list of strings as the body. That list must be non-null for Retrofit to build the request.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/promo/startchellenge")
    fun startChallenge(
        @Query("accountid") accountId: Long,
        @Body list: List<String>?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    @Headers("Content-type: application/json")
    @POST("/Api/promo/ChallengesList")
    fun getPromoChallenges(
        @Query("accountid") accountId: Long,
        @Body list: List<String>?,
        @Header("index") index: String?
    ): Observable<Response<List<PromoChallenge>>>

    @Headers("Content-type: application/json")
    @POST("/Api/promo/GetGoWin")
    fun getGoWin(
        @Query("accountid") accountId: Long,
        @Body list: List<String>?,
        @Header("index") index: String?
    ): Observable<Response<ChallengeSteps>>

    @Headers("Content-type: application/json")
    @POST("/Api/account/getOptionalInvoiceServices")
    fun getOptionalInvoiceServices(
        @Query("account_id") account_id: Long,
        @Header("index") index: String?
    ): Observable<Response<List<Option>>>

    /**
     * Identified only by device_id, with no account id key. The device id is a Long written as
     * decimal text.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/deleteMultiscreenDevice")
    fun deleteMultiscreenDevice(
        @Query("device_id") device_id: Long,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    @Headers("Content-type: application/json")
    @POST("/Api/Account/getCamaradInfo")
    fun getCamaradInfo(
        @Query("account_id") account_id: Long,
        @Header("index") index: String?
    ): Observable<Response<CamaradInfo>>

    /**
     * Decodes into EsimResponse like checkEsimReserved, but also sends a type key, which is left
     * out when null.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/GetActiveSIMInfo")
    fun getActiveSimInfo(
        @Query("account_id") account_id: Long,
        @Query("type") type: String?,
        @Header("index") index: String?
    ): Observable<Response<EsimResponse>>

    /**
     * Takes the same currpass and newpass keys as changePassword and changeMultiscreenPassword,
     * plus account_id.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/uTalkChangePass")
    fun uTalkChangePassword(
        @Query("account_id") account_id: Long,
        @Query("currpass") currpass: String?,
        @Query("newpass") newpass: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    @Headers("Content-type: application/json")
    @POST("/Api/Account/enableUTalk")
    fun enableUTalk(
        @Query("account_id") account_id: Long,
        @Query("enable") enable: Boolean,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * Sends no index header. The paramcode and paramvalue pair is also sent by resendKeyNewUser,
     * getNewUserParam and registerNewUserV2.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/auth/registerNewUserWithEmail")
    fun registerNewUserWithEmail(
        @Query("paramcode") paramcode: String?,
        @Query("paramvalue") paramvalue: String?,
        @Query("key") key: String?,
        @Query("email") email: String?
    ): Observable<Response<GeneralResponse>>

    @Headers("Content-type: application/json")
    @POST("/Api/auth/resendKeyNewUser")
    fun resendKeyNewUser(
        @Query("paramcode") paramcode: String?,
        @Query("paramvalue") paramvalue: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * imsi1 and imsi2 may each be null, in which case that key is omitted. reset is always sent,
     * as true or false.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/auth/getNewUserParam")
    fun getNewUserParam(
        @Query("paramcode") paramcode: String?,
        @Query("paramvalue") paramvalue: String?,
        @Query("reset") reset: Boolean,
        @Query("imsi1") imsi1: String?,
        @Query("imsi2") imsi2: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * Returns an AccessToken like login and takes the same hardware_id and client keys. All ten
     * values are query parameters, and the body is empty.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/auth/registerNewUserV2")
    fun registerNewUserV2(
        @Query("paramcode") paramcode: String?,
        @Query("paramvalue") paramvalue: String?,
        @Query("username") username: String?,
        @Query("key") key: String?,
        @Query("email") email: String?,
        @Query("pass") pass: String?,
        @Query("contactphone") contactphone: String?,
        @Query("reset") reset: Boolean,
        @Query("hardware_id") hardware_id: String?,
        @Query("client") client: Int
    ): Observable<Response<AccessToken>>

    /**
     * url is sent as a query value and percent-encoded by Retrofit, so characters such as & and =
     * inside it cannot split the query. For example, a&b=c travels as a%26b%3Dc.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/auth/getPasswordReminderParameters")
    fun getPasswordReminderParameters(@Query("url") url: String?): Observable<Response<PasswordReset>>

    /**
     * Two parameters share the wire name SecretQuestion, so the URL carries that key twice: first
     * the Int, then the String, in parameter order. A null String drops only the second one.
     * Cookie is sent as a query value here, not as a header.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/auth/getPasswordReminderResponseFromURL")
    fun getPasswordReminderResponse(
        @Query("url") url: String?,
        @Query("NewPassword") NewPassword: String?,
        @Query("ConfirmedNewPassword") ConfirmedNewPassword: String?,
        @Query("PasswordHintValue") PasswordHintValue: String?,
        @Query("SecretQuestion") SecretQuestion: Int,
        @Query("Answer") Answer: String?,
        @Query("ViewState") ViewState: String?,
        @Query("SecretQuestionId") SecretQuestionId: String?,
        @Query("Cookie") Cookie: String?,
        @Query("SecretQuestion") _SecretQuestion: String?,
        @Query("Username") Username: String?
    ): Observable<Response<JsonObject>>


    @Headers("Content-type: application/json")
    @POST("/Api/account/getIPTVChannelsList")
    fun getIptvChannels(
        @Query("account_id") account_id: Long,
        @Header("index") index: String?
    ): Observable<Response<List<Chanel>>>

    /**
     * The previous AccessToken is serialized as the body and must be non-null. client is a query
     * value, as in login and registerNewUserV2.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/auth/requestToken")
    fun requestToken(
        @Body old_access: AccessToken?,
        @Header("index") index: String?,
        @Query("client") client: Int
    ): Observable<Response<AccessToken>>

    /**
     * Returns a raw JsonObject, while getLpHistory decodes a typed list; both use the accountid
     * key.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/GetLP")
    fun getLp(
        @Query("accountid") account_id: Long,
        @Header("index") index: String?
    ): Observable<Response<JsonObject>>

    @Headers("Content-type: application/json")
    @POST("/Api/Account/GetLPHistory")
    fun getLpHistory(
        @Query("accountid") account_id: Long,
        @Header("index") index: String?
    ): Observable<Response<List<LPHistory>>>


    /**
     * The Kotlin names validation_id and key map to the wire keys verification_id and secret_key.
     * The Unit response has no body, so only the status reports the outcome.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/verificationOperation")
    fun verificationOperation(
        @Query("verification_id") validation_id: Int,
        @Query("secret_key") key: String?,
        @Header("index") index: String?
    ): Observable<Response<Unit>>


    @Headers("Content-type: application/json")
    @POST("/Api/Account/GetDocumentsList")
    fun getDocumentsList(
        @Query("account_id") account_id: Long,
        @Header("index") index: String?
    ): Observable<Response<List<Document>>>

    /**
     * amount is an Int, so only whole values can be sent. unit and servicecode are strings
     * forwarded unchanged, and a null one is omitted.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/TransferBDU")
    fun transferBdu(
        @Query("account_id") account_id: Long,
        @Query("phone") phone: String?,
        @Query("amount") amount: Int,
        @Query("unit") unit: String?,
        @Query("servicecode") servicecode: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * Takes the same phone and servicecode keys as transferBdu, but no amount or unit.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/TransferBDUValidatePhone")
    fun validateTransferBduPhone(
        @Query("account_id") account_id: Long,
        @Query("phone") phone: String?,
        @Query("servicecode") servicecode: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * servicecode is the only filter besides account_id; a null value drops it from the URL.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/TransferBDUHistory")
    fun getBduHistory(
        @Query("account_id") account_id: Long,
        @Query("servicecode") servicecode: String?,
        @Header("index") index: String?
    ): Observable<Response<List<HistoryBdu>>>

    /**
     * requesttype goes in the query string while the IssueRequestModel goes in the body, which
     * must be non-null. getMyRequests takes the same requesttype key and returns the same model
     * type.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/InsertRequests")
    fun insertRequest(
        @Query("accountid") account_id: Long,
        @Query("requesttype") type: String?,
        @Header("index") index: String?,
        @Body request: IssueRequestModel?
    ): Observable<Response<JsonObject>>

    @Headers("Content-type: application/json")
    @POST("/Api/account/getMyMTCRequests")
    fun getMyRequests(
        @Query("accountid") account_id: Long,
        @Query("requesttype") type: String?,
        @Header("index") index: String?
    ): Observable<Response<List<IssueRequestModel>>>


    /**
     * Identified by username rather than an account id. The new address is sent under the key
     * newemail.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/changeEmail")
    fun changeEmail(
        @Query("username") username: String?,
        @Query("newemail") email: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * The NewFeedback object is the body and must be non-null; the index header comes first in the
     * parameter order, which does not affect the request.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/OperationFeedback")
    fun operationFeedback(
        @Header("index") index: String?,
        @Body new_feedback: NewFeedback?
    ): Observable<Response<GeneralResponse>>

    @Headers("Content-type: application/json")
    @POST
    fun postToUrl(@Url url: String?): Observable<Response<GeneralResponse>>

    @Headers("Content-type: application/json")
    @POST("/Api/Account/GetChallenges")
    fun getChallenges(
        @Query("accountid") accountId: Long,
        @Header("index") index: String?
    ): Observable<Response<ChallengeInfo>>

    /**
     * Like changeEmail, this is keyed by username, and it adds the curruser and newuser values.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/changeUser")
    fun changeUser(
        @Query("username") username: String?,
        @Query("curruser") curruser: String?,
        @Query("newuser") newuser: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * Uses the same account_id key as the other TransferBDU calls, but sends an icc value instead
     * of a phone.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/TransferBDUValidateICC")
    fun validateTransferBduIcc(
        @Query("account_id") account_id: Long,
        @Query("icc") icc: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * Returns a raw JsonObject. orderPendingItems below takes the same account_id plus number and
     * type keys.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/GetSharedNumberPendItems")
    fun getSharedNumberPendItems(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<JsonObject>>

    @Headers("Content-type: application/json")
    @POST("/Api/Account/GetPointServices")
    fun getPointServices(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<List<Option>>>

    /**
     * Adds asid to account_id, unlike getPaymentBalance, which takes only the account id; both
     * decode into PaymentBalance.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/account/getAccountBalance")
    fun getAccountBalance(
        @Query("account_id") accountID: Long,
        @Query("asid") asid: Long,
        @Header("index") index: String?
    ): Observable<Response<PaymentBalance>>

    /**
     * GetClientPoints, GetMobileNumber and GetSmsInfo each return a raw JsonObject, so callers
     * depend on key names the compiler cannot check.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/Account/GetClientPoints")
    fun getClientPoints(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<JsonObject>>

    @Headers("Content-type: application/json")
    @POST("/Api/Account/GetMobileNumber")
    fun getMobileNumber(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<JsonObject>>

    @Headers("Content-type: application/json")
    @POST("/Api/Account/GetSmsInfo")
    fun getSmsInfo(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<JsonObject>>

    @Headers("Content-type: application/json")
    @POST("/Api/Account/OrderPendingItems")
    fun orderPendingItems(
        @Query("account_id") accountID: Long,
        @Query("number") number: String?,
        @Query("type") type: String?,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

    /**
     * Only account_id and the index header are sent, and the outcome comes back as a
     * GeneralResponse.
     */
    @Headers("Content-type: application/json")
    @POST("/Api/promo/ChangePromoType")
    fun changePromoType(
        @Query("account_id") accountID: Long,
        @Header("index") index: String?
    ): Observable<Response<GeneralResponse>>

}
