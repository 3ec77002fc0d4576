package md.esempla.mtc.fragments.mainPages.presenters

import android.app.Application
import android.graphics.Bitmap
import android.util.Base64
import android.widget.Toast
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import com.google.gson.j_2
import com.library.nicklibrary.network.models.Error
import network.ApiSubscriber
import images.ListUtils
import k5.a_2
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.Feedback
import md.esempla.mtc.app.AppComponent
import views.FeedbackView
import base.Listener
import java.io.ByteArrayOutputStream

class FeedbackPresenter2(application: Application) : BaseViewModel(application) {

    private var photo: Bitmap? = null
    private var hasPhoto: Boolean = false

    private fun addDisposable(disposable: Disposable) {
        addDisposable(disposable)
    }

    private val view: FeedbackView
        get() = view() as FeedbackView

    // Encodes the photo as a JPEG data URL, or returns an empty string when there is none.
    private fun encodePhoto(pb: Bitmap?): String {
        return if (pb != null) {
            val stream = ByteArrayOutputStream()
            pb.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            "data:image/jpg;base64," + Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
        } else {
            ""
        }
    }

    private fun sendFeedbackText(body: String?, callback: a_2) {
        client?.let {
            val repository = repository() as ApiRepository
            repository.sendFeedbackReply(
                Feedback(it, body, null),ListUtils.asString(clientId))
                .a(object : ApiSubscriber<j_2>(view, repository.gson) {
                    override fun handleError(error: Error) {
                        super.handleError(error)
                        view.hostActivity.runOnUiThread {
                            callback.c()
                        }
                    }

                    override fun onResponse(t: j_2) {
                        view.hideProgress()
                        view.dismiss()
                        Toast.makeText(application, R.string.feedback_sent, Toast.LENGTH_LONG).show()
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
        } ?: Toast.makeText(application, R.string.unexpected_error, Toast.LENGTH_LONG).show()
    }

    private fun sendFeedbackWithPhoto(photo: Bitmap, body: String?, callback: a_2) {
        client?.let { client ->
            val repository = repository() as ApiRepository
            Single.h(photo)
                .d(Listener.scheduler())
                .f {
                    view.showProgress(R.string.sending)
                }
                .i(this::encodePhoto)
                .i {
                    Feedback(client, body, it)
                }
                .g {
                    repository.sendFeedbackReply(it,ListUtils.asString(clientId))
                }
                .a(object : ApiSubscriber<j_2>(view, repository.gson) {
                    override fun handleError(error: Error) {
                        super.handleError(error)
                        view.hostActivity.runOnUiThread {
                            callback.c()
                        }
                    }

                    override fun onResponse(t: j_2) {
                        view.hideProgress()
                        view.dismiss()
                        Toast.makeText(application, R.string.feedback_sent, Toast.LENGTH_LONG).show()
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
        } ?: Toast.makeText(application, R.string.unexpected_error, Toast.LENGTH_LONG).show()
    }

    override fun inject(component: AppComponent) {
        component.inject(this)
    }

    fun setPhoto(bitmap: Bitmap?) {
        photo = bitmap
        hasPhoto = true
    }

    fun sendFeedback(body: String?, callback: a_2) {
        when {
            !hasPhoto -> sendFeedbackText(body, callback)
            hasPhoto && photo != null -> sendFeedbackWithPhoto(photo!!, body, callback)
            else -> {
                Toast.makeText(application, R.string.unexpected_error, Toast.LENGTH_LONG).show()
                callback.c()
            }
        }
    }
}
