package network

import app.account.FragmentHost
import com.google.gson.Gson
import com.library.nicklibrary.network.models.Error
import images.SignInException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/**
 * Observes an API call's [Response]: a successful body goes to [onResult], an error
 * response or a failure becomes an [Error] for [onError], shown on the view unless told not to.
 */
abstract class ApiSubscriber<T>(
    private val view: FragmentHost?,
    private val gson: Gson?,
    private val showErrors: Boolean = true
) : Observer<Response<T>> {

    private var lastResponse: Response<*>? = null

    fun lastResponse(): Response<*>? = lastResponse

    fun parser(): Gson = gson ?: Gson()

    fun displayContext(): FragmentHost? = view

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: Response<T>) = handleResponse(response)

    /** The body of a successful response. */
    open fun onResult(t: T) {}

    @Suppress("UNCHECKED_CAST")
    fun handleResponse(response: Response<*>) {
        lastResponse = response
        val body = response.body()
        if (response.isSuccessful && body != null) onResult(body as T)
        else if (response.isSuccessful && response.code() == 204) onResult(Unit as T)
        else onError(Error.parseError(response.code(), response.errorBody()?.string(), parser()))
    }

    override fun onError(e: Throwable) {
        onError(
            when (e) {
                is SignInException -> e.error
                is HttpException -> Error.parseError(e.code(), e.response()?.errorBody()?.string(), parser())
                is IOException -> Error.noConnection()
                else -> Error.hell()
            }
        )
    }

    open fun onError(error: Error) {
        if (showErrors) error.displayError(view)
    }

    override fun onComplete() {}
}
