/*
 * Drives an options screen by sending one repository request per user action and passing each
 * result to a callback on the attached OptionsView. Every public method has the same shape. It
 * builds an Observable from apiRepository with the client id and may set a progress title in
 * doOnSubscribe, so the title appears as the request starts. It then subscribes an anonymous
 * ApiSubscriber whose onResult forwards the decoded body to the view. Option lists from several
 * requests go through one of three private helpers, which group them and insert divider rows. The
 * file-wide UNCHECKED_CAST suppression covers the cast of each subscriber to Observer<Any?>;
 * updateMultiscreenLimit chains into toggleServiceOption, and toggleLoyaltyOption merges two
 * requests into one result.
 */
@file:Suppress("UNCHECKED_CAST")

package md.esempla.mtc.fragments.secondPages.presenters

import network.ApiSubscriber
import di.Injectable
import images.ListUtils
import io.reactivex.disposables.Disposable
import android.app.Application
import app.model.types.OptionFeature
import app.ui.base.BaseViewModel
import com.google.gson.JsonObject
import md.esempla.mtc.R
import md.esempla.mtc.activities.AccountScreenHost
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.options.CamaradInfo
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.api.model.options.MultiscreenCredential
import md.esempla.mtc.api.model.options.MultiscreenDevice
import md.esempla.mtc.api.model.options.Option
import md.esempla.mtc.app.AppComponent
import retrofit2.Response
import io.reactivex.Observable
import io.reactivex.Observer
import app.view.contract.OptionsView

/**
 * Relies on apiRepository, getView, getClientId and addDisposable, none of which is declared here;
 * the only state it keeps is what each subscriber captures from its own call.
 */
class OptionsPresenter(application: Application) : BaseViewModel(application) {

    /**
     * Casts the attached view on every call instead of caching it, so each callback uses whatever
     * getView returns at that moment; a view that is not an OptionsView raises ClassCastException.
     */
    private fun view() : OptionsView {
        return getView() as OptionsView
    }

