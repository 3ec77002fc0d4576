package md.esempla.mtc.fragments.secondPages.presenters

import network.ApiSubscriber
import di.Injectable
import images.ListUtils
import io.reactivex.disposables.Disposable
import android.app.Application
import app.model.types.OptionFeature
import app.ui.base.BaseViewModel
import com.google.gson.j_2
import md.esempla.mtc.R
import md.esempla.mtc.activities.MainActivity3
import md.esempla.mtc.api.model.account.MtcAccount
import md.esempla.mtc.api.model.options.CamaradInfo
import md.esempla.mtc.api.model.options.GeneralResponse
import md.esempla.mtc.api.model.options.MultiscreenCredential
import md.esempla.mtc.api.model.options.MultiscreenDevice
import md.esempla.mtc.api.model.options.Option
import md.esempla.mtc.app.AppComponent
import retrofit2.Response
import app.view.contract.OptionsView

class OptionsPresenter(application: Application) : BaseViewModel(application) {

    private fun view() : OptionsView {
        return getView() as OptionsView
    }

    fun enablePoint(pointId:Long) {
        val request = apiRepository.getPointToggle(pointId, true, ListUtils.orEmpty(getClientId()))
            .f {view().showLoading(2131886325) }
        val subscriber = object :  ApiSubscriber<GeneralResponse>(view(), apiRepository.getGson()){
            override fun onResult(response : GeneralResponse) {
                view().hideLoading()
                view().showEnabledResult(response)
                if (response.feedback) {
                    (view().getHostActivity() as MainActivity3).showFeedback(response.uuid, response.question)
                }
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun loadIndexedPoint(pointId:Long, flag:Boolean) {
        val request = apiRepository.getIndexedPoint(pointId, ListUtils.orEmpty(getClientId()))
            .f { if (flag) view().showLoading(R.string.general_sending) }
        val subscriber = object :  ApiSubscriber<CamaradInfo>(view(), apiRepository.getGson()){
            override fun onResult(response: CamaradInfo) {
                view().showCamaradInfo(response)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    override fun injectComponent(component : Injectable) {
        attachComponent(component as AppComponent)
    }

    fun loadAccountPoints(selectedAccount:MtcAccount?) {
        val request = apiRepository.getPointAccount(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(getClientId()))
        val subscriber = object : ApiSubscriber<List<Option>>(view(), apiRepository.getGson()){
            override fun onResult(response: List<Option>) {
                view().hideLoading()
                view().showAccountOptions(response)
            }
            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun loadMultiscreen(selectedAccount:MtcAccount?, showLogoutButton:Boolean) {
        val request = apiRepository.getPointStatus(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(getClientId()))
                .f { if (showLogoutButton) view().showLoading(R.string.general_sending) }
        val subscriber = object : ApiSubscriber<MultiscreenCredential>(view(), apiRepository.getGson())
        {
            override fun onResult(credential: MultiscreenCredential) {
                view().showMultiscreenCredential(credential, showLogoutButton)
            }
            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    protected fun attachComponent(component : AppComponent) {
        component.inject(this)
    }

    fun loadPointItems(selectedAccount:MtcAccount?, showLogoutButton:Boolean) {
        val request = apiRepository.getPointCount(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(getClientId()))
            .f { if (showLogoutButton) view().showLoading(R.string.general_sending) }
        val subscriber = object :  ApiSubscriber<List<Option>>(view(), apiRepository.getGson()){
            override fun onResult(response: List<Option>) {
                view().hideLoading()
                view().showOptionItems(response)
            }
            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun loadCategory(selectedAccount:MtcAccount?, showLogoutButton:Boolean) {
        val request = apiRepository.getPointNotice(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(getClientId()))
            .f { if (showLogoutButton) view().showLoading(R.string.general_sending) }
        val subscriber = object :  ApiSubscriber<List<Option>>(view(), apiRepository.getGson()){
            override fun onResult(response: List<Option>) {
                showGroupedOptions(response, false)
            }
            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun loadPointSync(selectedAccount:MtcAccount?, showLogoutButton:Boolean) {
        val request = apiRepository.getPointSync(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(getClientId()))
            .f { if (showLogoutButton) view().showLoading(R.string.general_sending) }
        val subscriber = object :  ApiSubscriber<List<Option>>(view(), apiRepository.getGson()){
            override fun onResult(response: List<Option>) {
                showOptions(response)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun lookupPoint(selectedAccount:MtcAccount?, showLogoutButton:Boolean) {
        // Stays -1 when the status request fails or cannot be read
        var statusCode = -1
        val request = apiRepository.getPointLookup(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(getClientId()))
            .f { if (showLogoutButton) view().showLoading(R.string.general_sending) }
            .g { res ->
                apiRepository.getPointLookupStatus(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(getClientId()))
                    .i { it.body() ?: j_2() }
                    .k { j_2() }
                    .i { it.toString().toInt() }
                    .k { -1 }
                    .i { Pair(res, it) }
            }
            .i { (response, status) ->
                statusCode = status
                response
            }
        val subscriber = object :  ApiSubscriber<Response<List<Option>>>(view(), apiRepository.getGson()){
            override fun onResult(response: Response<List<Option>>) {
                showGroupedOptions(response.body().orEmpty(), statusCode != -1, statusCode.toString())
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun loadPointRecords(selectedAccount:MtcAccount?, showLogoutButton:Boolean) {
        val request = apiRepository.getPointDetailList(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(getClientId()))
            .f { if (showLogoutButton) view().showLoading(R.string.general_sending) }
        val subscriber = object :  ApiSubscriber<List<Option>>(view(), apiRepository.getGson()){
            override fun onResult(response: List<Option>) {
                showGroupedOptions(response, false)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun loadRecovery(selectedAccount:MtcAccount?, pin:GeneralResponse, showLogoutButton:Boolean) {
        val request = apiRepository.getPointSettings(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(getClientId()))
            .f { if (showLogoutButton) view().showLoading(R.string.general_sending) }
        val subscriber = object :  ApiSubscriber<List<Option>>(view(), apiRepository.getGson()){
            override fun onResult(response: List<Option>) {
                showGroupedOptionsWithResponse(response, pin)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun updateOption(optionType:OptionFeature, pointId:Long, showLogoutButton:Boolean) {
        val request = apiRepository.getPointByIndex(pointId, optionType.type, ListUtils.orEmpty(getClientId()))
            .f { if (showLogoutButton) view().showLoading(R.string.general_sending) }
        val subscriber = object :  ApiSubscriber<GeneralResponse>(view(), apiRepository.getGson()){
            override fun onResult(response: GeneralResponse) {
                view().onOptionUpdated(response)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun resetIndex(pointId:Long) {
        val request = apiRepository.getPointIndex(pointId, ListUtils.orEmpty(getClientId()))
                .f {view().showLoading(2131886208) }
        val subscriber = object :  ApiSubscriber<GeneralResponse>(view(), apiRepository.getGson()){
            override fun onResult(response: GeneralResponse) {
                if (response.isOK)
                    view().showMessage(2131886738)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun checkServiceStatus(selectedAccount:MtcAccount?, option:Option, categoryId:Int, subscriberId:String?) {
        val request = apiRepository.getServiceStatus(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(option.service), ListUtils.orEmpty(getClientId()))
                .f { view().showLoadingMessage(ListUtils.orEmpty(subscriberId)) }
        val subscriber = object :  ApiSubscriber<GeneralResponse>(view(), apiRepository.getGson()){
            override fun onResult(response: GeneralResponse) {
                view().hideLoading()
                view().showMessage(2131886701)
                view().onOptionChanged(option, categoryId)
                if (response.feedback) {
                    (view().getHostActivity() as MainActivity3).showFeedback(response.uuid, response.question)
                }
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun checkServiceRecord(selectedAccount:MtcAccount?, option:Option, categoryId:Int, subscriberId:String?) {
        val request = apiRepository.getServiceRecord(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(option.service), ListUtils.orEmpty(getClientId()))
                .f { view().showLoadingMessage(ListUtils.orEmpty(subscriberId)) }
        val subscriber = object :  ApiSubscriber<GeneralResponse>(view(), apiRepository.getGson()){
            override fun onResult(response: GeneralResponse) {
                view().hideLoading()
                view().showMessage(2131886701)
                view().onOptionChanged(option, categoryId)
                if (response.feedback) {
                    (view().getHostActivity() as MainActivity3).showFeedback(response.uuid, response.question)
                }
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun changeNumberPoint(accountId:Long, oldNumber:Long, newNumber:Long, code:String?) {
        val request = apiRepository.changeNumber(accountId, oldNumber, newNumber, ListUtils.orEmpty(code), ListUtils.orEmpty(getClientId()))
                .f { view().showLoading(2131886945) }
        val subscriber = object :  ApiSubscriber<GeneralResponse>(view(), apiRepository.getGson()){
            override fun onResult(response: GeneralResponse) {
                view().hideLoading()
                view().onNumberChanged(response)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun loadPointAdjust(selectedAccount:MtcAccount?, showLogoutButton:Boolean, month:Int, year:Int, balance:Long) {
        val request = apiRepository.getPointBatch(ListUtils.orZero(selectedAccount?.accountId), month, year, ListUtils.orEmpty(getClientId()), balance)
                .f { if (showLogoutButton) view().showLoading(R.string.general_sending) }
        val subscriber = object :  ApiSubscriber<GeneralResponse>(view(), apiRepository.getGson()){
            override fun onResult(response: GeneralResponse) {
                view().hideLoading()
                loadMultiscreen(selectedAccount, false)
            }
            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun loadServiceIndex(selectedAccount:MtcAccount?, option:Option, categoryId:Int, subscriberId:String?) {
        val request = apiRepository.getServiceIndexInfo(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(option.service), ListUtils.orEmpty(getClientId()))
                .f { view().showLoadingMessage(ListUtils.orEmpty(subscriberId)) }
        val subscriber = object : ApiSubscriber<GeneralResponse>(view(), apiRepository.getGson())
        {
            override fun onResult(response: GeneralResponse) {
                view().hideLoading()
                view().showMessage(2131886705)
                view().onOptionStateChanged(option, categoryId)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun loadServiceStatusList(selectedAccount:MtcAccount?, option:Option, categoryId:Int, subscriberId:String?) {
        val request = apiRepository.getServiceIndexStatus(ListUtils.orZero(selectedAccount?.accountId), ListUtils.orEmpty(option.service), ListUtils.orEmpty(getClientId()))
                .f { view().showLoadingMessage(ListUtils.orEmpty(subscriberId)) }
        val subscriber = object : ApiSubscriber<GeneralResponse>(view(), apiRepository.getGson())
        {
            override fun onResult(response: GeneralResponse) {
                view().hideLoading()
                view().showMessage(2131886705)
                view().onOptionStateChanged(option, categoryId)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun loadDeviceCredential(device:MultiscreenDevice) {
        val request = apiRepository.getIndexRecord(device.id, ListUtils.orEmpty(getClientId()))
                .f {view().showLoading(2131886468)}
        val subscriber = object : ApiSubscriber<GeneralResponse>(view(), apiRepository.getGson())
        {
            override fun onResult(response: GeneralResponse) {
                view().hideLoading()
                view().onDeviceUpdated()
            }
            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun loadPointHistory(pointId:Long) {
        val request = apiRepository.getPointFlag(pointId, false, ListUtils.orEmpty(getClientId()))
                .f {view().showLoading(2131886305) }
        val subscriber = object : ApiSubscriber<GeneralResponse>(view(), apiRepository.getGson())
        {
            override fun onResult(response: GeneralResponse) {
                view().hideLoading()
                view().showDisabledResult(response)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun loadPointAccount(pointId:Long) {
        val request = apiRepository.getFlaggedIndex(pointId, false, ListUtils.orEmpty(getClientId()))
                .f {view().showLoading(2131886306) }
        val subscriber = object : ApiSubscriber<GeneralResponse>(view(), apiRepository.getGson())
        {
            override fun onResult(response: GeneralResponse) {
                view().hideLoading()
                view().showDisabledResult(response)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun loadPointFlag(pointId:Long) {
        val request = apiRepository.getPointToggle(pointId, false, ListUtils.orEmpty(getClientId()))
                .f {view().showLoading(2131886307) }
        val subscriber = object : ApiSubscriber<GeneralResponse>(view(), apiRepository.getGson())
        {
            override fun onResult(response: GeneralResponse) {
                view().hideLoading()
                view().showDisabledResult(response)
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun loadFlaggedPoint(pointId:Long) {
        val request = apiRepository.getPointFlag(pointId, true, ListUtils.orEmpty(getClientId()))
                .f {view().showLoading(2131886323) }
        val subscriber = object : ApiSubscriber<GeneralResponse>(view(), apiRepository.getGson())
        {
            override fun onResult(response: GeneralResponse) {
                view().hideLoading()
                view().showEnabledResult(response)
                if (response.feedback) {
                    (view().getHostActivity() as MainActivity3).showFeedback(response.uuid, response.question)
                }
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    fun loadFlaggedIndex(pointId:Long) {
        val request = apiRepository.getFlaggedIndex(pointId, true, ListUtils.orEmpty(getClientId()))
                .f {view().showLoading(2131886324) }
        val subscriber = object : ApiSubscriber<GeneralResponse>(view(), apiRepository.getGson())
        {
            override fun onResult(response: GeneralResponse) {
                view().hideLoading()
                view().showEnabledResult(response)
                if (response.feedback) {
                    (view().getHostActivity() as MainActivity3).showFeedback(response.uuid, response.question)
                }
            }

            override fun onSubscribe(d : Disposable) {
                addDisposable(d)
            }
        }
        request.a(subscriber)
    }

    private fun showGroupedOptions(options: List<Option>, pin: Boolean, payload:String? = null) {
        val groupedData = options.groupBy { it.groupId }
        val groupedExpandableData = groupedData.filterValues { it.any() }
        val fullList = mutableListOf<List<Option>>()
        for ((_, subList) in groupedExpandableData) {
            val mutableSubList = subList.toMutableList()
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
        val options = fullList.flatten()
        view().hideLoading()
        if(pin) {
            view().displayGroupedOptionsWithPayload(options, payload)
        } else {
            view().displayGroupedOptions(options)
        }
    }

    private fun showGroupedOptionsWithResponse(options: List<Option>, pin: GeneralResponse) {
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
        view().hideLoading()
        view().displayGroupedOptionsWithResponse(options, pin)
    }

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
        view().hideLoading()
        view().displayOptions(options)
    }
}
