/*
 * Sends a feedback reply for the current client, with or without an attached photo, and reports
 * the outcome through a FeedbackView. setPhoto records the chosen bitmap and marks that a photo
 * was chosen. sendFeedback then picks the text-only request, the photo request or an error toast.
 * The photo path encodes the bitmap on the computation scheduler before it builds the Feedback and
 * posts it. On success the view is dismissed with a confirmation toast. On an API error the
 * default handling runs, and then the caller's callback is invoked on the UI thread.
 */
package md.esempla.mtc.fragments.mainPages.presenters

import android.app.Application
import android.graphics.Bitmap
import android.util.Base64
import android.widget.Toast
import app.api.ApiRepository
import app.ui.base.BaseViewModel
import com.google.gson.JsonObject
import com.library.nicklibrary.network.models.Error
import network.ApiSubscriber
import images.ListUtils
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import md.esempla.mtc.R
import md.esempla.mtc.api.model.account.Feedback
import md.esempla.mtc.app.AppComponent
import di.Injectable
import views.FeedbackView
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream

class PhotoFeedbackPresenter(application: Application) : BaseViewModel(application) {

    /**
     * Set only by setPhoto, and still null after setPhoto if null was passed.
     */
    private var photo: Bitmap? = null
    /**
     * Stays true once setPhoto has run, even for a null bitmap, which lets sendFeedback tell that
     * case apart from no photo at all.
     */
    private var hasPhoto: Boolean = false

    private val view: FeedbackView
        get() = getView() as FeedbackView

    // Encodes the photo as a JPEG data URL, or returns an empty string when there is none.
    private fun encodePhoto(pb: Bitmap?): String {
        return if (pb != null) {
            val stream = ByteArrayOutputStream()
            // Quality 100 is the highest JPEG quality. NO_WRAP below keeps the Base64 text free of
            // line breaks, so the data URL is one continuous string.
            pb.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            "data:image/jpg;base64," + Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
        } else {
            ""
        }
    }

    private fun sendFeedbackText(body: String?, callback: () -> Unit) {
        // Without a client nothing is sent: only the unexpected-error toast is shown, and callback
        // is not called.
        client?.let {
            val repository = apiRepository
            repository.sendFeedbackReply(
                Feedback(it, body, null),ListUtils.asString(getClientId()))
                .subscribe(object : ApiSubscriber<JsonObject>(view, repository.gson) {
                    override fun onError(error: Error) {
                        // super runs the default error handling first. The callback is posted with
                        // runOnUiThread, so it runs on the UI thread whichever thread delivered
                        // the error.
                        super.onError(error)
                        view.hostActivity.runOnUiThread {
                            callback()
                        }
                    }

                    override fun onResult(t: JsonObject) {
                        view.hideProgress()
                        view.dismiss()
                        Toast.makeText(getContext(), R.string.feedback_sent, Toast.LENGTH_LONG).show()
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
        } ?: Toast.makeText(getContext(), R.string.unexpected_error, Toast.LENGTH_LONG).show()
    }

    private fun sendFeedbackWithPhoto(photo: Bitmap, body: String?, callback: () -> Unit) {
        client?.let { client ->
            val repository = apiRepository
            Single.just(photo)
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe {
                    view.showProgress(R.string.sending)
                }
                .map(this::encodePhoto)
                .map {
                    Feedback(client, body, it)
                }
                .flatMapObservable {
                    repository.sendFeedbackReply(it,ListUtils.asString(getClientId()))
                }
                .subscribe(object : ApiSubscriber<JsonObject>(view, repository.gson) {
                    override fun onError(error: Error) {
                        super.onError(error)
                        view.hostActivity.runOnUiThread {
                            callback()
                        }
                    }

                    override fun onResult(t: JsonObject) {
                        view.hideProgress()
                        view.dismiss()
                        Toast.makeText(getContext(), R.string.feedback_sent, Toast.LENGTH_LONG).show()
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }
                })
        } ?: Toast.makeText(getContext(), R.string.unexpected_error, Toast.LENGTH_LONG).show()
    }

    override fun inject(component: Injectable) {
        (component as AppComponent).inject(this)
    }

    fun setPhoto(bitmap: Bitmap?) {
        photo = bitmap
        hasPhoto = true
    }

    fun sendFeedback(body: String?, callback: () -> Unit) {
        // Example: with no setPhoto call, the text path runs. After setPhoto(bitmap), the photo
        // path runs. After setPhoto(null), the else branch shows the error toast and calls
        // callback at once.
        when {
            !hasPhoto -> sendFeedbackText(body, callback)
            hasPhoto && photo != null -> sendFeedbackWithPhoto(photo!!, body, callback)
            else -> {
                Toast.makeText(getContext(), R.string.unexpected_error, Toast.LENGTH_LONG).show()
                callback()
            }
        }
    }
}