    /**
     * Sends getPointToggle with true; disableUniteTalk sends the same call with false. On success
     * it hides progress and reports through onOptionActivated. When the response's feedback flag
     * is set, it also asks the host activity to show a feedback prompt with the response's uuid
     * and question.
     */
    fun enableUniteTalk(pointId:Long) {
        val request = apiRepository.getPointToggle(pointId, true, ListUtils.orEmpty(getClientId()))
            .doOnSubscribe {view().setTitleRes(R.string.enabling_utalk) }
        val subscriber = object :  ApiSubscriber<GeneralResponse>(view(), apiRepository.gson){
            override fun onResult(response : GeneralResponse) {
                view().hideProgress()
                view().onOptionActivated(response)
                // The activity is cast to AccountScreenHost, so this branch throws
                // ClassCastException if the screen is hosted by any other activity.
                if (response.feedback) {
                    (view().getAppActivity() as AccountScreenHost).showFeedback(response.uuid, response.question)
                }
            }

            // Every subscriber in this class overrides onSubscribe only to hand its Disposable to
            // addDisposable. Without this override, the request's subscription would not be
            // registered with the base class.
            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        // Subscribing starts the request, and the doOnSubscribe block above fires at this moment,
        // before any response arrives.
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * flag only decides whether the sending title is shown; the request is the same either way.
     * The CamaradInfo result goes to onCamaradInfoLoaded with no hideProgress call in this method.
     */
    fun toggleUniteOption(pointId:Long, flag:Boolean) {
        val request = apiRepository.getIndexedPoint(pointId, ListUtils.orEmpty(getClientId()))
            .doOnSubscribe { if (flag) view().setTitleRes(R.string.general_sending) }
        val subscriber = object :  ApiSubscriber<CamaradInfo>(view(), apiRepository.gson){
            override fun onResult(response: CamaradInfo) {
                view().onCamaradInfoLoaded(response)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * Narrows the Injectable to AppComponent, throwing ClassCastException for any other component
     * type, then lets attachComponent inject this presenter.
     */
    override fun inject(component : Injectable) {
        attachComponent(component as AppComponent)
    }

    /**
     * Sends the same getPointCount request as toggleAccountOption but sets no title and reports
     * through onOptionsReplaced instead of onOptionsUpdated. A null selectedAccount makes the safe
     * call yield null, which goes through ListUtils.orZero before the request.
     */
    fun reloadOptions(selectedAccount:MtcAccount?) {
        val request = apiRepository.getPointCount(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(getClientId()))
        val subscriber = object : ApiSubscriber<List<Option>>(view(), apiRepository.gson){
            override fun onResult(response: List<Option>) {
                view().hideProgress()
                view().onOptionsReplaced(response)
            }
            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * showLogoutButton does two jobs: it decides whether the sending title appears, and it is
     * passed on unchanged to onCredentialLoaded with the MultiscreenCredential.
     * updateMultiscreenLimit calls this with false.
     */
    fun toggleServiceOption(selectedAccount:MtcAccount?, showLogoutButton:Boolean) {
        val request = apiRepository.getPointStatus(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(getClientId()))
                .doOnSubscribe { if (showLogoutButton) view().setTitleRes(R.string.general_sending) }
        val subscriber = object : ApiSubscriber<MultiscreenCredential>(view(), apiRepository.gson)
        {
            override fun onResult(credential: MultiscreenCredential) {
                view().onCredentialLoaded(credential, showLogoutButton)
            }
            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * Performs the injection on behalf of inject; it is protected so that a subclass can call it
     * directly.
     */
    protected fun attachComponent(component : AppComponent) {
        component.inject(this)
    }

    /**
     * Sends the same getPointCount request as reloadOptions, with a conditional title, and reports
     * through onOptionsUpdated. The list is passed on as received, without divider rows.
     */
    fun toggleAccountOption(selectedAccount:MtcAccount?, showLogoutButton:Boolean) {
        val request = apiRepository.getPointCount(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(getClientId()))
            .doOnSubscribe { if (showLogoutButton) view().setTitleRes(R.string.general_sending) }
        val subscriber = object :  ApiSubscriber<List<Option>>(view(), apiRepository.gson){
            override fun onResult(response: List<Option>) {
                view().hideProgress()
                view().onOptionsUpdated(response)
            }
            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * Loads options through getPointNotice and always takes the non-loyalty branch of
     * showGroupedOptions. The result therefore reaches onOptionsUpdated already grouped, with
     * dividers.
     */
    fun setCredentialLoading(selectedAccount:MtcAccount?, showLogoutButton:Boolean) {
        val request = apiRepository.getPointNotice(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(getClientId()))
            .doOnSubscribe { if (showLogoutButton) view().setTitleRes(R.string.general_sending) }
        val subscriber = object :  ApiSubscriber<List<Option>>(view(), apiRepository.gson){
            override fun onResult(response: List<Option>) {
                showGroupedOptions(response, false)
            }
            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * Options from getPointSync are grouped by showOptions and delivered through
     * onInvoiceOptionsLoaded.
     */
    fun toggleMultiscreenOption(selectedAccount:MtcAccount?, showLogoutButton:Boolean) {
        val request = apiRepository.getPointSync(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(getClientId()))
            .doOnSubscribe { if (showLogoutButton) view().setTitleRes(R.string.general_sending) }
        val subscriber = object :  ApiSubscriber<List<Option>>(view(), apiRepository.gson){
            override fun onResult(response: List<Option>) {
                showOptions(response)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * Combines the option list from getPointLookup with an amount read from getPointAudit, fetched
     * once for each list emission inside flatMap. The amount never fails the chain: a failed audit
     * call becomes an empty JsonObject, and a missing or non-numeric lp_amount becomes -1 through
     * the second onErrorReturn. Only a failure of getPointLookup itself reaches the subscriber as
     * an error.
     */
    fun toggleLoyaltyOption(selectedAccount:MtcAccount?, showLogoutButton:Boolean) {
        // Stays -1 when the status request fails or cannot be read
        var statusCode = -1
        // Both repository Observables are cast to Response-wrapped types so that flatMap and map
        // can read the list response and the JSON body; this local suppression covers those casts.
        @Suppress("UNCHECKED_CAST")
        val request = (apiRepository.getPointLookup(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(getClientId())) as Observable<Response<List<Option>>>)
            .doOnSubscribe { if (showLogoutButton) view().setTitleRes(R.string.general_sending) }
            .flatMap { res ->
                (apiRepository.getPointAudit(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(getClientId())) as Observable<Response<JsonObject>>)
                    .map { it.body() ?: JsonObject() }
                    .onErrorReturn { JsonObject() }
                    .map { it.get("lp_amount").asInt }
                    .onErrorReturn { -1 }
                    .map { Pair(res, it) }
            }
            .map { (response, status) ->
                statusCode = status
                // statusCode is written here, on the emission path, before the same emission
                // reaches onResult, so onResult reads the amount that belongs to this response.
                // Only the Response travels on to the subscriber.
                response
            }
        val subscriber = object :  ApiSubscriber<List<Option>>(view(), apiRepository.gson){
            override fun onResult(response: List<Option>) {
                // Example: an lp_amount of 150 gives pin true and payload "150", so the grouped
                // list goes to onLoyaltyOptionsLoaded. Any failure leaves -1, which selects
                // onOptionsUpdated and leaves the payload unused. A server value of exactly -1 is
                // indistinguishable from a failure.
                showGroupedOptions(response, statusCode != -1, statusCode.toString())
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * Loads MultiscreenDevice entries through getIndexedPointCount and hands them to
     * onDevicesLoaded; deleteDevice removes a single entry by its id.
     */
    fun toggleRoamingOption(selectedAccount:MtcAccount?, showLogoutButton:Boolean) {
        val request = apiRepository.getIndexedPointCount(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(getClientId()))
            .doOnSubscribe { if (showLogoutButton) view().setTitleRes(R.string.general_sending) }
        val subscriber = object :  ApiSubscriber<List<MultiscreenDevice>>(view(), apiRepository.gson){
            override fun onResult(response: List<MultiscreenDevice>) {
                view().hideProgress()
                view().onDevicesLoaded(response)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * pin is not sent with the request. It is carried unchanged through
     * showGroupedOptionsWithResponse to onOptionsLoaded, together with the grouped list.
     */
    fun refreshStatus(selectedAccount:MtcAccount?, pin:GeneralResponse?, showLogoutButton:Boolean) {
        val request = apiRepository.getPointSettings(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(getClientId()))
            .doOnSubscribe { if (showLogoutButton) view().setTitleRes(R.string.general_sending) }
        val subscriber = object :  ApiSubscriber<List<Option>>(view(), apiRepository.gson){
            override fun onResult(response: List<Option>) {
                showGroupedOptionsWithResponse(response, pin)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * optionType.type is passed to getPointByIndex along with the point id. The GeneralResponse
     * goes straight to onStatusLoaded, without a hideProgress call in this method.
     */
    fun updateFeatureStatus(optionType:OptionFeature, pointId:Long, showLogoutButton:Boolean) {
        val request = apiRepository.getPointByIndex(pointId, optionType.type, ListUtils.orEmpty(getClientId()))
            .doOnSubscribe { if (showLogoutButton) view().setTitleRes(R.string.general_sending) }
        val subscriber = object :  ApiSubscriber<GeneralResponse>(view(), apiRepository.gson){
            override fun onResult(response: GeneralResponse) {
                view().onStatusLoaded(response)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * Only a response for which isOK returns true produces the SMS confirmation message. Any other
     * response gets no message from this method.
     */
    fun requestRemind(pointId:Long) {
        val request = apiRepository.getPointIndex(pointId, ListUtils.orEmpty(getClientId()))
                .doOnSubscribe {view().setTitleRes(R.string.sending_password) }
        val subscriber = object :  ApiSubscriber<GeneralResponse>(view(), apiRepository.gson){
            override fun onResult(response: GeneralResponse) {
                if (response.isOK())
                    view().showMessageRes(R.string.password_sent_by_sms)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * The toast shows the subscriberId, passed through ListUtils.orEmpty, when the request starts.
     * On success, onOptionAdded receives the option and categoryId supplied by the caller, not
     * anything from the response. The response only drives the feedback prompt.
     */
    fun activateOption(selectedAccount:MtcAccount?, option:Option, categoryId:Int, subscriberId:String?) {
        val request = apiRepository.getServiceStatus(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(option.service), ListUtils.orEmpty(getClientId()))
                .doOnSubscribe { view().showToast(ListUtils.orEmpty(subscriberId)) }
        val subscriber = object :  ApiSubscriber<GeneralResponse>(view(), apiRepository.gson){
            override fun onResult(response: GeneralResponse) {
                view().hideProgress()
                view().showMessageRes(R.string.option_activated)
                view().onOptionAdded(option, categoryId)
                if (response.feedback) {
                    (view().getAppActivity() as AccountScreenHost).showFeedback(response.uuid, response.question)
                }
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * Follows the same steps as activateOption but calls getServiceRecord and reports through
     * onListOptionAdded.
     */
    fun activateListOption(selectedAccount:MtcAccount?, option:Option, categoryId:Int, subscriberId:String?) {
        val request = apiRepository.getServiceRecord(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(option.service), ListUtils.orEmpty(getClientId()))
                .doOnSubscribe { view().showToast(ListUtils.orEmpty(subscriberId)) }
        val subscriber = object :  ApiSubscriber<GeneralResponse>(view(), apiRepository.gson){
            override fun onResult(response: GeneralResponse) {
                view().hideProgress()
                view().showMessageRes(R.string.option_activated)
                view().onListOptionAdded(option, categoryId)
                if (response.feedback) {
                    (view().getAppActivity() as AccountScreenHost).showFeedback(response.uuid, response.question)
                }
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * Sends the old and new numbers and the code to changeNumber. The GeneralResponse is forwarded
     * as-is to onSettingsSaved, so the view decides how to read the outcome.
     */
    fun transferData(accountId:Long, oldNumber:Long, newNumber:Long, code:String?) {
        val request = apiRepository.changeNumber(accountId, oldNumber, newNumber, ListUtils.orEmpty(code), ListUtils.orEmpty(getClientId()))
                .doOnSubscribe { view().setTitleRes(R.string.saving_favourite_number) }
        val subscriber = object :  ApiSubscriber<GeneralResponse>(view(), apiRepository.gson){
            override fun onResult(response: GeneralResponse) {
                view().hideProgress()
                view().onSettingsSaved(response)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * The argument order for getPointBatch is account id, month, year, client id, then balance, so
     * the client id sits before balance rather than last as in the other requests.
     */
    fun updateMultiscreenLimit(selectedAccount:MtcAccount?, showLogoutButton:Boolean, month:Int, year:Int, balance:Long) {
        val request = apiRepository.getPointBatch(ListUtils.orZero(selectedAccount?.accountId), month, year, ListUtils.orEmpty(getClientId()), balance)
                .doOnSubscribe { if (showLogoutButton) view().setTitleRes(R.string.general_sending) }
        val subscriber = object :  ApiSubscriber<GeneralResponse>(view(), apiRepository.gson){
            override fun onResult(response: GeneralResponse) {
                view().hideProgress()
                // Re-requests the credential with showLogoutButton false. The follow-up call
                // therefore shows no title, and onCredentialLoaded receives false whatever flag
                // this call was given.
                toggleServiceOption(selectedAccount, false)
            }
            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * Calls getServiceIndexInfo and reports through the same onOptionAdded callback as
     * activateOption, with the caller's option and categoryId. It differs in the message shown and
     * in never showing a feedback prompt.
     */
    fun deactivateOption(selectedAccount:MtcAccount?, option:Option, categoryId:Int, subscriberId:String?) {
        val request = apiRepository.getServiceIndexInfo(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(option.service), ListUtils.orEmpty(getClientId()))
                .doOnSubscribe { view().showToast(ListUtils.orEmpty(subscriberId)) }
        val subscriber = object : ApiSubscriber<GeneralResponse>(view(), apiRepository.gson)
        {
            override fun onResult(response: GeneralResponse) {
                view().hideProgress()
                view().showMessageRes(R.string.option_deactivated)
                view().onOptionAdded(option, categoryId)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * List-option counterpart of deactivateOption: it calls getServiceIndexStatus and reports
     * through onListOptionAdded.
     */
    fun deactivateListOption(selectedAccount:MtcAccount?, option:Option, categoryId:Int, subscriberId:String?) {
        val request = apiRepository.getServiceIndexStatus(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(option.service), ListUtils.orEmpty(getClientId()))
                .doOnSubscribe { view().showToast(ListUtils.orEmpty(subscriberId)) }
        val subscriber = object : ApiSubscriber<GeneralResponse>(view(), apiRepository.gson)
        {
            override fun onResult(response: GeneralResponse) {
                view().hideProgress()
                view().showMessageRes(R.string.option_deactivated)
                view().onListOptionAdded(option, categoryId)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * device.id identifies the device for getIndexRecord. onDeviceDeleted receives no argument, so
     * no device data comes back from this method.
     */
    fun deleteDevice(device:MultiscreenDevice) {
        val request = apiRepository.getIndexRecord(device.id, ListUtils.orEmpty(getClientId()))
                .doOnSubscribe {view().setTitleRes(R.string.deleting_device)}
        val subscriber = object : ApiSubscriber<GeneralResponse>(view(), apiRepository.gson)
        {
            override fun onResult(response: GeneralResponse) {
                view().hideProgress()
                view().onDeviceDeleted()
            }
            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * Pairs with enableInvoiceSettings on getPointFlag. It differs in the false flag, the title
     * resource id and the onOptionDeactivated callback, and it shows no feedback prompt.
     */
    fun disableInvoiceSettings(pointId:Long) {
        val request = apiRepository.getPointFlag(pointId, false, ListUtils.orEmpty(getClientId()))
                .doOnSubscribe {view().setTitleRes(2131886305) }
        val subscriber = object : ApiSubscriber<GeneralResponse>(view(), apiRepository.gson)
        {
            override fun onResult(response: GeneralResponse) {
                view().hideProgress()
                view().onOptionDeactivated(response)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * Sends getFlaggedIndex with false; enableRoaming sends true to the same endpoint and adds the
     * feedback prompt.
     */
    fun disableRoaming(pointId:Long) {
        val request = apiRepository.getFlaggedIndex(pointId, false, ListUtils.orEmpty(getClientId()))
                .doOnSubscribe {view().setTitleRes(R.string.disabling_roaming) }
        val subscriber = object : ApiSubscriber<GeneralResponse>(view(), apiRepository.gson)
        {
            override fun onResult(response: GeneralResponse) {
                view().hideProgress()
                view().onOptionDeactivated(response)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * Counterpart of enableUniteTalk: the same getPointToggle request with false, reported through
     * onOptionDeactivated.
     */
    fun disableUniteTalk(pointId:Long) {
        val request = apiRepository.getPointToggle(pointId, false, ListUtils.orEmpty(getClientId()))
                .doOnSubscribe {view().setTitleRes(R.string.disabling_utalk) }
        val subscriber = object : ApiSubscriber<GeneralResponse>(view(), apiRepository.gson)
        {
            override fun onResult(response: GeneralResponse) {
                view().hideProgress()
                view().onOptionDeactivated(response)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * Sends getPointFlag with true and takes the shared activation path, including the feedback
     * prompt when response.feedback is set.
     */
    fun enableInvoiceSettings(pointId:Long) {
        val request = apiRepository.getPointFlag(pointId, true, ListUtils.orEmpty(getClientId()))
                .doOnSubscribe {view().setTitleRes(2131886323) }
        val subscriber = object : ApiSubscriber<GeneralResponse>(view(), apiRepository.gson)
        {
            override fun onResult(response: GeneralResponse) {
                view().hideProgress()
                view().onOptionActivated(response)
                if (response.feedback) {
                    (view().getAppActivity() as AccountScreenHost).showFeedback(response.uuid, response.question)
                }
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * Sends getFlaggedIndex with true; its success path matches enableUniteTalk and
     * enableInvoiceSettings.
     */
    fun enableRoaming(pointId:Long) {
        val request = apiRepository.getFlaggedIndex(pointId, true, ListUtils.orEmpty(getClientId()))
                .doOnSubscribe {view().setTitleRes(R.string.enabling_roaming) }
        val subscriber = object : ApiSubscriber<GeneralResponse>(view(), apiRepository.gson)
        {
            override fun onResult(response: GeneralResponse) {
                view().hideProgress()
                view().onOptionActivated(response)
                if (response.feedback) {
                    (view().getAppActivity() as AccountScreenHost).showFeedback(response.uuid, response.question)
                }
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.subscribe(subscriber as Observer<Any?>)
    }

    /**
     * Turns a flat list into sections. groupBy orders groups by the first appearance of each
     * groupId and keeps the input order within a group, and each group gets a divider in front.
     * Example: [A(g1), B(g2), C(g1)] becomes [divider g1, A, C, divider g2, B]. pin picks the
     * callback: true sends the list with the payload to onLoyaltyOptionsLoaded, false sends it to
     * onOptionsUpdated.
     */
    private fun showGroupedOptions(options: List<Option>, pin: Boolean, payload:String? = null) {
        val groupedData = options.groupBy { it.groupId }
        val groupedExpandableData = groupedData.filterValues { it.any() }
        val fullList = mutableListOf<List<Option>>()
        for ((_, subList) in groupedExpandableData) {
            val mutableSubList = subList.toMutableList()
            // first() cannot throw here, because groupBy never creates an empty group.
            val first = mutableSubList.first()
            // Each group starts with a divider entry carrying the group's name and id
            val divider = Option().apply {
                divider = true
                groupName = first.groupName
                groupId = first.groupId
            }
            mutableSubList.add(0, divider)
            fullList.add(mutableSubList)
        }
        // This local options shadows the parameter from here on, so the callbacks below receive
        // the list that includes the dividers. An empty input yields an empty list.
        val options = fullList.flatten()
        view().hideProgress()
        if(pin) {
            view().onLoyaltyOptionsLoaded(options, payload)
        } else {
            view().onOptionsUpdated(options)
        }
    }

    /**
     * Uses the same grouping and divider insertion as showGroupedOptions but always reports
     * through onOptionsLoaded, along with the caller's GeneralResponse.
     */
    private fun showGroupedOptionsWithResponse(options: List<Option>, pin: GeneralResponse?) {
        val groupedData = options.groupBy { it.groupId }
        val groupedExpandableData = groupedData.filterValues { it.any() }
        val fullList = mutableListOf<List<Option>>()
        for ((_, subList) in groupedExpandableData) {
            val mutableSubList = subList.toMutableList()
            val first = mutableSubList.first()
            val divider = Option().apply {
                divider = true
                groupName = first.groupName
                groupId = first.groupId
            }
            mutableSubList.add(0, divider)
            fullList.add(mutableSubList)
        }
        val options = fullList.flatten()
        view().hideProgress()
        view().onOptionsLoaded(options, pin)
    }

    /**
     * Uses the same grouping again and delivers the result through onInvoiceOptionsLoaded. A
     * change to the divider layout must be repeated in all three helpers to keep their output
     * alike.
     */
    private fun showOptions(options: List<Option>) {
        val groupedData = options.groupBy { it.groupId }
        val groupedExpandableData = groupedData.filterValues { it.any() }
        val fullList = mutableListOf<List<Option>>()
        for ((_, subList) in groupedExpandableData) {
            val mutableSubList = subList.toMutableList()
            val first = mutableSubList.first()
            val divider = Option().apply {
                divider = true
                groupName = first.groupName
                groupId = first.groupId
            }
            mutableSubList.add(0, divider)
            fullList.add(mutableSubList)
        }
        val options = fullList.flatten()
        view().hideProgress()
        view().onInvoiceOptionsLoaded(options)
    }
}
