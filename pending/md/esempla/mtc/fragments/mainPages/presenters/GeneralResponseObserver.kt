package md.esempla.mtc.fragments.mainPages.presenters

import P4.b_2
import api.ApiSubscriber
import app.views.GiftView
import com.google.gson.Gson
import md.esempla.mtc.api.model.options.GeneralResponse

// Result and errors of sending a gift are ignored.
class GeneralResponseObserver(view: GiftView, gson: Gson) : ApiSubscriber<GeneralResponse>(view, gson) {
    override fun onResponse(response: GeneralResponse) {
        handle(response)
    }

    fun handle(generalResponse: GeneralResponse) {}
    override fun onSubscribe(d: b_2) {}
    override fun onError(e: Throwable) {}
}
